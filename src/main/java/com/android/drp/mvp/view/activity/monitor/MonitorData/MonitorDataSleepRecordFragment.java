/*
 * Shows a date-filtered, paged list of oxygen groups of data type "2", either for the signed-in
 * user or for a patient account passed in the arguments. initWidget wires up the two date rows,
 * the list's pull-to-refresh and load-more callbacks, and a shared date picker. initData then
 * reads the arguments and makes the first request. Picking a date, refreshing and loading more all
 * end in doGetMonitorDataRecord, which reads both date texts and the shared page counter start.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.UserRecSpo2Group;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.adapter.ExpandRefreshHeaderListViewAdapter;
import com.android.drp.mvp.view.adapter.MonitorData.MonitorDataSpo2GroupAdapter;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.MonitorDataDealingUtil;
import com.android.drp.widget.ListView.LoadListView;
import com.android.drp.widget.datepicker.CustomDatePicker;
import com.blankj.utilcode.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MonitorDataSleepRecordFragment extends BaseFragment implements View.OnClickListener, LoadListView.ILoadListener, LoadListView.OnRefreshListener {
    private CustomDatePicker customDatePicker;
    /**
     * Decides which date text the shared picker callback writes to; onClick sets it just before it
     * shows the picker.
     */
    private boolean isStartTime = true;
    @BindView(R.id.lv_start_time)
    LinearLayout lv_start_time;
    @BindView(R.id.lv_end_time)
    LinearLayout lv_end_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.list_view)
    LoadListView listView;
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;
    private ExpandRefreshHeaderListViewAdapter mAdapter;
    private int limit = 50;
    /**
     * Page index, not an item offset: the request offset is limit * start, so with limit 50 and
     * start 2 the server is asked for items from 100 on.
     */
    private int start = 0;
    private String patient_account;
    private SimpleDateFormat sdf;
    private String startv, endv;
    private boolean is_oneself = false;

    /**
     * The bundle must carry "is_oneself" and, when that is false, "patient_account", because
     * initData reads both without checks.
     */
    public static Fragment getInstance(Bundle bundle) {
        MonitorDataSleepRecordFragment fragment = new MonitorDataSleepRecordFragment();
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
        // The same format also gives the picker's upper bound, today, as yyyy-MM-dd, matching the
        // text written back into the date views.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                if (isStartTime) {
                    // Only the part before the first space of the picked value is kept. Resetting
                    // start makes the reply rebuild the list from page 0 for the new range.
                    tv_start_time.setText(time.split(" ")[0]);
                    start = 0;
                    doGetMonitorDataRecord();
                } else {
                    tv_end_time.setText(time.split(" ")[0]);
                    start = 0;
                    doGetMonitorDataRecord();
                }

            }
        }, "2010-01-01", now);
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }

    @Override
    protected void initData() {
        super.initData();
        // getBoolean yields false when the key is absent, so a missing flag leads to reading
        // patient_account.
        is_oneself = getArguments().getBoolean("is_oneself");
        if (!is_oneself){
            patient_account = getArguments().getString("patient_account");
        }
        doGetMonitorDataRecord();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_start_time:
                isStartTime = true;
                // Opens the picker on the date currently shown, or on today when the text is
                // blank.
                customDatePicker.show(StringUtils.isTrimEmpty(tv_start_time.getText().toString()) ? sdf.format(new Date()) : tv_start_time.getText().toString());
                break;
            case R.id.lv_end_time:
                isStartTime = false;
                customDatePicker.show(StringUtils.isTrimEmpty(tv_end_time.getText().toString()) ? sdf.format(new Date()) : tv_end_time.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoad() {
        // Fetches after one second; start was already advanced by the last non-empty reply, so
        // this asks for the following page.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doGetMonitorDataRecord();
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        start = 0;
        doGetMonitorDataRecord();
    }

    private void doGetMonitorDataRecord() {
        // Lets a reply be matched to the page it asked for. For example, if a load for page 3 is
        // in flight and the user refreshes, start becomes 0 and the page-3 reply is dropped.
        final int requestStart = start;
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<List<UserRecSpo2Group>>>() {
            @Override
            public void onSuccess(BaseResultBean<List<UserRecSpo2Group>> result) {
                if(requestStart != start){
                    return;
                }
                // Success is code 1; prefixing "" compares the code as text.
                if ("1".equals("" + result.code)) {
                    // Groups go through the sorting helper, which adds parent nodes, before they
                    // reach the adapter.
                    List<UserRecSpo2Group> list = MonitorDataDealingUtil.sortUserRecSpo2GroupGradeByAddParentNode(result.entity);
                    try {
                        // Page 0 builds a new adapter, so earlier rows are discarded, and the
                        // empty-record text shows only when this first page is empty.
                        if (mAdapter == null || start == 0) {
                            mAdapter = new MonitorDataSpo2GroupAdapter<>(listView, getActivity(), list, 1);
                            listView.setAdapter(mAdapter);
                            listView.onRefreshComplete();
                            tv_no_record.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            mAdapter.onListDataChange(list, 1);
                        }
                        // The counter advances only on a non-empty page, so after an empty page
                        // the next load asks for the same offset again.
                        if (!list.isEmpty()) start++;
                        listView.loadComplete();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On any other code the rows and start stay unchanged; only the refresh and
                    // load indicators are stopped.
                    listView.onRefreshComplete();
                    listView.loadComplete();
                }
            }
        };
        // Sleep sessions are the oxygen groups of dataType "2".
        MonitorDataServiceApi.doGetSpoGroup(new OnSuccessAndFaultSub(listener, getActivity(), false), is_oneself ? AppManager.getUserAccount() : patient_account,
                tv_start_time.getText().toString(), tv_end_time.getText().toString(), limit, limit * start, "2", null, null);
    }

}
