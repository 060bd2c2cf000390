/*
 * Renders rows of an expandable tree list of blood-oxygen records on top of
 * ExpandRefreshHeaderListViewAdapter, which supplies the Node objects and the inflater. Level-1
 * nodes become plain header rows that show the node name. Level-2 nodes become record rows that
 * show a time, two values and an alarm icon picked by the node's flag. Rendering a header row also
 * resets the shared static Constants.position.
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
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：血氧数据列表
 */
public class MonitorDataSpo2GroupAdapter<UserRecSpo2Group> extends ExpandRefreshHeaderListViewAdapter<UserRecSpo2Group> {
    private List<UserRecSpo2Group> mList = new ArrayList<>();

    /**
     * Passes the tree ListView, context, data and default expand level straight to the base
     * adapter, and lets its IllegalAccessException propagate.
     */
    public MonitorDataSpo2GroupAdapter(
            ListView mTree, Context context, List<UserRecSpo2Group> datas,
            int defaultExpandLeval) throws IllegalAccessException {
        super(mTree, context, datas, defaultExpandLeval);
    }

    public void onDataChange(List<UserRecSpo2Group> datas) {
    }

    @Override
    public void onListDataChange(List<UserRecSpo2Group> datas, int defaultExpandLeval) throws IllegalAccessException {
        super.onListDataChange(datas,defaultExpandLeval);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The row type depends only on node level: 1 gives a header, 2 gives a record row, and any
        // other level returns the incoming convertView untouched.
        switch (node.getLevel()) {
            case 1:
                // A fresh view is inflated on every call, so a recycled convertView is never
                // reused, and ViewHolder only groups the views looked up in this call.
                convertView = mInflater.inflate(R.layout.list_item_first, null);
                TextView tv = (TextView) convertView.findViewById(R.id.textView);
                tv.setText(node.getName());
                // Every header render sets this shared static back to 0, and any other code
                // reading Constants.position sees that reset.
                Constants.position = 0;
                break;
            case 2:
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.list_item_rec_spo2_group, null);

                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_value1 = (TextView) convertView.findViewById(R.id.tv_value1);
                viewHolder.tv_value2 = (TextView) convertView.findViewById(R.id.tv_value2);
                viewHolder.iv_warning = (ImageView) convertView.findViewById(R.id.iv_warning);

                viewHolder.tv_time.setText(node.getName());
                viewHolder.tv_value1.setText(node.getFvalue1());
                viewHolder.tv_value2.setText(node.getFvalue2());

                // Flag "1" shows the yellow alarm and "2" the red one. For any other flag,
                // including null or blank, the icon keeps the visibility the layout gives it.
                if (!StringUtils.isTrimEmpty(node.getFflag()) && "1".equals(node.getFflag())) {
                    viewHolder.iv_warning.setVisibility(View.VISIBLE);
                    viewHolder.iv_warning.setImageResource(R.mipmap.alarm_yellow);
                } else if (!StringUtils.isTrimEmpty(node.getFflag()) && "2".equals(node.getFflag())) {
                    viewHolder.iv_warning.setVisibility(View.VISIBLE);
                    viewHolder.iv_warning.setImageResource(R.mipmap.alarm_red);
                }
                break;
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_warning;
        TextView tv_time, tv_value1, tv_value2;
    }
}
