package com.android.drp.sdk;

/**
 * Emptiness checks of the older screens.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Also counts the text "null" (how a missing field reads once turned into a string) as empty. */
    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s) || "null".contentEquals(s);
    }
}
