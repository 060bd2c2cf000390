/*
 * Disables the button on each tick, showing the remaining seconds over the disabled background. On
 * finish it restores the text captured at construction, re-enables the button and sets the enabled
 * background.
 */
package com.android.drp.util;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.android.drp.R;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点击并显示剩余秒数，结束后恢复原文字
 */
public class MyCountDownTimer extends CountDownTimer {
    private final Button button;
    private final CharSequence originalText;
    private final int enabledColorRes;
    private final int disabledColorRes;

    /**
     * @param enabledColorRes  倒计时结束后按钮的背景色
     * @param disabledColorRes 倒计时中按钮的背景色
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval, Button button, int enabledColorRes, int disabledColorRes) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // The text is captured here, so the timer has to be built before anything else changes the
        // button's label.
        this.originalText = button.getText();
        this.enabledColorRes = enabledColorRes;
        this.disabledColorRes = disabledColorRes;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounding up keeps the count from showing 0 early: 59400 ms left shows 60, and 400 ms
        // shows 1.
        button.setText(button.getContext().getString(R.string.util_count_down, (int) Math.ceil(millisUntilFinished / 1000.0)));
        button.setBackgroundColor(ContextCompat.getColor(button.getContext(), disabledColorRes));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(originalText);
        button.setBackgroundColor(ContextCompat.getColor(button.getContext(), enabledColorRes));
    }
}
