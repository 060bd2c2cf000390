/*
 * Stand-in for PushManager of the Getui push SDK (an outside push service that can't be had here):
 * initializing it gives this installation a client id and hands it to the app's push receiver, as
 * the SDK does (broadcast "action" 10002 with "clientid"). No push message ever arrives. The SDK
 * addresses the receiver by the push account's app id, which can't be had: the package name
 * stands in for it (action "com.igexin.sdk.action.<package>").
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences sp = context.getSharedPreferences("igexin", Context.MODE_PRIVATE);
        String cid = sp.getString("clientid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientid", cid).apply();
        }
        context.sendBroadcast(new Intent("com.igexin.sdk.action." + context.getPackageName())
                .setPackage(context.getPackageName()).putExtra("action", 10002).putExtra("clientid", cid));
    }
}
