/*
 * Wraps one modal ListPopupWindow built on the activity. Callers set the items and click listener,
 * then showAsDropDown anchors it under a view; dismiss and isOverflowShowing act on the same
 * popup.
 */
package com.yuntongxun.ecdemo.common.base;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

/**
 * An overflow menu dropping down from a view: its items and what a tap on one does.
 */
public class OverflowHelper {
    private final ListPopupWindow popup;
    private final Activity activity;

    public OverflowHelper(Activity activity) {
        this.activity = activity;
        popup = new ListPopupWindow(activity);
        popup.setModal(true);
    }

    public void setOverflowItems(OverflowAdapter.OverflowItem[] items) {
        popup.setAdapter(new OverflowAdapter(activity, items));
    }

    public void setOnOverflowItemClickListener(AdapterView.OnItemClickListener listener) {
        popup.setOnItemClickListener(listener);
    }

    public void showAsDropDown(View anchor) {
        popup.setAnchorView(anchor);
        // The width is half the display, whatever the anchor's width: on a 1080-pixel-wide display
        // the popup is 540 pixels wide.
        popup.setWidth(anchor.getResources().getDisplayMetrics().widthPixels / 2);
        popup.show();
    }

    public boolean isOverflowShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
