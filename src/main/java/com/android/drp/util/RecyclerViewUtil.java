/*
 * Sets a LinearLayoutManager and the adapter on a RecyclerView.
 */
package com.android.drp.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 竖向列表的 RecyclerView
 */
public class RecyclerViewUtil {

    public static void init(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // LinearLayoutManager built from a context alone lays items out vertically, unreversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
}
