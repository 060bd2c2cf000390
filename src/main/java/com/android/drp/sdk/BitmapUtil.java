/*
 * Converts between Bitmap and PNG bytes.
 */
package com.android.drp.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap to and from bytes (PNG).
 */
public class BitmapUtil {

    public static Bitmap Bytes2Bimap(byte[] b) {
        // Returns null for null or empty input, and also when BitmapFactory cannot decode the
        // bytes.
        return b == null || b.length == 0 ? null : BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    public static byte[] getBitMapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
