/*
 * Keeps the latest prompt in a static field. If that prompt is still showing, it is dismissed
 * before a new one with a confirm button is built and shown.
 */
package com.android.drp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import com.android.drp.R;

/**
 * 提示框：同一时间只显示一个，新的提示会关掉旧的。
 * 从 Service 调用时以悬浮窗方式显示（需要悬浮窗权限）。
 */
public class DialogShowCloseUtil {

    private static AlertDialog dialog;

    public static void showPromptInfo(Context context, int titleRes, int messageRes) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.btn_confirm, (d, which) -> d.dismiss())
                .create();
        // A non-Activity context has no window token for a normal dialog, so the window type is
        // switched to an application overlay.
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }
}
