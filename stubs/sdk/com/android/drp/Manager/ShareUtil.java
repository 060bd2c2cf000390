/*
 * Stand-in for the social-sharing SDK's helper that ShareManager calls (the SDK is served by no
 * registry): a share is handed on to Android's own share sheet (ACTION_SEND) with ShareManager's
 * text and image address, and the callback given at init hears that it went out (what 1).
 */
package com.android.drp.Manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

public class ShareUtil {
    private static ShareUtil instance;
    private static Context context;
    private static Handler.Callback callback;

    public static ShareUtil getInstatnce(Context c) {
        context = c;
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    public void shareSDKInit(Context c, Handler.Callback call) {
        context = c;
        callback = call;
    }

    /**
     * Shares ShareManager's texts (and its image address) as plain text: to the named app's package
     * when a platform is given, else through the chooser; silent skips the chooser. No screen is
     * captured (capture is ignored).
     */
    public static void showShare(boolean silent, String platform, boolean capture) {
        StringBuilder text = new StringBuilder();
        if (ShareManager.TEST_TEXT != null) {
            text.append(TextUtils.join("\n", ShareManager.TEST_TEXT.values()));
        }
        if (ShareManager.TEST_IMAGE_URL != null) {
            text.append(text.length() > 0 ? "\n" : "").append(ShareManager.TEST_IMAGE_URL);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        if (platform != null) {
            send.setPackage(platform);
        }
        Intent intent = silent || platform != null ? send : Intent.createChooser(send, null);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (callback != null) {
            callback.handleMessage(Message.obtain(null, 1));
        }
    }
}
