/*
 * Draws an expandable list of blood oxygen records, with the row layout picked by each Node's
 * level. Level 1 gives a header holding the node name. Level 2 gives a detail row with a time, the
 * three values Fvalue1 to Fvalue3, an alarm icon whose colour follows Fflag, and an extra label
 * shown when FinType is "1". Construction and onListDataChange pass straight through to
 * ExpandRefreshHeaderListViewAdapter. Every level 1 or 2 row is inflated fresh, so nothing is
 * carried from one row to the next.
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
 * UserRecSpo2 is a type variable, not a concrete class; no member of it is read here.
 */
public class MonitorDataBloodOxygenAdapter<UserRecSpo2> extends ExpandRefreshHeaderListViewAdapter<UserRecSpo2> {
    private List<UserRecSpo2> mList = new ArrayList<>();

    public MonitorDataBloodOxygenAdapter(ListView mListView, Context context, List<UserRecSpo2> list, int defaultExpandLevel) throws IllegalAccessException {
        super(mListView, context, list, defaultExpandLevel);
    }

    public void onDataChange(List<UserRecSpo2> mList) {
    }

    @Override
    public void onListDataChange(List<UserRecSpo2> mList, int defaultExpandLevel) throws IllegalAccessException {
        super.onListDataChange(mList, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {

        // Levels outside 1 and 2 return the passed-in convertView as is, which can be null.
        switch (node.getLevel()) {
            case 1:
                convertView = mInflater.inflate(R.layout.list_item_first, null);
                TextView textView = (TextView) convertView.findViewById(R.id.textView);
                textView.setText(node.getName());
                // Each header row drawn resets the static Constants.position to 0.
                Constants.position = 0;

                break;
            case 2:
                ViewHolder viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.list_item_blood_oxygen, null);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_value1 = (TextView) convertView.findViewById(R.id.tv_value1);
                viewHolder.tv_value2 = (TextView) convertView.findViewById(R.id.tv_value2);
                viewHolder.tv_value3 = (TextView) convertView.findViewById(R.id.tv_value3);
                viewHolder.iv_warning = (ImageView) convertView.findViewById(R.id.iv_warning);
                viewHolder.tv_in_type = (TextView) convertView.findViewById(R.id.tv_in_type);

                viewHolder.tv_time.setText(node.getName());
                viewHolder.tv_value1.setText(node.getFvalue1());
                viewHolder.tv_value2.setText(node.getFvalue2());
                viewHolder.tv_value3.setText(node.getFvalue3());

                // For example, an Fflag of "2" skips the first test and shows the red alarm. A
                // null, empty or whitespace-only Fflag fails both tests, and iv_warning stays as
                // the layout declares it.
                if (!StringUtils.isTrimEmpty(node.getFflag()) && "1".equals(node.getFflag())) {
                    viewHolder.iv_warning.setVisibility(View.VISIBLE);
                    viewHolder.iv_warning.setImageResource(R.mipmap.alarm_yellow);
                } else if (!StringUtils.isTrimEmpty(node.getFflag()) && "2".equals(node.getFflag())) {
                    viewHolder.iv_warning.setVisibility(View.VISIBLE);
                    viewHolder.iv_warning.setImageResource(R.mipmap.alarm_red);
                }
                // tv_in_type is only switched to visible for an FinType of exactly "1"; otherwise
                // it keeps its layout visibility.
                if (!StringUtils.isTrimEmpty(node.getFinType()) && "1".equals(node.getFinType())) {
                    viewHolder.tv_in_type.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Collects one detail row's views for the duration of a single getConvertView call.
     */
    class ViewHolder {
        TextView tv_time;
        TextView tv_value1;
        TextView tv_value2;
        TextView tv_value3;
        ImageView iv_warning;
        TextView tv_in_type;
    }
}
