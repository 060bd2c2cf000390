/*
 * Stand-in for FastBle's HexUtil (com.clj.fastble, not served by any registry): hex text to bytes
 * and back.
 */
package com.clj.fastble.utils;

public class HexUtil {

    /** Lower-case hex of the bytes, optionally space separated; null for null or empty data. */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null || data.length < 1) return null;
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
            if (addSpace) sb.append(' ');
        }
        return sb.toString().trim();
    }

    /** Bytes of the hex text (either case); null for null or empty text; an odd last digit is dropped. */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) return null;
        hexString = hexString.trim();
        byte[] d = new byte[hexString.length() / 2];
        for (int i = 0; i < d.length; i++) {
            d[i] = (byte) (Character.digit(hexString.charAt(2 * i), 16) << 4 | Character.digit(hexString.charAt(2 * i + 1), 16));
        }
        return d;
    }
}
