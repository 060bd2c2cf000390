/*
 * Shows blood-oxygen records handed in through the fragment arguments under "spo2_list" as an
 * expandable list. The records are sorted and grouped by MonitorDataDealingUtil into parent and
 * child nodes, then shown through a MonitorDataBloodOxygenAdapter. After initData, a short-lived
 * thread passes a one-second delayed task to postUntilViewDestroyed on the shared static handler,
 * and that task builds the list. The refresh and load-more callbacks only end the list's loading
 * states and fetch nothing. If reading or grouping the records throws, the no-record text is shown
 * instead.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.Node;
import com.android.drp.mvp.model.MonitorBean.UserRecSpo2;
import com.android.drp.mvp.view.adapter.ExpandRefreshHeaderListViewAdapter;
import com.android.drp.mvp.view.adapter.MonitorData.MonitorDataBloodOxygenAdapter;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.MonitorDataDealingUtil;
import com.android.drp.widget.ListView.LoadListView;
import com.android.drp.widget.datepicker.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

/**
 * Description: 血氧-连续模式-单次记录
 */

public class MonitorDataBloodOxygenContinuousSingleRecordFragment extends BaseFragment implements View.OnClickListener, LoadListView.ILoadListener, LoadListView.OnRefreshListener {
    @BindView(R.id.list_view)
    LoadListView listView;
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;
    @BindView(R.id.layout_date)
    LinearLayout layout_date;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.lv_end_time)
    LinearLayout lv_end_time;
    @BindView(R.id.lv_start_time)
    LinearLayout lv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    private ExpandRefreshHeaderListViewAdapter mAdapter;
    private CustomDatePicker customDatePicker;

    private SimpleDateFormat sdf;
    private boolean isStartTime = true;
    public static final String TAG = "BloodOxygenChart";

    private int limit = 50;
    private int start = 0;
    /**
     * Static, so every instance shares it. Handler() binds to the Looper of the thread that first
     * initialises this class and throws if that thread has none.
     */
    private static Handler handler = new Handler();
    private List<UserRecSpo2> recSpo2List;

    /**
     * The new thread only schedules the load; the list itself is built later inside the posted
     * Runnable on the handler's thread.
     */
    public class SyncAreaThread implements Runnable {
        @Override
        public void run() {
            postUntilViewDestroyed(handler, new Runnable() {

                @Override
                public void run() {
                    start = 0;
                    doGetMonitorDataRecord();
                }

            }, 1000);
        }
    }


    public MonitorDataBloodOxygenContinuousSingleRecordFragment() {
    }

    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new MonitorDataBloodOxygenContinuousSingleRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_data_record;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        lv_start_time.setOnClickListener(this);
        lv_end_time.setOnClickListener(this);
        listView.setInterface(this);
        listView.setonRefreshListener(this);
        // 隐藏日期
        layout_date.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run after initWidget, because the delayed load uses listView and tv_no_record.
        new Thread(new SyncAreaThread()).start();
    }

    @Override
    public void onClick(View view) {
    }


    /**
     * Ends the load-more footer state after 500 ms without adding rows, so the footer shows
     * briefly and then clears.
     */
    @Override
    public void onLoad() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.loadComplete();
            }
        }, 500);
    }

    /**
     * Ends both the pull-down and load-more states at once and leaves the list contents as they
     * are.
     */
    @Override
    public void onRefresh() {
        listView.onRefreshComplete();
        listView.loadComplete();
    }

    /**
     * 获取单次记录列表
     */
    private void doGetMonitorDataRecord() {
        try {
            // The cast is unchecked. If the arguments or the key are missing, this yields null (or
            // getArguments() itself is null), and the NullPointerException lands in the catch
            // below.
            recSpo2List = (List<UserRecSpo2>) getArguments().getSerializable("spo2_list");

            // Sorts in place by the natural ordering of UserRecSpo2, so that type must be
            // Comparable or this throws ClassCastException.
            Collections.sort(recSpo2List);
            List<UserRecSpo2> list = MonitorDataDealingUtil.sortBloodOxygenGradeByAddParentNode(recSpo2List);
            mAdapter = new MonitorDataBloodOxygenAdapter<UserRecSpo2>(listView, getActivity(), list, 1);
            // A new adapter and listener are built on each call, so the listener always refers to
            // the current mAdapter.
            mAdapter.setOnExpandNodeClickListener(new ExpandRefreshHeaderListViewAdapter.OnExpandNodeClickListener() {
                @Override
                public void onClick(Node node, List<Node> visibleNodes, View view, int position) {
                    //  如果节点为叶子节点,修改其选中状态
                    if (node.isLeaft()) {
                        for (Node vnode : visibleNodes) {
                            vnode.setSelected(false);
                        }
                        node.setSelected(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
            listView.setAdapter(mAdapter);
            listView.loadComplete();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in reading, sorting, grouping or binding ends here and only shows the
            // empty-state text.
            tv_no_record.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 动态设置listview的高度
     */
    public void setListViewHeightBasedOnChildren() {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Both spec arguments of 0 mean MeasureSpec.UNSPECIFIED, so each row reports its
            // natural height with no parent constraint.
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

}
