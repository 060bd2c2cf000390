/*
 * Draws the given header view over the list after the list has drawn its rows, once the listener
 * has filled it for the group of the first visible row. The header is not a child of the list, so
 * it is measured and laid out by hand on each draw, with its top at y 0.
 */
package com.android.drp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * An expandable list that keeps the header of the group at its top pinned while the rows scroll;
 * the listener fills the header for that group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {

    public interface PinnedHeaderViewListener {
        void updatePinnedHeaderView(View headerView, int groupPos);
    }

    private View headerView;
    private PinnedHeaderViewListener listener;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View headerView) {
        this.headerView = headerView;
        requestLayout();
    }

    public void setPinnedHeaderViewListener(PinnedHeaderViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is pinned until a header, a listener and an adapter with at least one group are
        // all present.
        if (headerView == null || listener == null || getExpandableListAdapter() == null
                || getExpandableListAdapter().getGroupCount() == 0) {
            return;
        }
        // The first visible flat position is turned into a packed position; its group part is
        // negative for rows that belong to no group, and then nothing is drawn.
        int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        if (group < 0) return;
        listener.updatePinnedHeaderView(headerView, group);
        // The width is exactly the list's and the height is unspecified, so the header's own
        // content decides its height.
        headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerView.layout(0, 0, getWidth(), headerView.getMeasuredHeight());
        drawChild(canvas, headerView, getDrawingTime());
    }
}
