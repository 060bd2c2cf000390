/*
 * Stand-in for the Yuntongxun chat cloud SDK (com.yuntongxun.ecsdk). The SDK is not served by any
 * package registry, so this file keeps only the members the app calls.
 */
package com.yuntongxun.ecsdk.core.context;

import android.content.Context;

/**
 * SDK 初始化时记下的应用 Context
 */
public class ContextProvider {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
