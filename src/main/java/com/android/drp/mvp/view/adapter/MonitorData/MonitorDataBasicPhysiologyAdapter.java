/*
 * Draws an expandable list of basic physiology records, picking the row layout from each Node's
 * level. Level 1 inflates a header that shows the node name. Level 2 inflates a detail row that
 * fills a time label and four value labels from the node's name and Fvalue1, 2, 3 and 5. The
 * constructor and onListDataChange only forward their arguments to
 * ExpandRefreshHeaderListViewAdapter. getConvertView inflates a new view on every level 1 or 2
 * call, so it keeps no per-row state between calls.
 */
package com.android.drp.mvp.view.adapter.MonitorData;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.Constants;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.Node;
import com.android.drp.mvp.view.adapter.ExpandRefreshHeaderListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * UserRecBpIndex here is a generic type variable, not a concrete class. Nothing in this adapter
 * reads its members, so every row is drawn only from Node getters.
 */
public class MonitorDataBasicPhysiologyAdapter<UserRecBpIndex> extends ExpandRefreshHeaderListViewAdapter<UserRecBpIndex> {
    private List<UserRecBpIndex> mList = new ArrayList<>();
    public MonitorDataBasicPhysiologyAdapter(ListView mListView, Context context, List<UserRecBpIndex> list, int defaultExpandLevel) throws IllegalAccessException {
        super(mListView, context, list, defaultExpandLevel);
    }

    public void onDataChange(List<UserRecBpIndex> mList) {
    }
    @Override
    public void onListDataChange(List<UserRecBpIndex> mList, int defaultExpandLevel) throws IllegalAccessException {
        super.onListDataChange(mList, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {

        // A level other than 1 or 2 reaches default, and the incoming convertView is returned
        // untouched, which may be null.
        switch (node.getLevel()) {
            case 1:
                convertView = mInflater.inflate(R.layout.list_item_first, null);
                TextView textView = (TextView) convertView.findViewById(R.id.textView);
                textView.setText(node.getName());
                // Drawing any header row writes 0 into the static Constants.position, a field that
                // all six adapters in this package set the same way.
                Constants.position = 0;
                break;
            case 2:
                ViewHolder viewHolder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.list_item_basic_physiology, null);
                    viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder.tv_value1 = (TextView) convertView.findViewById(R.id.tv_value1);
                    viewHolder.tv_value2 = (TextView) convertView.findViewById(R.id.tv_value2);
                    viewHolder.tv_value3 = (TextView) convertView.findViewById(R.id.tv_value3);
                    viewHolder.tv_value5 = (TextView) convertView.findViewById(R.id.tv_value5);
                    viewHolder.iv_warning = (ImageView) convertView.findViewById(R.id.iv_warning);

                    // The four value labels take Fvalue1, Fvalue2, Fvalue3 and then Fvalue5, so
                    // Fvalue4 does not appear in this row.
                    viewHolder.tv_time.setText(node.getName());
                    viewHolder.tv_value1.setText(node.getFvalue1());
                    viewHolder.tv_value2.setText(node.getFvalue2());
                    viewHolder.tv_value3.setText(node.getFvalue3());
                    viewHolder.tv_value5.setText(node.getFvalue5());

                break;
            default:
                break;
        }
        return convertView;
    }
    /**
     * Groups the views looked up for one detail row during a single getConvertView call.
     */
    class ViewHolder {
        TextView tv_time;
        TextView tv_value1;
        TextView tv_value2;
        TextView tv_value3;
        TextView tv_value5;
        ImageView iv_warning;
    }
}
