/*
 * Holds regex checks for number text.
 */
package com.android.drp.util;

import java.util.regex.Pattern;

/**
 * 数字判断
 */
public class NumUtil {

    /** 是否为数字（可带负号和小数），null 或空串不是 */
    public static boolean isNumber(String str) {
        // The whole string must match: -1.5 passes, while 1., .5 and +1 fail.
        return str != null && Pattern.matches("-?\\d+(\\.\\d+)?", str);
    }

    /** 是否为整数（只含数字），null 或空串不是 */
    public static boolean isNum(String str) {
        return str != null && Pattern.matches("\\d+", str);
    }
}
