/*
 * Polls the horizontal scroll position every 100 ms after startScrollerTask is called. When a poll
 * sees the same position as the poll before it, scrolling has stopped, and the listener hears
 * onScrollStoped and then one of left edge, right edge or middle.
 */
package com.android.drp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroller that, once started, watches its scrolling stop and says where it stopped.
 */
public class ScrollViewCustom extends HorizontalScrollView {

    public interface OnScrollStopListner {
        void onScrollStoped();

        void onScrollToLeftEdge();

        void onScrollToRightEdge();

        void onScrollToMiddle();
    }

    private OnScrollStopListner onScrollStopListner;
    private int lastScrollX = -1;
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            // Moved since the last poll: record the new position and poll again in 100 ms.
            if (getScrollX() != lastScrollX) {
                lastScrollX = getScrollX();
                postDelayed(this, 100);
                return;
            }
            lastScrollX = -1;
            if (onScrollStopListner == null) return;
            onScrollStopListner.onScrollStoped();
            // Left edge means scrollX is 0; right edge means the visible right side reaches the
            // first child's width, e.g. 500 + 320 >= 820.
            if (getScrollX() == 0) {
                onScrollStopListner.onScrollToLeftEdge();
            } else if (getChildCount() > 0 && getScrollX() + getWidth() >= getChildAt(0).getWidth()) {
                onScrollStopListner.onScrollToRightEdge();
            } else {
                onScrollStopListner.onScrollToMiddle();
            }
        }
    };

    public ScrollViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStopListner(OnScrollStopListner listener) {
        onScrollStopListner = listener;
    }

    public void startScrollerTask() {
        lastScrollX = getScrollX();
        postDelayed(scrollerTask, 100);
    }
}
