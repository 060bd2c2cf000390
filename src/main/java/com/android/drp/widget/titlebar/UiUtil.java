/*
 * Reads the platform's status_bar_height dimension in pixels, giving 0 when the resource is not
 * found.
 */
package com.android.drp.widget.titlebar;

import android.content.Context;

/**
 * 界面尺寸工具
 */
public class UiUtil {

    /** 状态栏高度（px），取不到时为 0 */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
