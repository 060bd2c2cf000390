package com.android.drp.app.interf;

/**
 * 底部切换按钮点击回调接口
 */
public interface OnTabReselectListener {

    /**
     * 点击底部按钮回调事件
     */

    void onTabReselect();
}
