/*
 * Stores the chosen locale as a language tag in its own preferences file; an absent key means the
 * system language is followed.
 */
package com.android.drp.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * 用户选择的界面语言；null 表示跟随系统
 */
public class LocaleUtils {

    private static final String PREFS_NAME = "locale";
    private static final String KEY_LOCALE = "user_locale";

    public static Locale getUserLocale(Context context) {
        String tag = prefs(context).getString(KEY_LOCALE, null);
        // A tag such as zh-CN round-trips to the same locale, and no saved tag returns null.
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    public static void saveUserLocale(Context context, Locale locale) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (locale == null) {
            // Null is kept by removing the key, so getUserLocale returns null again.
            editor.remove(KEY_LOCALE);
        } else {
            editor.putString(KEY_LOCALE, locale.toLanguageTag());
        }
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
