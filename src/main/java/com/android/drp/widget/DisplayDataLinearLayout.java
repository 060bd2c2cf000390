/*
 * LinearLayout that never intercepts touch events, so touches are always passed down to its
 * children.
 */
package com.android.drp.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DisplayDataLinearLayout extends LinearLayout {

    public DisplayDataLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return false;
    }

}
