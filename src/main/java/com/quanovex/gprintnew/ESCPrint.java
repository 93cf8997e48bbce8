package com.quanovex.gprintnew;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class ESCPrint {
    /**
     * Decodes the Base64 text of an image file; null where the bytes are no image.
     */
    public static Bitmap getbitmap(String data) {
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
