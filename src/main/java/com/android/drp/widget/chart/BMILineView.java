package com.android.drp.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The line chart of one monitoring screen.
 */
public class BMILineView extends LineView {
    public BMILineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
