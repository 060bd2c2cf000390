/*
 * Holds one shared instance, created eagerly. forceCancelNotification reaches the notification
 * service through the application object, so it needs no activity, and removes every notification
 * this app has posted.
 */
package com.android.drp.receiver;

import android.app.NotificationManager;
import android.content.Context;

import com.android.drp.app.DRPApplication;

/**
 * 应用通知栏消息
 */
public class ECNotificationManager {

    private static final ECNotificationManager sInstance = new ECNotificationManager();

    public static ECNotificationManager getInstance() {
        return sInstance;
    }

    /** 清除应用发出的全部通知 */
    public void forceCancelNotification() {
        NotificationManager manager = (NotificationManager) DRPApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
