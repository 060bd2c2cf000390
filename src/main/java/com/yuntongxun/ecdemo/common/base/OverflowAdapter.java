/*
 * Feeds an overflow popup list: each OverflowItem shows in a simple_list_item_1 row, because
 * ArrayAdapter puts toString(), here the title, into the row's text.
 */
package com.yuntongxun.ecdemo.common.base;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The rows of an overflow menu, one title each.
 */
public class OverflowAdapter extends ArrayAdapter<OverflowAdapter.OverflowItem> {

    public static class OverflowItem {
        private final String title;

        public OverflowItem(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    public OverflowAdapter(Context context, OverflowItem[] items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
