/*
 * Touch changes currentScale smoothly while dragging and snaps it to a step on release. onDraw
 * places each tick by its difference from currentScale, so the ruler seems to slide under a fixed
 * centre indicator. decimals, taken from the step, sets both the snap rounding and the number of
 * digits drawn. currentScale is a public field: a value written to it directly is neither clamped
 * nor snapped, and is shown only after a redraw.
 */
package com.android.drp.widget.RulerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.drp.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Horizontal ruler read at its centre line: dragging it sideways changes currentScale between
 * rv_min_scale and rv_max_scale, in steps of rv_scale_step (one small tick), starting at
 * rv_first_scale. Every tenth tick is long and labelled; the value read is shown above the line.
 */
public class RulerView extends View {
    /** The value under the centre line. */
    public float currentScale;

    /**
     * These defaults apply when no attributes are given or one is missing.
     */
    private float minScale = 0f;
    private float maxScale = 100f;
    private float scaleStep = 1f;
    private int decimals;
    private float tickSpacing;
    private float lastX;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context) {
        super(context);
        init(null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        currentScale = minScale;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RulerView);
            minScale = a.getFloat(R.styleable.RulerView_rv_min_scale, minScale);
            maxScale = a.getFloat(R.styleable.RulerView_rv_max_scale, maxScale);
            scaleStep = a.getFloat(R.styleable.RulerView_rv_scale_step, scaleStep);
            // The rv_first_scale fallback is the minimum just read from the attributes; the value
            // is not clamped to the range.
            currentScale = a.getFloat(R.styleable.RulerView_rv_first_scale, minScale);
            a.recycle();
        }
        // decimals is the number of digits after the point in the step: 0.1 gives 1, and 1 gives
        // 0. A step of 10 strips to a negative scale, so the max with 0 keeps it at 0.
        // Float.toString yields the short decimal form rather than the exact binary value of the
        // float.
        decimals = Math.max(0, new BigDecimal(Float.toString(scaleStep)).stripTrailingZeros().scale());
        float density = getResources().getDisplayMetrics().density;
        // Each small tick is 8dp from the next.
        tickSpacing = 8 * density;
        linePaint.setColor(getResources().getColor(R.color.widget_text_gray));
        linePaint.setStrokeWidth(density);
        textPaint.setColor(getResources().getColor(R.color.last_msg_tv_color));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        indicatorPaint.setColor(getResources().getColor(R.color.app_main_color));
        indicatorPaint.setStrokeWidth(2 * density);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setTextSize(20 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers a height of 90dp, which the parent's spec may limit; the width takes what the
        // parent offers.
        int height = (int) (90 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging right lowers the value, so the scale moves with the finger: with ticks
                // 16 px apart and a step of 0.5, a 32 px drag to the right subtracts 32 / 16 * 0.5
                // = 1.0.
                currentScale -= (event.getX() - lastX) / tickSpacing * scaleStep;
                currentScale = Math.max(minScale, Math.min(maxScale, currentScale));
                lastX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest step counted from minScale: with min 0 and step 0.5, 3.3 /
                // 0.5 = 6.6 rounds to 7, which gives 3.5; round then trims float error to decimals
                // digits.
                currentScale = round(minScale + Math.round((currentScale - minScale) / scaleStep) * scaleStep);
                invalidate();
                break;
        }
        // Always returning true keeps the move and up events coming to this view after the down.
        return true;
    }

    private float round(float value) {
        return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).floatValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        // The tick baseline sits above the label row, one text size plus 4 px from the bottom.
        float baseY = height - textPaint.getTextSize() - 4;
        // Rounding the step count lets a float division such as 100 / 0.1 still give 1000 ticks.
        int ticks = Math.round((maxScale - minScale) / scaleStep);
        for (int k = 0; k <= ticks; k++) {
            // A tick lies its distance from currentScale, counted in steps, times the spacing away
            // from the centre: value 5, current 3, step 1 and spacing 16 px put it 32 px to the
            // right. Ticks outside the view are skipped.
            float x = centerX + ((minScale + k * scaleStep) - currentScale) / scaleStep * tickSpacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Every tenth tick counted from minScale is a long, labelled one, a third of the
            // height tall; the others are a sixth.
            boolean longTick = k % 10 == 0;
            canvas.drawLine(x, baseY, x, baseY - (longTick ? height / 3 : height / 6), linePaint);
            if (longTick) {
                canvas.drawText(format(minScale + k * scaleStep), x, height - 2, textPaint);
            }
        }
        canvas.drawLine(centerX, baseY, centerX, baseY - height / 2.5f, indicatorPaint);
        // The current value is drawn at the top, with its baseline one indicator text size down.
        canvas.drawText(format(currentScale), centerX, indicatorPaint.getTextSize(), indicatorPaint);
    }

    private String format(float value) {
        return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
