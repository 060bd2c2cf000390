/*
 * Stand-in for the Yuntongxun chat cloud SDK (com.yuntongxun.ecsdk). The SDK is not served by any
 * package registry, so this file keeps only the members the app calls.
 */
package com.yuntongxun.ecsdk.core.log;

import android.util.Log;

/**
 * SDK 日志
 */
public class LogUtil2 {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
