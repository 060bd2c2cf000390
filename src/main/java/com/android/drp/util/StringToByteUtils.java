/*
 * Turns a string into uppercase hex, two digits for each UTF-8 byte.
 */
package com.android.drp.util;

import java.nio.charset.StandardCharsets;

/**
 * 字符串与十六进制转换
 */
public class StringToByteUtils {

    /** 字符串的每个字节转为两位大写十六进制，如 "1A" -> "3141" */
    public static String str2HexStr(String str) {
        StringBuilder sb = new StringBuilder();
        for (byte b : str.getBytes(StandardCharsets.UTF_8)) {
            // Masking with 0xFF prints bytes of multi-byte characters as 80 to FF rather than as
            // sign-extended values.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
