package com.android.drp.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The value scale beside one monitoring screen's line chart.
 */
public class TWNumberView extends NumberView {
    public TWNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The temperature map plots its readings times 100: the scale prints them in the readings' unit. */
    @Override
    protected String label(float value) {
        return String.format(java.util.Locale.US, "%.1f", value / 100);
    }
}
