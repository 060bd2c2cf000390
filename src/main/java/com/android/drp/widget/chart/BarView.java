/*
 * Draws a gray label at the bottom of each slot and a blue bar over the middle half of the slot.
 * Bars are scaled so that a value equal to topValue reaches the top of the view, measured from a
 * baseline two text heights above the bottom.
 */
package com.android.drp.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A bar chart: one bar per bottom label, its height the value out of the given top value.
 */
public class BarView extends View {
    private ArrayList<String> bottomTextList = new ArrayList<>();
    private ArrayList<Integer> dataList = new ArrayList<>();
    private int topValue = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(11 * getResources().getDisplayMetrics().density);
    }

    public void setBottomTextList(ArrayList<String> bottomTextList) {
        this.bottomTextList = bottomTextList;
        invalidate();
    }

    public void setDataList(ArrayList<Integer> dataList, int topValue) {
        this.dataList = dataList;
        // Values below 1 become 1, so the bar height never divides by zero.
        this.topValue = Math.max(1, topValue);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There is always at least one slot, so an empty label list does not divide by zero;
        // values beyond the label count get no slot and are not drawn.
        int n = Math.max(1, bottomTextList.size());
        float slot = getWidth() / (float) n, bottom = getHeight() - paint.getTextSize() * 2;
        for (int i = 0; i < n; i++) {
            paint.setColor(Color.GRAY);
            if (i < bottomTextList.size()) canvas.drawText(bottomTextList.get(i), slot * i + 4, getHeight() - 4, paint);
            if (i < dataList.size()) {
                paint.setColor(Color.rgb(0x15, 0x65, 0xc0));
                // With bottom 200 and topValue 50, a value of 20 gives a bar from 200 - 80 = 120
                // down to 200.
                canvas.drawRect(slot * i + slot / 4, bottom - bottom * dataList.get(i) / topValue, slot * (i + 1) - slot / 4, bottom, paint);
            }
        }
    }
}
