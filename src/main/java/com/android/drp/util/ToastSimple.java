/*
 * Short-duration toasts; the resource-id form resolves the string and hands it to the text form.
 */
package com.android.drp.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 简单的Toast提示
 */
public class ToastSimple {

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param gravity 显示位置，如 Gravity.CENTER；0 为默认位置
     */
    public static void show(Context context, String text, int gravity) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Gravity 0 keeps the default position; any other value is applied with zero x and y
        // offsets.
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
