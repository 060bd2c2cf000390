/*
 * Stand-in for UmengUpdateAgent of the Umeng update service (an outside update service that can't be
 * had here): no newer version is ever offered, so every check reports UpdateStatus.No (1) to the
 * listener.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** The quiet check at start: nothing to offer, nothing shown. */
    public static void update(Context context) {
    }

    /** The check the user asked for: the listener hears that there is no update. */
    public static void forceUpdate(Context context) {
        if (listener != null) listener.onUpdateReturned(UpdateStatus.No, null);
    }
}
