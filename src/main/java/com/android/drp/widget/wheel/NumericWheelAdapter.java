package com.android.drp.widget.wheel;

import android.content.Context;

/**
 * Whole numbers from min to max, each followed by the suffix when one is given.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;
    private final String suffix;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String suffix) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.suffix = suffix;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        return (minValue + index) + (suffix == null ? "" : suffix);
    }
}
