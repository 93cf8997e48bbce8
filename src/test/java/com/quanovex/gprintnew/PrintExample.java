/*
 * Turns a CPCL script file into printer bytes when the cpcl property is set, writing them to the
 * file named by out, and prints a QR code matrix for the qr property's text; each step runs only
 * if its property is given.
 */
package com.quanovex.gprintnew;

import com.google.zxing.BarcodeFormat;
import com.quanovex.gprintnew.view.CPCLPrint;
import com.quanovex.gprintnew.zxing.MultiFormatWriter;
import com.taobao.weex.WXEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

// The README example, run as the host would call the plug-in: -Dcpcl=FILE -Dout=FILE, -Dqr=TEXT.
@RunWith(RobolectricTestRunner.class)
public class PrintExample {
    @Test
    public void run() throws Exception {
        // Must come before writeCPCL, since getApplication returns just this field.
        WXEnvironment.sApplication = RuntimeEnvironment.getApplication();
        String cpcl = System.getProperty("cpcl");
        if (cpcl != null) {
            // The out property must be given along with cpcl.
            try (FileOutputStream out = new FileOutputStream(System.getProperty("out"))) {
                for (byte b : CPCLPrint.writeCPCL(Files.readString(Path.of(cpcl)))) {
                    out.write(b);
                }
            }
        }
        String qr = System.getProperty("qr");
        if (qr != null) {
            // Width and height 0 give the matrix at its own size with its quiet zone, 29 modules
            // across for "hello".
            System.out.print(new MultiFormatWriter().encode(qr, BarcodeFormat.QR_CODE, 0, 0));
        }
    }
}
