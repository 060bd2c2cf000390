/*
 * Shows a paged, expandable list of blood pressure records for either the signed-in user or a
 * patient account from the arguments, filtered by start and end dates picked in a shared date
 * picker. Date picks, pull-to-refresh, reloadDate and initData set the page counter start to 0 and
 * call doGetMonitorDataRecord. Load-more calls it one second later with the current start. Each
 * request asks for limit rows at offset limit*start. The callback drops responses that no longer
 * match the current generation or page, and advances start only when rows arrived.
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
import com.android.drp.mvp.model.MonitorBean.ExpandNode.Node;
import com.android.drp.mvp.model.MonitorBean.UserRecBp;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.adapter.ExpandRefreshHeaderListViewAdapter;
import com.android.drp.mvp.view.adapter.MonitorData.MonitorDataBloodPressureAdapter;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.MonitorDataDealingUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.ListView.LoadListView;
import com.android.drp.widget.datepicker.CustomDatePicker;
import com.blankj.utilcode.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * <pre>
 *     desc : 血压日志fragment
 * </pre>
 */

public class MonitorDataBloodPressureRecordFragment extends BaseFragment implements View.OnClickListener , LoadListView.ILoadListener, LoadListView.OnRefreshListener{
    @BindView(R.id.lv_start_time)
    LinearLayout lv_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.lv_end_time)
    LinearLayout lv_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.list_view)
    LoadListView listView;
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;

    /**
     * Pattern yyyy-MM-dd supplies the picker's upper bound and the default date for an empty
     * label.
     */
    private SimpleDateFormat sdf;
    private CustomDatePicker customDatePicker;
    /**
     * Tells the shared picker's handler which label to fill. onClick sets it before showing the
     * picker.
     */
    private boolean isStartTime = true;
    /**
     * listView数据适配器
     */
    private ExpandRefreshHeaderListViewAdapter mAdapter;

    private String patient_account;

    /**
     * 单页显示条数
     */
    private int limit = 50;
    /**
     * 起始数据
     */
    private int start = 0;

    /**
     * 首页请求序号
     */
    private int requestGeneration = 0;

    /**
     * 是否是自己
     */
    private boolean is_oneself = false;

    /**
     * The bundle should carry the boolean is_oneself and, when that is false, the string
     * patient_account, both read in initData.
     */
    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new MonitorDataBloodPressureRecordFragment();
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
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        // The picked text is cut at its first space to keep the date part. Either branch then
        // restarts at page 0 using both labels' current text.
        customDatePicker = new CustomDatePicker(mContext, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (isStartTime){
                    tv_start_time.setText(time.split(" ")[0] );
                    start = 0;
                    doGetMonitorDataRecord();
                }else {
                    tv_end_time.setText(time.split(" ")[0] );
                    start = 0;
                    doGetMonitorDataRecord();
                }
            }
        }, "2010-01-01", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // Arguments must have been set, as getInstance does, or this line throws. patient_account
        // is read only for another user's records.
        is_oneself = getArguments().getBoolean("is_oneself");
        if (!is_oneself){
            patient_account = getArguments().getString("patient_account");
        }

        // The first load uses the date labels exactly as they are, which may still be empty.
        doGetMonitorDataRecord();
    }

    /**
     * Entry point for other code to refetch the first page with the current filters.
     */
    public void reloadDate(){
        start = 0;
        doGetMonitorDataRecord();
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.lv_end_time:
                isStartTime = false;
                // Opens the picker at the label's date, or at today when the label is blank or
                // only whitespace.
                customDatePicker.show(StringUtils.isTrimEmpty(tv_end_time.getText().toString())? sdf.format(new Date()) : tv_end_time.getText().toString());
                break;
            case R.id.lv_start_time:
                isStartTime = true;
                customDatePicker.show(StringUtils.isTrimEmpty(tv_start_time.getText().toString())? sdf.format(new Date()) : tv_start_time.getText().toString());
                break;
        }
    }

    @Override
    public void onLoad() {
        // The handler posts to the current thread's looper. After 1000 ms it fetches using start
        // as it is at that moment, not at scroll time.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doGetMonitorDataRecord();
            }
        },1000);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh discards paging and reloads page 0.
        start = 0;
        doGetMonitorDataRecord();
    }


    /**
     * 获取用户血压记录
     */
    private void doGetMonitorDataRecord() {
        // Any exception while building the request is printed and no request is sent.
        try {
            // Only first-page requests open a new generation. If one moves requestGeneration from
            // 3 to 4, any response still carrying 3 is ignored.
            if (start == 0) {
                requestGeneration++;
            }
            final int generation = requestGeneration;
            // Snapshot of the page this request asked for, compared against start when the
            // response arrives.
            final int requestStart = start;
            OnSuccessAndFaultListener onSuccessAndFaultSub = new OnSuccessAndFaultListener<BaseResultBean<List<UserRecBp>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<UserRecBp>> result) {
                    // Example: two loads are sent while start is 1. The first reply moves start to
                    // 2, so the second reply (requestStart 1) is dropped rather than repeating the
                    // page.
                    if (generation != requestGeneration || requestStart != start) {
                        return;
                    }
                    // Comparing as text accepts a numeric or string code of 1.
                    if ("1".equals(""+result.code)) {
                        List<UserRecBp> list = MonitorDataDealingUtil.sortGradeByAddParentNode(result.entity);
                        try {
                            //列表配置
                            if (mAdapter == null || start == 0) {
                                // A first-page result replaces any existing adapter, discarding
                                // earlier pages. Later pages go to onListDataChange instead.
                                mAdapter = new MonitorDataBloodPressureAdapter<>(listView, mContext, list, 1);
                                mAdapter.setOnExpandNodeClickListener(new ExpandRefreshHeaderListViewAdapter.OnExpandNodeClickListener() {
                                    @Override
                                    public void onClick(Node node, List<Node> visibleNodes, View view, int position) {
                                        // A leaf click clears every visible node's selection, then
                                        // selects that node, so at most one visible leaf stays
                                        // selected. Other clicks only redraw.
                                        if (node.isLeaft()) {
                                            for (Node n : visibleNodes) n.setSelected(false);
                                            node.setSelected(true);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                                listView.setAdapter(mAdapter);
                            } else {
                                mAdapter.onListDataChange(list, 1);
                            }

                            // Only first-page requests close the pull-to-refresh header.
                            if (start == 0) {
                                listView.onRefreshComplete();
                            }

                            // start advances only on a non-empty page. Page 0 with rows sets start
                            // to 1, so the next offset is 50. An empty page leaves start
                            // unchanged, so the next load asks for the same offset again.
                            if (null != result.entity && result.entity.size() > 0) {
                                if (start == 0) {
                                    tv_no_record.setVisibility(View.GONE);
                                }
                                start++;
                            } else {
                                // The no-record label appears only when the first page is empty.
                                // An empty later page leaves it hidden.
                                if (start == 0) {
                                    tv_no_record.setVisibility(View.VISIBLE);
                                }
                            }

                            // Every outcome ends the load-more state, so loading can be triggered
                            // again.
                            listView.loadComplete();
                        } catch (IllegalAccessException e) {
                            ToastSimple.show(mContext,"实例化适配器失败");
                            if (start == 0) {
                                listView.onRefreshComplete();
                            }
                            listView.loadComplete();
                        }
                    } else {
                        // A non-success code leaves the list as it is and only closes the
                        // indicators.
                        if (start == 0) {
                            listView.onRefreshComplete();
                        }
                        listView.loadComplete();
                    }
                }
            };
            OnSuccessAndFaultSub<ResponseBody> subscriber = new OnSuccessAndFaultSub(onSuccessAndFaultSub, mContext, false);
            // Records belong to the signed-in account when is_oneself is true, otherwise to
            // patient_account.
            String faccount = is_oneself? AppManager.getUserAccount() : patient_account;
            String startTimeS = tv_start_time.getText().toString();
            String endTimeS = tv_end_time.getText().toString();
            // The offset is limit times the page number: at start 2 the request skips 100 rows and
            // asks for 50. The label texts are sent as shown, even when empty.
            MonitorDataServiceApi.doLoadMonitorBp(subscriber,faccount,startTimeS ,endTimeS, limit, limit * start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
