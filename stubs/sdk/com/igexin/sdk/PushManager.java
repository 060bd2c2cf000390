/*
 * Stand-in for PushManager of the Getui push SDK (an outside push service that can't be had here):
 * initializing it starts nothing, so no push message ever arrives.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}
