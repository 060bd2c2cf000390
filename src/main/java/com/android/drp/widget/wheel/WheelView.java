/*
 * Shows three rows of an AbstractWheelTextAdapter stacked vertically, with the current item
 * between its neighbours, and rebuilds them on every change. setViewAdapter, setCyclic and row
 * taps all go through setCurrentItem, which fixes the index and redraws; getCurrentItem reads the
 * result.
 */
package com.android.drp.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A wheel of items: the chosen one between its neighbours; tapping a neighbour turns the wheel to it.
 * A cyclic wheel goes on from the last item to the first.
 */
public class WheelView extends LinearLayout {
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private boolean cyclic;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setCurrentItem(currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter.getItemsCount();
        // A cyclic wheel wraps and a non-cyclic one clamps. With 5 items, index -1 gives 4 or 0,
        // and index 7 gives 2 or 4. A cyclic wheel with no items throws ArithmeticException here.
        currentItem = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        removeAllViews();
        for (int i = currentItem - 1; i <= currentItem + 1; i++) {
            if (!cyclic && (i < 0 || i >= count)) {
                // A weighted blank view keeps the current item in the middle slot at either end of
                // the list.
                addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
                continue;
            }
            View row = adapter.getItem((i % count + count) % count, this);
            row.setAlpha(i == currentItem ? 1f : 0.4f);
            final int target = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(target);
                }
            });
            addView(row);
        }
    }
}
