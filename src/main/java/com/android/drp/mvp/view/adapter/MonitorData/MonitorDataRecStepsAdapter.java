/*
 * Draws an expandable list of step records, choosing the layout from each Node's level. A level 1
 * header splits the node name at spaces and puts the first two parts into two text views. A level
 * 2 row fills four summary labels from Fvalue1, 2, 3 and 5, a slow group from Fvalue10 to 13, and
 * a fast group from Fvalue6 to 9. The constructor and onListDataChange only forward to
 * ExpandRefreshHeaderListViewAdapter. Rows are inflated new on every level 1 or 2 call.
 */
package com.android.drp.mvp.view.adapter.MonitorData;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.Constants;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.Node;
import com.android.drp.mvp.view.adapter.ExpandRefreshHeaderListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * UserRecSteps is a generic type variable, not the record class itself. This adapter reads rows
 * only through Node.
 */
public class MonitorDataRecStepsAdapter<UserRecSteps> extends ExpandRefreshHeaderListViewAdapter<UserRecSteps> {
    private List<UserRecSteps> mList = new ArrayList<>();

    public MonitorDataRecStepsAdapter(ListView mListView, Context context, List<UserRecSteps> list, int defaultExpandLevel) throws IllegalAccessException {
        super(mListView, context, list, defaultExpandLevel);
    }

    public void onDataChange(List<UserRecSteps> mList) {
    }

    @Override
    public void onListDataChange(List<UserRecSteps> mList, int defaultExpandLevel) throws IllegalAccessException {
        super.onListDataChange(mList, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {

        // Levels other than 1 and 2 return the incoming convertView unchanged, possibly null.
        switch (node.getLevel()) {
            case 1:
                convertView = mInflater.inflate(R.layout.list_item_first, null);
                TextView textView = (TextView) convertView.findViewById(R.id.textView);
                TextView textView2 = (TextView) convertView.findViewById(R.id.textView2);
                // split(" ") cuts at every single space. "a b c" gives three parts, so "a" goes to
                // textView, "b" to textView2, and "c" is dropped. A name without spaces gives one
                // part, so textView2 keeps its layout text. " a" gives "" and "a". An empty name
                // gives one empty part, so textView shows nothing. A null name throws
                // NullPointerException here.
                String[] dates = node.getName().split(" ");
                if (dates.length < 2) {
                    textView.setText(dates[0]);
                } else {
                    textView.setText(dates[0]);
                    textView2.setText(dates[1]);
                }
                // Each header row also writes 0 into the static Constants.position, as every
                // adapter in this package does.
                Constants.position = 0;
                break;
            case 2:
                ViewHolder viewHolder = new ViewHolder();
                // The detail row has no time label, unlike the other adapters, so the node name is
                // not shown at level 2.
                convertView = mInflater.inflate(R.layout.list_item_rec_steps, null);
                viewHolder.tv_value1 = (TextView) convertView.findViewById(R.id.tv_value1);
                viewHolder.tv_value2 = (TextView) convertView.findViewById(R.id.tv_value2);
                viewHolder.tv_value3 = (TextView) convertView.findViewById(R.id.tv_value3);
                viewHolder.tv_value5 = (TextView) convertView.findViewById(R.id.tv_value5);

                viewHolder.tv_slow_step = (TextView) convertView.findViewById(R.id.tv_slow_step);
                viewHolder.tv_slow_km = (TextView) convertView.findViewById(R.id.tv_slow_km);
                viewHolder.tv_slow_kcal = (TextView) convertView.findViewById(R.id.tv_slow_kcal);
                viewHolder.tv_slow_min = (TextView) convertView.findViewById(R.id.tv_slow_min);

                viewHolder.tv_fast_step = (TextView) convertView.findViewById(R.id.tv_fast_step);
                viewHolder.tv_fast_km = (TextView) convertView.findViewById(R.id.tv_fast_km);
                viewHolder.tv_fast_kcal = (TextView) convertView.findViewById(R.id.tv_fast_kcal);
                viewHolder.tv_fast_min = (TextView) convertView.findViewById(R.id.tv_fast_min);

                // The summary labels take Fvalue1, 2, 3 and 5; Fvalue4 does not appear.
                viewHolder.tv_value1.setText(node.getFvalue1());
                viewHolder.tv_value2.setText(node.getFvalue2());
                viewHolder.tv_value3.setText(node.getFvalue3());
                viewHolder.tv_value5.setText(node.getFvalue5());

                // Fvalue10 to Fvalue13 hold the slow step, min, kcal and km (UserRecSteps), and
                // Fvalue6 to Fvalue9 the same fast fields. This order differs from the lookups
                // above, so keep each setter paired with its getter number.
                viewHolder.tv_slow_step.setText(node.getFvalue10());
                viewHolder.tv_slow_min.setText(node.getFvalue11());
                viewHolder.tv_slow_kcal.setText(node.getFvalue12());
                viewHolder.tv_slow_km.setText(node.getFvalue13());

                viewHolder.tv_fast_step.setText(node.getFvalue6());
                viewHolder.tv_fast_min.setText(node.getFvalue7());
                viewHolder.tv_fast_kcal.setText(node.getFvalue8());
                viewHolder.tv_fast_km.setText(node.getFvalue9());

                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Holds the four summary labels and the slow and fast groups of one step row while
     * getConvertView fills them.
     */
    class ViewHolder {
        TextView tv_value1;
        TextView tv_value2;
        TextView tv_value3;
        TextView tv_value5;
        TextView tv_slow_step;
        TextView tv_slow_km;
        TextView tv_slow_kcal;
        TextView tv_slow_min;
        TextView tv_fast_step;
        TextView tv_fast_km;
        TextView tv_fast_kcal;
        TextView tv_fast_min;
    }
}
