package com.yuntongxun.ecdemo.common.utils;

import android.text.TextUtils;

import java.util.List;

public class DemoUtils {

    /** The items joined by the separator ("" for none). */
    public static String listToString(List<String> list, String separator) {
        return list == null ? "" : TextUtils.join(separator, list);
    }
}
