/*
 * A small working replacement for the printer maker's CPCL command builder, which no registry serves.
 * It holds only what CPCLPrint calls: user commands, and EG/CG graphics commands made from a bitmap.
 */
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Vector;

public class CpclCommand {
    private final Vector<Byte> command = new Vector<>();

    public void addUserCommand(String text) {
        add(text.getBytes(Charset.forName("GBK")));
    }

    public void addEGraphics(int x, int y, int width, Bitmap bitmap) {
        addGraphics("EG", x, y, width, bitmap);
    }

    public void addCGraphics(int x, int y, int width, Bitmap bitmap) {
        addGraphics("CG", x, y, width, bitmap);
    }

    public Vector<Byte> getCommand() {
        return command;
    }

    // "<name> <bytes a row> <rows> <x> <y> <data>\r\n" from the bitmap scaled to width dots: rows top to bottom,
    // the leftmost dot in the high bit, 1 for a dark dot. EG writes the data in hex, CG as raw bytes.
    private void addGraphics(String name, int x, int y, int width, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[rowBytes * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int pixel = scaled.getPixel(col, row);
                if (Color.alpha(pixel) != 0 && (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3 < 128) {
                    data[row * rowBytes + col / 8] |= 0x80 >> (col % 8);
                }
            }
        }
        if (scaled != bitmap) {
            scaled.recycle();
        }
        addUserCommand(String.format("%s %d %d %d %d ", name, rowBytes, height, x, y));
        if (name.equals("EG")) {
            StringBuilder hex = new StringBuilder();
            for (byte b : data) {
                hex.append(String.format("%02X", b));
            }
            addUserCommand(hex.toString());
        } else {
            add(data);
        }
        addUserCommand("\r\n");
    }

    private void add(byte[] bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }
}
