package com.android.drp.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The value scale beside one monitoring screen's line chart.
 */
public class TWNumberView extends NumberView {
    public TWNumberView(Context context, AttributeSet attrs) {
        super(context, attrs, 100);   // the temperature map plots its readings times 100
    }
}
