/*
 * Adds no behaviour of its own. The constructor hands the data, unchanged and unsorted, to the
 * tree adapter it extends.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.widget.ListView;

import java.util.List;

/**
 * 带下拉刷新头部（LoadListView）的可展开树形列表适配器：节点的生成、展开收起、追加分页都与
 * ExpandListViewAdapter 相同，点击位置已扣除列表头部。
 */
public abstract class ExpandRefreshHeaderListViewAdapter<T> extends ExpandListViewAdapter<T> {

    public ExpandRefreshHeaderListViewAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalAccessException {
        super(tree, context, datas, defaultExpandLevel);
    }
}
