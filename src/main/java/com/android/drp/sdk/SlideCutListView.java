/*
 * Tracks one gesture in three steps. The press records its x and row, a sideways move past touch
 * slop claims the gesture from parent views, and a release more than a third of the width away
 * reports the row and direction. Vertical scrolling and item clicks still go to ListView.
 */
package com.android.drp.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list whose rows are removed by swiping them sideways: the listener hears which row and which way.
 */
public class SlideCutListView extends ListView {

    public enum RemoveDirection { RIGHT, LEFT }

    public interface RemoveListener {
        void removeItem(RemoveDirection direction, int position);
    }

    private RemoveListener removeListener;
    private float downX;
    private int downPosition = INVALID_POSITION;

    public SlideCutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // INVALID_POSITION when the press is not on a row, which disables the later steps.
            downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && downPosition != INVALID_POSITION
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            getParent().requestDisallowInterceptTouchEvent(true);   // a sideways drag is the row's, not a pager's around it
        } else if (ev.getAction() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION
                && Math.abs(ev.getX() - downX) > getWidth() / 3 && removeListener != null) {
            // For a list 1080 pixels wide the finger must travel more than 360 pixels; ending to
            // the right of the press gives RIGHT.
            int position = downPosition;
            // Reset before the listener is called, so each press reports its row once.
            downPosition = INVALID_POSITION;
            removeListener.removeItem(ev.getX() > downX ? RemoveDirection.RIGHT : RemoveDirection.LEFT, position);
            // The release is consumed and is not passed to ListView.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
