/*
 * Grid layout manager that measures itself to the height of all its rows instead of a fixed size.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局：在滚动布局中按全部内容的高度测量，图片不被截断
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        // Auto-measure makes a wrap_content RecyclerView size itself from its laid-out rows, so
        // the grid inside a scrolling parent is not cut off.
        setAutoMeasureEnabled(true);
    }
}
