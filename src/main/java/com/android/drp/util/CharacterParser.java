/*
 * Converts Chinese characters to toneless lowercase pinyin through one ICU transliterator held by
 * a lazily created shared instance.
 */
package com.android.drp.util;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（小写，不带声调，音节间无空格），其他字符原样保留
 */
public class CharacterParser {

    private static CharacterParser sInstance;
    private final Transliterator mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    public String getSelling(String chs) {
        // Null becomes "", and every space is removed afterwards, including spaces present in the
        // input.
        return mTransliterator.transliterate(chs == null ? "" : chs).replace(" ", "");
    }
}
