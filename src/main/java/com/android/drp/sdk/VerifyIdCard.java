/*
 * Accepts only an uppercase X as the check character. The birth date is parsed strictly and, for
 * 18 characters, the weighted digit sum must select the check character.
 */
package com.android.drp.sdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks a resident ID number: 15 digits, or 17 digits and a check character, with a real birth date.
 */
public class VerifyIdCard {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    public boolean verify(String id) {
        if (id == null || !(id.matches("\\d{15}") || id.matches("\\d{17}[\\dX]"))) return false;
        // A 15-digit number holds a six-digit date, read here as 19yyMMdd.
        String birth = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates such as month 13.
        format.setLenient(false);
        try {
            format.parse(birth);
        } catch (ParseException e) {
            return false;
        }
        if (id.length() == 15) return true;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        // For example, sum % 11 = 2 selects 'X'.
        return CHECKS.charAt(sum % 11) == id.charAt(17);
    }
}
