/*
 * Stand-in for NumberPicker of the AndroidPicker library (cn.qqtheme.framework, not served by any
 * registry): a SinglePicker over the numbers of a range, reporting the picked one as a Number.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;

public class NumberPicker extends SinglePicker<Number> {

    public NumberPicker(Activity activity) {
        super(activity, new ArrayList<Number>());
    }

    public void setRange(int start, int end, int step) {
        for (int i = start; i <= end; i += step) {
            items.add(i);
        }
    }

    /** Values are rounded to three decimals so that steps like 0.1 read 1.2, not 1.2000000000000002. */
    public void setRange(double start, double end, double step) {
        for (int k = 0; start + k * step <= end + step / 2; k++) {
            items.add(Math.round((start + k * step) * 1000) / 1000.0);
        }
    }

    public void setSelectedItem(int item) {
        setSelectedItem((double) item);
    }

    /** Selects the number nearest to the given value. */
    public void setSelectedItem(double item) {
        int best = 0;
        for (int i = 1; i < items.size(); i++) {
            if (Math.abs(items.get(i).doubleValue() - item) < Math.abs(items.get(best).doubleValue() - item)) {
                best = i;
            }
        }
        setSelectedIndex(best);
    }

    public void setOnNumberPickListener(final OnNumberPickListener listener) {
        setOnItemPickListener(new OnItemPickListener<Number>() {
            @Override
            public void onItemPicked(int index, Number item) {
                listener.onNumberPicked(index, item);
            }
        });
    }

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }
}
