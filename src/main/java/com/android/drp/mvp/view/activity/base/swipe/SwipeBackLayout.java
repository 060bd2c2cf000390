/*
 * Intercepts a rightward drag that starts near the left edge and shifts the children with the
 * finger. It then either finishes the host Activity or springs back. onInterceptTouchEvent records
 * the down position that onTouchEvent measures from.
 */
package com.android.drp.mvp.view.activity.base.swipe;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 右滑关闭的容器（SwipeBackActivityBase 所用）：从左边缘按下向右拖动时内容随手指移动，
 * 松手时移过三分之一宽度则关闭所在界面，否则弹回
 */
public class SwipeBackLayout extends FrameLayout {
    private static final int EDGE_DP = 24;
    private float mDownX;
    private boolean mDragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean fromEdge() {
        // The edge is 24 dp in pixels: at density 3, a press at x below 72 px counts.
        return mDownX < EDGE_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && fromEdge()
                && ev.getX() - mDownX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // The gesture is taken from the children only once the finger has moved right past the
            // touch slop; from then on, events go to onTouchEvent.
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Clamped at 0 so that dragging left of the start point never moves the content leftwards.
        float dx = Math.max(0, ev.getX() - mDownX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // For a press that no child consumed, the layout claims the gesture only when it
                // starts at the edge.
                return fromEdge();
            case MotionEvent.ACTION_MOVE:
                mDragging = true;
                move(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Example: on a 1080 px wide layout the release must be more than 360 px to the
                // right. A cancel always springs back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    move(0);
                }
                return true;
            default:
                return false;
        }
    }

    private void move(float dx) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationX(dx);
    }
}
