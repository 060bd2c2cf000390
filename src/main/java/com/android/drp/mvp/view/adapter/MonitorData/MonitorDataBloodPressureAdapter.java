/*
 * Draws an expandable list of blood pressure records, where each Node's level decides which layout
 * to inflate. Level 1 is a header showing the node name. Level 2 places Fvalue1, Fvalue2 and
 * Fvalue3 in the tv_ssy, tv_szy and tv_xl labels beside the time. It then sets a yellow or red
 * alarm icon from Fflag, and shows tv_in_type when FinType is "1". The constructor and
 * onListDataChange only hand their arguments to ExpandRefreshHeaderListViewAdapter.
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
 * UserRecBp is a type variable of the class; rows read only Node, never this type.
 */
public class MonitorDataBloodPressureAdapter<UserRecBp> extends ExpandRefreshHeaderListViewAdapter<UserRecBp> {
    private List<UserRecBp> mList = new ArrayList<>();

    public MonitorDataBloodPressureAdapter(ListView mListView, Context context, List<UserRecBp> list, int defaultExpandLevel) throws IllegalAccessException {
        super(mListView, context, list, defaultExpandLevel);
    }

    public void onDataChange(List<UserRecBp> mList) {
    }

    @Override
    public void onListDataChange(List<UserRecBp> mList, int defaultExpandLevel) throws IllegalAccessException {
        super.onListDataChange(mList, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {

        // A level other than 1 or 2 returns the received convertView unchanged, and it may be
        // null.
        switch (node.getLevel()) {
            case 1:
                convertView = mInflater.inflate(R.layout.list_item_first, null);
                TextView textView = (TextView) convertView.findViewById(R.id.textView);
                textView.setText(node.getName());
                // Writes 0 into the static Constants.position whenever a header is built.
                Constants.position = 0;

                break;
            case 2:
                ViewHolder viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.list_item_blood_pressure, null);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                // The holder fields use shorter names than the layout ids: tv_ssy maps to
                // tv_value_ssy, tv_szy to tv_value_szy, and tv_xl to tv_value_xl.
                viewHolder.tv_ssy = (TextView) convertView.findViewById(R.id.tv_value_ssy);
                viewHolder.tv_szy = (TextView) convertView.findViewById(R.id.tv_value_szy);
                viewHolder.tv_xl = (TextView) convertView.findViewById(R.id.tv_value_xl);
                viewHolder.iv_warning = (ImageView) convertView.findViewById(R.id.iv_warning);
                viewHolder.tv_in_type = (TextView) convertView.findViewById(R.id.tv_in_type);

                viewHolder.tv_time.setText(node.getName());
                viewHolder.tv_ssy.setText(node.getFvalue1());
                viewHolder.tv_szy.setText(node.getFvalue2());
                viewHolder.tv_xl.setText(node.getFvalue3());

                // Fflag "1" gives the yellow alarm and "2" the red. Any other value, null or blank
                // included, leaves iv_warning as the freshly inflated layout has it.
                if (!StringUtils.isTrimEmpty(node.getFflag()) && "1".equals(node.getFflag())) {
                    viewHolder.iv_warning.setVisibility(View.VISIBLE);
                    viewHolder.iv_warning.setImageResource(R.mipmap.alarm_yellow);
                } else if (!StringUtils.isTrimEmpty(node.getFflag()) && "2".equals(node.getFflag())) {
                    viewHolder.iv_warning.setVisibility(View.VISIBLE);
                    viewHolder.iv_warning.setImageResource(R.mipmap.alarm_red);
                }
                // Only an FinType of "1" reveals tv_in_type.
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
     * Holds the views of one blood pressure detail row while it is being filled.
     */
    class ViewHolder {
        TextView tv_time;
        TextView tv_ssy;
        TextView tv_szy;
        TextView tv_xl;
        ImageView iv_warning;
        TextView tv_in_type;
    }
}
