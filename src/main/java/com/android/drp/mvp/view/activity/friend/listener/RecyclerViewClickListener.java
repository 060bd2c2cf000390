/*
 * Turns raw touches on a RecyclerView into item taps and long presses reported with the adapter
 * position. Each touch is passed to a GestureDetector, and the detector's callbacks find the child
 * under the finger and call the listener. The listener and RecyclerView are captured once, when
 * the object is built.
 */
package com.android.drp.mvp.view.activity.friend.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 的单击和长按：找出手指下的那一行，报告它的位置
 */
public class RecyclerViewClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Receives the tapped row view and its adapter position; both methods are called on the UI
     * thread from touch handling.
     */
    public interface OnItem2ClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Built once in the constructor and fed every intercepted event, so it sees each full
     * down-to-up sequence.
     */
    private final GestureDetector mGestureDetector;

    public RecyclerViewClickListener(Context context, final RecyclerView recyclerView, final OnItem2ClickListener listener) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // findChildViewUnder returns null for a touch in empty space, such as below the
                // last row, and then no callback is made.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // getChildAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is
                    // being removed or the adapter is changing, so listeners should check for -1.
                    listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                // Returning true marks the tap as consumed by the detector; the RecyclerView is
                // unaffected because the result is not passed on.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Same lookup as for taps, using the position where the press started.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Every event passes through here, even while scrolling, so the detector can tell taps
        // from drags.
        mGestureDetector.onTouchEvent(e);
        // Returning false never steals the gesture, so scrolling and child clicks still work.
        return false;
    }

    /**
     * Never called, because onInterceptTouchEvent never returns true.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
