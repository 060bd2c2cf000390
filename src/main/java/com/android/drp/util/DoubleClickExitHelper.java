/*
 * A first call shows a toast and opens a two-second window by posting a reset to the main looper.
 * A second call inside that window cancels the reset and the toast and finishes the activity.
 */
package com.android.drp.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.drp.R;

/**
 * 双击返回键退出：第一次按下提示，2 秒内再按一次关闭页面
 */
public class DoubleClickExitHelper {

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isOnKeyBacking;
    private Toast mBackToast;

    private final Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing the flag after the delay makes the next press start over with a new toast.
            isOnKeyBacking = false;
            if (mBackToast != null) {
                mBackToast.cancel();
            }
        }
    };

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Always returns true, consuming the event; keyCode is not checked, so any key passed in
     * counts as a press.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isOnKeyBacking) {
            mHandler.removeCallbacks(onBackTimeRunnable);
            if (mBackToast != null) {
                mBackToast.cancel();
            }
            mActivity.finish();
        } else {
            isOnKeyBacking = true;
            mBackToast = Toast.makeText(mActivity, R.string.util_exit_tip, Toast.LENGTH_SHORT);
            mBackToast.show();
            mHandler.postDelayed(onBackTimeRunnable, 2000);
        }
        return true;
    }
}
