/*
 * Lays points out in columns spacing() apart, starting one column in. Values are plotted from 0 at
 * 24 dp above the bottom up to max() at 20 dp below the top. onMeasure, y() and onDraw all use the
 * same spacing() and max(), which subclasses can override. Each series takes the next colour in
 * turn and can print original values beside its points.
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
 * A line chart: one line per data list, one point per bottom label, at a fixed spacing so that a long
 * series widens the view (it sits in a horizontal scroller). Values are plotted from 0 to the largest.
 */
public class LineView extends View {
    /**
     * Series colours in order; a fifth series reuses the first colour (index l % 4).
     */
    private static final int[] COLORS = {Color.rgb(0x2e, 0x7d, 0x32), Color.rgb(0xc6, 0x28, 0x28),
            Color.rgb(0x15, 0x65, 0xc0), Color.rgb(0xef, 0x6c, 0x00)};
    protected ArrayList<String> bottomTextList = new ArrayList<>();
    /**
     * The outer list holds one series per line; each inner list holds that series' values in label
     * order.
     */
    protected ArrayList<? extends ArrayList<? extends Number>> dataLists = new ArrayList<>();
    protected ArrayList<ArrayList<Float>> originalDataLists;
    private boolean drawDotLine;
    private boolean showFullDate;
    /**
     * Any value above 0 prints each point's value beside it.
     */
    private int showPopup;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(11 * density);
    }

    public void setBottomTextList(ArrayList<String> bottomTextList) {
        this.bottomTextList = bottomTextList;
        // The measured width depends on the label count, so a layout pass is requested; a data
        // change only needs a redraw.
        requestLayout();
        invalidate();
    }

    public void setDataList(ArrayList<? extends ArrayList<? extends Number>> dataLists) {
        this.dataLists = dataLists;
        invalidate();
    }

    /** The measured values behind the plotted ones, shown at the points in place of them. */
    public void setOriginalDataList(ArrayList<ArrayList<Float>> originalDataLists) {
        this.originalDataLists = originalDataLists;
        invalidate();
    }

    /**
     * This setter and the next two only store the flag, which shows at the next redraw.
     */
    public void setDrawDotLine(boolean drawDotLine) {
        this.drawDotLine = drawDotLine;
    }

    public void setShowFullDate(boolean showFullDate) {
        this.showFullDate = showFullDate;
    }

    public void setShowPopup(int showPopup) {
        this.showPopup = showPopup;
    }

    protected float spacing() {
        return 56 * density;
    }

    protected float max() {
        // Starting at 1 keeps the scale positive when every value is 0 or below, so y() never
        // divides by zero.
        float max = 1;
        for (ArrayList<? extends Number> list : dataLists) {
            for (Number n : list) max = Math.max(max, n.floatValue());
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One column per label plus one spare: 10 labels at density 2 give 112 * 11 = 1232 px.
        int width = (int) (spacing() * (bottomTextList.size() + 1));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (200 * density), heightMeasureSpec));
    }

    protected float y(float value) {
        float top = 20 * density, bottom = getHeight() - 24 * density;
        // With height 400 and density 2 the plot spans y 40 to 352; value 50 of max 100 sits at
        // 352 - 312 * 0.5 = 196.
        return bottom - (bottom - top) * value / max();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.GRAY);
        for (int i = 0; i < bottomTextList.size(); i++) {
            String text = bottomTextList.get(i);
            // Unless full dates are wanted, a label longer than five characters keeps only its
            // last five, e.g. "abcdefg" shows "cdefg".
            if (!showFullDate && text.length() > 5) text = text.substring(text.length() - 5);
            canvas.drawText(text, spacing() * (i + 1) - paint.measureText(text) / 2, getHeight() - 6 * density, paint);
            if (drawDotLine) canvas.drawLine(spacing() * (i + 1), 0, spacing() * (i + 1), getHeight() - 24 * density, paint);
        }
        for (int l = 0; l < dataLists.size(); l++) {
            ArrayList<? extends Number> list = dataLists.get(l);
            paint.setColor(COLORS[l % COLORS.length]);
            for (int i = 0; i < list.size(); i++) {
                float x = spacing() * (i + 1), y = y(list.get(i).floatValue());
                canvas.drawCircle(x, y, 3 * density, paint);
                // Each point after the first is joined to the previous point, one column to the
                // left.
                if (i > 0) canvas.drawLine(spacing() * i, y(list.get(i - 1).floatValue()), x, y, paint);
                if (showPopup > 0) {
                    // The original value at the same series and position is shown when there is
                    // one; otherwise the plotted value is shown.
                    Number shown = originalDataLists != null && l < originalDataLists.size()
                            && i < originalDataLists.get(l).size() ? originalDataLists.get(l).get(i) : list.get(i);
                    canvas.drawText(String.valueOf(shown), x + 4 * density, y - 4 * density, paint);
                }
            }
        }
    }
}
