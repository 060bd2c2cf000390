/*
 * Shows a string resource as a short toast on the Context held by CCPAppManager.
 */
package com.yuntongxun.ecdemo.common.utils;

import android.widget.Toast;

import com.yuntongxun.ecdemo.common.CCPAppManager;

/**
 * IM 模块的提示
 */
public class ToastUtil {

    public static void showMessage(int resId) {
        Toast.makeText(CCPAppManager.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
