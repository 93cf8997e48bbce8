package com.quanovex.gprintnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.quanovex.gprintnew.view.CPCLPrint;
import com.quanovex.gprintnew.zxing.MultiFormatWriter;
import com.taobao.weex.WXEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class CPCLPrintTest {
    @Before
    public void host() {
        WXEnvironment.sApplication = RuntimeEnvironment.getApplication();
    }

    private static String print(String script) {
        StringBuilder out = new StringBuilder();
        for (byte b : CPCLPrint.writeCPCL(script)) {
            out.append((char) (b & 0xFF));
        }
        return out.toString();
    }

    // A 16x1 PNG: the left eight dots black, the right eight white.
    private static String halfBlackPng() {
        Bitmap bitmap = Bitmap.createBitmap(16, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 8; x++) {
            bitmap.setPixel(x, 0, Color.BLACK);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    @Test
    public void plainLinesGoOutAsWritten() {
        assertEquals("! 0 200 200 210 1 \r\nTEXT 4 0 30 40 Hello \r\nPRINT \r\n",
                print("! 0 200 200 210 1\nTEXT 4 0 30 40 Hello\nPRINT"));
        assertEquals(print("! 0 200 200 210 1\nPRINT"), print("! 0 200 200 210 1\r\nPRINT\r\n"));
    }

    @Test
    public void qrBlockIsCutToItsFields() {
        assertEquals("VBARCODE QR 10 20 M 2 U 6 \r\nMA,hello \r\nENDQR\r\n",
                print("VBARCODE QR 10 20 M 2 U 6 extra\nMA,hello\nENDQR"));
    }

    @Test
    public void qrLinesThatDoNotFitAreDropped() {
        assertEquals("", print("BARCODE QR 10 20 M 2 U\nMA,a,b"));
    }

    @Test
    public void pictureIsScaledToWidthInHexOrBinary() {
        assertEquals("EG 1 1 5 7 F0\r\n", print("EG 8 5 7 " + halfBlackPng()));
        assertEquals("CG 2 1 5 7 \u00ff\u0000\r\n", print("CG 16 5 7 " + halfBlackPng()));
    }

    @Test
    public void pictureLinesWithoutAnImage() {
        assertEquals("", print("EG 8 5 7 aGVsbG8="));
        assertEquals("EG 8 5 7 \r\n", print("EG 8 5 7"));
    }

    @Test
    public void customTextIsDrawnAsPicture() {
        String out = print("CustomText 24 10 20 serif 你好 world");
        String[] fields = out.split(" ");
        assertEquals("EG", fields[0]);
        assertEquals("10", fields[3]);
        assertEquals("20", fields[4]);
        String data = fields[5].trim();
        assertEquals(Integer.parseInt(fields[1]) * Integer.parseInt(fields[2]) * 2, data.length());
        assertTrue(data.matches(".*[1-9A-F].*"));
        assertEquals("", print("CustomText 24 10 20 serif"));
    }

    @Test
    public void nonNumericFieldThrows() {
        assertThrows(NumberFormatException.class, () -> print("BARCODE QR x 20 M 2 U 6"));
    }

    @Test
    public void encodesQrCodeOnly() throws Exception {
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = writer.encode("hello", BarcodeFormat.QR_CODE, 0, 0);
        // Version 1 (21 modules) in a quiet zone of 4; a finder pattern's dark ring and light gap.
        assertEquals(29, matrix.getWidth());
        assertTrue(matrix.get(4, 4) && !matrix.get(5, 5));
        assertThrows(IllegalArgumentException.class,
                () -> writer.encode("hello", BarcodeFormat.CODE_128, 100, 100));
    }
}
