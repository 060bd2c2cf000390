/*
 * Draws an expandable list of blood glucose records, choosing the row layout from each Node's
 * level. Level 1 rows are headers that show the node name. Level 2 rows show a time, a measurement
 * type picked from the numeric code in Fvalue1, the value in Fvalue2, a yellow or red alarm icon
 * chosen by Fflag, and a tv_in_type label shown when FinType is "1". The constructor and
 * onListDataChange only pass their arguments to ExpandRefreshHeaderListViewAdapter. Rows are
 * inflated new on each call, so the branches only switch things on.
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
 * UserRecGlu is a type variable of this class, not a concrete type. Rows are built from Node
 * alone.
 */
public class MonitorDataBloodGlucoseAdapter<UserRecGlu> extends ExpandRefreshHeaderListViewAdapter<UserRecGlu> {
    private List<UserRecGlu> mList = new ArrayList<>();
    public MonitorDataBloodGlucoseAdapter(ListView mListView, Context context, List<UserRecGlu> list, int defaultExpandLevel) throws IllegalAccessException {
        super(mListView, context, list, defaultExpandLevel);
    }

    public void onDataChange(List<UserRecGlu> mList) {
    }
    @Override
    public void onListDataChange(List<UserRecGlu> mList, int defaultExpandLevel) throws IllegalAccessException {
        super.onListDataChange(mList, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {

        // Any level other than 1 or 2 returns the convertView it was given, possibly null.
        switch (node.getLevel()) {
            case 1:
                    convertView = mInflater.inflate(R.layout.list_item_first, null);
                    TextView textView = (TextView) convertView.findViewById(R.id.textView);
                    textView.setText(node.getName());
                // Sets the shared static Constants.position back to 0 each time a header row is
                // built.
                Constants.position = 0;

                break;
            case 2:
                ViewHolder viewHolder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.list_item_blood_glucose, null);
                    viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
                    viewHolder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
                    viewHolder.iv_warning = (ImageView) convertView.findViewById(R.id.iv_warning);
                    viewHolder.tv_in_type = (TextView) convertView.findViewById(R.id.tv_in_type);

                    viewHolder.tv_time.setText(node.getName());
                    // Fvalue1 must be a decimal integer string. A null, blank or non-numeric value
                    // makes Integer.parseInt throw NumberFormatException out of getConvertView.
                    // The codes 0 to 4 each select one type string; any other number, for example
                    // 7, matches no branch, and tv_type keeps the text from its layout. Each
                    // comparison parses again, so code 4 is parsed five times before it matches.
                    if (Integer.parseInt(node.getFvalue1()) == 0) {
                        viewHolder.tv_type.setText(convertView.getResources().getString(R.string.type_blood_glucose_value0));
                    } else if (Integer.parseInt(node.getFvalue1()) == 1) {
                        viewHolder.tv_type.setText(convertView.getResources().getString(R.string.type_blood_glucose_value1));
                    } else if (Integer.parseInt(node.getFvalue1()) == 2) {
                        viewHolder.tv_type.setText(convertView.getResources().getString(R.string.type_blood_glucose_value2));
                    } else if (Integer.parseInt(node.getFvalue1()) == 3) {
                        viewHolder.tv_type.setText(convertView.getResources().getString(R.string.type_blood_glucose_value3));
                    } else if (Integer.parseInt(node.getFvalue1()) == 4) {
                        viewHolder.tv_type.setText(convertView.getResources().getString(R.string.type_blood_glucose_value4));
                    }
                viewHolder.tv_value.setText(node.getFvalue2());
                    // An Fflag of "1" shows the yellow alarm and "2" shows the red one. A null,
                    // blank or other value matches neither branch, so iv_warning keeps the
                    // visibility set in the layout. The row was inflated just above, so no earlier
                    // row's icon can carry over.
                    if (!StringUtils.isTrimEmpty(node.getFflag()) && "1".equals(node.getFflag())) {
                        viewHolder.iv_warning.setVisibility(View.VISIBLE);
                        viewHolder.iv_warning.setImageResource(R.mipmap.alarm_yellow);
                    } else if (!StringUtils.isTrimEmpty(node.getFflag()) && "2".equals(node.getFflag())) {
                        viewHolder.iv_warning.setVisibility(View.VISIBLE);
                        viewHolder.iv_warning.setImageResource(R.mipmap.alarm_red);
                    }
                    // Only an FinType of "1" makes tv_in_type visible; any other value leaves the
                    // layout's default visibility.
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
     * Holds the views found for one detail row while getConvertView fills them.
     */
    class ViewHolder {
        TextView tv_time;
        TextView tv_type;
        TextView tv_value;
        ImageView iv_warning;
        TextView tv_in_type;
    }
}
