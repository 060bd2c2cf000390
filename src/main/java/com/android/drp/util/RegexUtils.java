/*
 * Holds whole-string regex checks for form input; each method uses Pattern.matches, so a partial
 * match fails.
 */
package com.android.drp.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegexUtils {

    /** 大陆手机号：1[3-9]开头的11位数字 */
    public static boolean checkMobile(String mobile) {
        return Pattern.matches("1[3-9]\\d{9}", mobile);
    }

    /** 整数（只含数字） */
    public static boolean checkDigit(String digit) {
        return Pattern.matches("\\d+", digit);
    }

    /** 非负数，最多两位小数，如 0、12、3.5、0.01 */
    public static boolean checkDecimals2(String decimals) {
        // Leading zeros and more than two decimals fail: 01 and 1.234 are rejected, while 0.5
        // passes.
        return Pattern.matches("(0|[1-9]\\d*)(\\.\\d{1,2})?", decimals);
    }

    /** 一个大写字母 A-Z */
    public static boolean checkCapitalLetter(String letter) {
        return Pattern.matches("[A-Z]", letter);
    }
}
