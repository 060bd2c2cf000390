package com.android.drp.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The value scale beside one monitoring screen's line chart.
 */
public class BMINumberView extends NumberView {
    public BMINumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
