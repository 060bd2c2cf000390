/*
 * Stand-in for the Yuntongxun chat cloud SDK (com.yuntongxun.ecsdk). The SDK is not served by any
 * package registry, so this file keeps only the members the app calls.
 */
package com.yuntongxun.ecsdk.platformtools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 在 SDK 的工作线程或主线程上执行任务
 */
public class ECHandlerHelper {

    private static HandlerThread sThread;
    private final Handler mHandler;

    public ECHandlerHelper() {
        mHandler = new Handler(workerLooper());
    }

    public void postDelayedRunnOnThead(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    public static void postRunnOnUI(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static synchronized Looper workerLooper() {
        if (sThread == null) {
            sThread = new HandlerThread("ECHandlerHelper");
            sThread.start();
        }
        return sThread.getLooper();
    }
}
