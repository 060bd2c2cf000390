package com.android.drp.sdk;

/**
 * Hands the bytes of a clipped picture from the clipping screen to the screen that asked for it.
 */
public class BitmapByte {
    private static byte[] bitmapByte;

    public static byte[] getBitmapByte() {
        return bitmapByte;
    }

    public static void setBitmapByte(byte[] bytes) {
        bitmapByte = bytes;
    }
}
