/*
 * Keeps one boolean state and draws it as a pill-shaped track with a white circle at its left or
 * right end. The view is clickable, so a tap reaches performClick, which flips the state, redraws
 * and then notifies the listener; setChecked changes the state without notifying anyone.
 */
package com.android.drp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.drp.R;

/**
 * On/off switch: a rounded track with a round thumb, right and coloured when on. A tap toggles it
 * and reports the new state to the OnSwitchChangedListener; setChecked only sets it.
 */
public class SlideSwitchView extends View {
    private boolean mChecked;
    private OnSwitchChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SlideSwitchView(Context context) {
        super(context);
        setClickable(true);
    }

    public SlideSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public SlideSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnChangeListener(OnSwitchChangedListener listener) {
        mListener = listener;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // The state is flipped before the listener runs, so the listener receives the new value.
        setChecked(!mChecked);
        if (mListener != null) {
            mListener.onSwitchChange(this, mChecked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 x 28 dp, e.g. 100 x 56 px at density 2, unless the parent's measure spec
        // fixes or limits the size.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The track is never wider than twice its height and is drawn from the left: in a 100 x 56
        // px view it spans 100 px, but in a 150 px wide view only 112 px.
        float w = Math.min(getWidth(), h * 2);
        mRect.set(0, 0, w, h);
        mPaint.setColor(getResources().getColor(mChecked ? R.color.app_main_color : R.color.widget_divider));
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(getResources().getColor(R.color.white));
        // The thumb is 2 px smaller than half the height so the track shows around it; when on,
        // its centre sits half a height in from the track's right end.
        float r = h / 2 - 2;
        canvas.drawCircle(mChecked ? w - h / 2 : h / 2, h / 2, r, mPaint);
    }

    public interface OnSwitchChangedListener {
        void onSwitchChange(SlideSwitchView switchView, boolean isChecked);
    }
}
