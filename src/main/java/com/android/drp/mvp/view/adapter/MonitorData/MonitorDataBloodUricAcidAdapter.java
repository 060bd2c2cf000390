/*
 * Draws an expandable list of blood uric acid records, with each Node's level choosing the layout.
 * Level 1 yields a header with the node name. Level 2 yields a row with a time, the single value
 * Fvalue1, an alarm icon that Fflag turns yellow or red, and a tv_in_type label shown for an
 * FinType of "1". The constructor and onListDataChange simply forward to
 * ExpandRefreshHeaderListViewAdapter. Each level 1 or 2 row is a fresh inflation, so the code
 * never resets views.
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
 * UserRecBua is a generic type variable rather than a concrete class; the adapter reads rows
 * through Node only.
 */
public class MonitorDataBloodUricAcidAdapter<UserRecBua> extends ExpandRefreshHeaderListViewAdapter<UserRecBua> {
    private List<UserRecBua> mList = new ArrayList<>();
    public MonitorDataBloodUricAcidAdapter(ListView mListView, Context context, List<UserRecBua> list, int defaultExpandLevel) throws IllegalAccessException {
        super(mListView, context, list, defaultExpandLevel);
    }

    public void onDataChange(List<UserRecBua> mList) {
    }
    @Override
    public void onListDataChange(List<UserRecBua> mList, int defaultExpandLevel) throws IllegalAccessException {
        super.onListDataChange(mList, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {

        // Unknown levels return the given convertView untouched, which may be null.
        switch (node.getLevel()) {
            case 1:
                    convertView = mInflater.inflate(R.layout.list_item_first, null);
                    TextView textView = (TextView) convertView.findViewById(R.id.textView);
                    textView.setText(node.getName());
                // Resets the static Constants.position to 0 on each header row built.
                Constants.position = 0;

                break;
            case 2:
                ViewHolder viewHolder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.list_item_blood_uric_acid, null);
                    viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    // The holder field tv_value1 points at the layout id tv_value, the only value
                    // label in this row.
                    viewHolder.tv_value1 = (TextView) convertView.findViewById(R.id.tv_value);
                viewHolder.iv_warning = (ImageView) convertView.findViewById(R.id.iv_warning);
                viewHolder.tv_in_type = (TextView) convertView.findViewById(R.id.tv_in_type);

                    viewHolder.tv_time.setText(node.getName());
                    viewHolder.tv_value1.setText(node.getFvalue1());
                // An Fflag of "1" selects the yellow alarm and "2" the red. A null or blank flag,
                // or any other string, shows no change from the layout's icon state.
                if (!StringUtils.isTrimEmpty(node.getFflag()) && "1".equals(node.getFflag())) {
                    viewHolder.iv_warning.setVisibility(View.VISIBLE);
                    viewHolder.iv_warning.setImageResource(R.mipmap.alarm_yellow);
                } else if (!StringUtils.isTrimEmpty(node.getFflag()) && "2".equals(node.getFflag())) {
                    viewHolder.iv_warning.setVisibility(View.VISIBLE);
                    viewHolder.iv_warning.setImageResource(R.mipmap.alarm_red);
                }
                // tv_in_type is shown only when FinType equals "1".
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
     * Groups one uric acid row's views for a single getConvertView call.
     */
    class ViewHolder {
        TextView tv_time;
        TextView tv_value1;
        ImageView iv_warning;
        TextView tv_in_type;
    }
}
