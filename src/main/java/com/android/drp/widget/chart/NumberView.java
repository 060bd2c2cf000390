package com.android.drp.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * The value scale beside a line chart: five steps from 0 to the chart's largest value.
 */
public class NumberView extends LineView {
    private final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
    private final int scale;   // the map plots its readings times this; the scale prints them in the readings' unit

    public NumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    protected NumberView(Context context, AttributeSet attrs, int scale) {
        super(context, attrs);
        this.scale = scale;
        paint.setTextSize(11 * getResources().getDisplayMetrics().density);
        paint.setColor(android.graphics.Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (40 * density), widthMeasureSpec), resolveSize((int) (200 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int step = 0; step <= 4; step++) {
            float value = max() * step / 4;
            canvas.drawText(label(value), 2, y(value), paint);
        }
    }

    /** A step's value as the scale prints it: whole numbers, or one decimal for a map that plots its readings scaled. */
    private String label(float value) {
        return scale == 1 ? String.valueOf(Math.round(value)) : String.format(java.util.Locale.US, "%.1f", value / scale);
    }
}
