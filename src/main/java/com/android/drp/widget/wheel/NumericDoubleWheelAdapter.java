package com.android.drp.widget.wheel;

import android.content.Context;

/**
 * Numbers from min to max in steps of 0.1, each followed by the suffix when one is given.
 */
public class NumericDoubleWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;
    private final String suffix;

    public NumericDoubleWheelAdapter(Context context, int minValue, int maxValue, String suffix) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.suffix = suffix;
    }

    @Override
    public int getItemsCount() {
        return (maxValue - minValue) * 10 + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        return (minValue * 10 + index) / 10 + "." + (minValue * 10 + index) % 10 + (suffix == null ? "" : suffix);
    }
}
