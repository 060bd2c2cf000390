/*
 * Renders rows of an expandable tree list of alarm records on top of
 * ExpandRefreshHeaderListViewAdapter, which supplies the Node objects and the inflater. Level-1
 * nodes become header rows showing the node name. Level-2 nodes become record rows with a time, a
 * user name and up to three labelled values. The node's Fdatatype code decides which fvalue fields
 * fill those slots and which resource labels go with them. The flag then picks a red or yellow
 * alarm icon or hides it, and header rows reset the shared static Constants.position.
 */
package com.android.drp.mvp.view.adapter.MonitorData;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.Constants;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.Node;
import com.android.drp.mvp.view.adapter.ExpandRefreshHeaderListViewAdapter;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：预警数据列表
 */
@SuppressWarnings("unchecked")
public class MonitorDataWarningAdapter<WarningData> extends ExpandRefreshHeaderListViewAdapter<WarningData> {
    private List<WarningData> mList = new ArrayList<>();

    /**
     * Hands the list, context, data and default expand level to the base adapter unchanged. It
     * propagates IllegalAccessException from the base constructor.
     */
    public MonitorDataWarningAdapter(
            ListView mTree, Context context, List<WarningData> datas,
            int defaultExpandLeval) throws IllegalAccessException {
        super(mTree, context, datas, defaultExpandLeval);
    }

    public void onDataChange(List<WarningData> datas) {
    }

    @Override
    public void onListDataChange(List<WarningData> datas, int defaultExpandLeval) throws IllegalAccessException {
        super.onListDataChange(datas, defaultExpandLeval);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only levels 1 and 2 are handled; for any other level the convertView passed in is
        // returned as is.
        switch (node.getLevel()) {
            case 1:
                // Each call inflates a new view instead of reusing convertView, so the ViewHolder
                // below is only a local bundle of lookups.
                convertView = mInflater.inflate(R.layout.list_item_first, null);
                TextView tv = (TextView) convertView.findViewById(R.id.textView);
                tv.setText(node.getName());
                // Resets the shared static position each time a header row is rendered.
                Constants.position = 0;
                break;
            case 2:
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.list_item_warning, null);

                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_value_name1 = (TextView) convertView.findViewById(R.id.tv_value_name1);
                viewHolder.tv_value_name2 = (TextView) convertView.findViewById(R.id.tv_value_name2);
                viewHolder.tv_value_name3 = (TextView) convertView.findViewById(R.id.tv_value_name3);
                viewHolder.tv_value1 = (TextView) convertView.findViewById(R.id.tv_value1);
                viewHolder.tv_value2 = (TextView) convertView.findViewById(R.id.tv_value2);
                viewHolder.tv_value3 = (TextView) convertView.findViewById(R.id.tv_value3);
                viewHolder.iv_warning = (ImageView) convertView.findViewById(R.id.iv_warning);
                viewHolder.layout_value2 = (LinearLayout) convertView.findViewById(R.id.layout_value2);
                viewHolder.layout_value3 = (LinearLayout) convertView.findViewById(R.id.layout_value3);

                viewHolder.tv_time.setText(node.getName());
                // When fvalue1 matches the logged-in user name from AppManager, the row shows "我"
                // instead. For example, fvalue1 "abc" with user "abc" shows 我, while "xyz" shows
                // xyz. The trim-empty test keeps a blank value from ever matching.
                if (!StringUtils.isTrimEmpty(node.getFvalue1()) && AppManager.getUserName().equals(node.getFvalue1())) {
                    viewHolder.tv_name.setText("我");
                } else {
                    viewHolder.tv_name.setText(node.getFvalue1());//用户名
                }

                // Fdatatype "01" and "03" fill all three slots from fvalue2, fvalue3 and fvalue5.
                // "02", "04" and "05" fill only the first slot, and an unknown code leaves every
                // slot at its layout text.
                if ("01".equals(node.getFdatatype())) {
                    viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.label_monitor_unit_ssy));
                    viewHolder.tv_value_name2.setText(convertView.getResources().getString(R.string.label_monitor_unit_szy));
                    viewHolder.tv_value_name3.setText(convertView.getResources().getString(R.string.label_monitor_unit_xl));
                    viewHolder.tv_value1.setText(node.getFvalue2());
                    viewHolder.tv_value2.setText(node.getFvalue3());
                    viewHolder.tv_value3.setText(node.getFvalue5());
                    // The second and third value blocks are set visible only in the two
                    // three-value branches. Other types leave them at the layout's default
                    // visibility.
                    viewHolder.layout_value2.setVisibility(View.VISIBLE);
                    viewHolder.layout_value3.setVisibility(View.VISIBLE);
                } else if ("02".equals(node.getFdatatype())) {

                    // A null fvalue2 is turned into the empty string because switching on a null
                    // String throws NullPointerException. The empty string matches no case, so the
                    // first label keeps its layout text.
                    switch (node.getFvalue2() == null ? "" : node.getFvalue2()) {
                        // Both one-digit and zero-padded forms are accepted, so "3" and "03" both
                        // select type_blood_glucose_value3.
                        case "0":
                        case "00":
                            viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value0));
                            break;
                        case "1":
                        case "01":
                            viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value1));
                            break;
                        case "2":
                        case "02":
                            viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value2));
                            break;
                        case "3":
                        case "03":
                            viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value3));
                            break;
                        case "4":
                        case "04":
                            viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value4));
                            break;
                    }

                    // For type "02" fvalue2 holds the label code, so the displayed value is taken
                    // from fvalue3.
                    viewHolder.tv_value1.setText(node.getFvalue3());
                } else if ("03".equals(node.getFdatatype())) {
                    viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.label_monitor_xybhd));
                    viewHolder.tv_value_name2.setText(convertView.getResources().getString(R.string.label_monitor_unit_xl));
                    viewHolder.tv_value_name3.setText(convertView.getResources().getString(R.string.label_monitor_body_temperature));
                    viewHolder.tv_value1.setText(node.getFvalue2());
                    viewHolder.tv_value2.setText(node.getFvalue3());
                    viewHolder.tv_value3.setText(node.getFvalue5());
                    viewHolder.layout_value2.setVisibility(View.VISIBLE);
                    viewHolder.layout_value3.setVisibility(View.VISIBLE);
                } else if ("04".equals(node.getFdatatype())) {
                    // Types "04" and "05" differ only in their label; both show fvalue2 in the
                    // first slot.
                    viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.monitor_index_blood_fat));
                    viewHolder.tv_value1.setText(node.getFvalue2());
                } else if ("05".equals(node.getFdatatype())) {
                    viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.label_input_value_blood_uric_acid));
                    viewHolder.tv_value1.setText(node.getFvalue2());
                }


                // Flag "2" is checked before "1" and gets the red icon, while "1" gets the yellow
                // one. In both cases the icon keeps the layout's visibility.
                if (!StringUtils.isTrimEmpty(node.getFflag()) && "2".equals(node.getFflag())) {
                    //危机
                    viewHolder.iv_warning.setImageResource(R.mipmap.alarm_red);
                } else if (!StringUtils.isTrimEmpty(node.getFflag()) && "1".equals(node.getFflag())) {
                    //警告
                    viewHolder.iv_warning.setImageResource(R.mipmap.alarm_yellow);
                } else {
                    // Any other flag, including null or blank, hides the icon with GONE, which
                    // also removes the space it took in the row.
                    viewHolder.iv_warning.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_warning;
        TextView tv_time, tv_name, tv_value_name1, tv_value1, tv_value_name2, tv_value2, tv_value_name3, tv_value3;
        LinearLayout layout_value2, layout_value3;
    }
}
