/*
 * Renders rows of a multi-level tree list whose node structure and expansion are managed by the
 * ExpandListViewAdapter base class. The constructor and onListDataChange pass the data and the
 * default expand level straight to the base class. getConvertView builds each row's view according
 * to the node's level.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.Node;

import java.util.ArrayList;
import java.util.List;

public class MonitorDataListViewAdapter<T> extends ExpandListViewAdapter<T> {
    private List<T> mList = new ArrayList<T>();

    /**
     * Any IllegalAccessException from the base constructor propagates, so callers must handle it.
     */
    public MonitorDataListViewAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalAccessException {
        super(tree, context, datas, defaultExpandLevel);
    }

    public void onDataChange(List<T> datas) {

    }

    @Override
    public void onListDataChange(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        super.onListDataChange(datas, defaultExpandLevel);
    }

    /**
     * Each level inflates its own layout and writes the node name into it. Levels 1 and 3 use a
     * view with id textView, and level 2 uses tv_record_time. A new view is inflated on every
     * call. For any other level the given convertView is returned unchanged.
     */
    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        TextView tv;
        switch (node.getLevel()) {
            case 1:
                convertView = mInflater.inflate(R.layout.list_item_first, null);
                tv = (TextView) convertView.findViewById(R.id.textView);
                tv.setText(node.getName());
                break;
            case 2:
                convertView = mInflater.inflate(R.layout.list_item_second, null);
                tv = (TextView) convertView.findViewById(R.id.tv_record_time);
                tv.setText(node.getName());
                break;
            case 3:
                convertView = mInflater.inflate(R.layout.list_item_third, null);
                tv = (TextView) convertView.findViewById(R.id.textView);
                tv.setText(node.getName());
                break;
        }

        return convertView;
    }
}
