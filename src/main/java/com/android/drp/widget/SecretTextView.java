package com.android.drp.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Random;

/**
 * TextView whose characters fade in one by one, each at its own random moment, over mDuration
 * milliseconds when show() is called.
 */
public class SecretTextView extends TextView {
    private int mDuration = 2500;
    private CharSequence mText;
    /** Each character starts fading at its own point of the run, between 0 and 1. */
    private float[] mOffsets;

    public SecretTextView(Context context) {
        super(context);
    }

    public SecretTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecretTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Shows or hides the whole text at once, without animation.
     */
    public void setIsVisible(boolean isVisible) {
        prepare();
        applyProgress(isVisible ? 1f : 0f);
    }

    /**
     * Fades the text in from hidden over the duration.
     */
    public void show() {
        prepare();
        applyProgress(0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(mDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void prepare() {
        if (mText == null || !mText.toString().equals(getText().toString())) {
            mText = getText().toString();
            mOffsets = new float[mText.length()];
            Random random = new Random();
            for (int i = 0; i < mOffsets.length; i++) {
                mOffsets[i] = random.nextFloat() * 0.5f;
            }
        }
    }

    /**
     * At progress p (0..1) a character's alpha is (p - its offset) / 0.5, kept within 0..1.
     */
    private void applyProgress(float progress) {
        SpannableString spannable = new SpannableString(mText);
        int color = getCurrentTextColor();
        for (int i = 0; i < mOffsets.length; i++) {
            float alpha = Math.max(0f, Math.min(1f, (progress - mOffsets[i]) / 0.5f));
            int c = Color.argb((int) (Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
            spannable.setSpan(new ForegroundColorSpan(c), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
    }
}
