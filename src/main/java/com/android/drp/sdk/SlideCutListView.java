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
    private float downX, downY;
    private final int touchSlop;
    private int downPosition = INVALID_POSITION;

    public SlideCutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && downPosition != INVALID_POSITION
                && Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            // the row slides sideways: the drag stays here, not with a pager around the list
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION
                && Math.abs(ev.getX() - downX) > getWidth() / 3 && removeListener != null) {
            int position = downPosition;
            downPosition = INVALID_POSITION;
            removeListener.removeItem(ev.getX() > downX ? RemoveDirection.RIGHT : RemoveDirection.LEFT, position);
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
