/*
 * Passes debug messages straight to android.util.Log.d with the given tag.
 */
package com.android.drp.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
