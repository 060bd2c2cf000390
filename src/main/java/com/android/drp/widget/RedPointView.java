package com.android.drp.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.android.drp.sdk.BadgeView;

/**
 * A red point, with a count when one is given, at the corner of a view.
 */
public class RedPointView extends BadgeView {

    public RedPointView(Context context, View target) {
        super(context, target);
    }

    /** Without a count the point is a dot of its own size (an empty text would measure nothing to see). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (length() > 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }

    public void setColorBg(int color) {
        setBackgroundColor(color);
    }

    public void setColorContent(int color) {
        setTextColor(color);
    }

    public void setSizeContent(int sp) {
        setTextSize(sp);
    }

    public void setContent(int count) {
        setText(String.valueOf(count));
    }

    public void setPointMargin(int margin) {
        setPadding(margin, margin, margin, margin);
    }

    /** Offsets the point from the corner by x and y pixels. */
    public void setPosition(int x, int y) {
        ((FrameLayout.LayoutParams) getLayoutParams()).setMargins(0, y, x, 0);
    }
}
