/*
 * Shows a patient's blood uric acid records as a paged, expandable list filtered by a start and
 * end date. Picking a date, pulling to refresh, reloadDate and the first load all reset the page
 * counter to 0 and call doGetMonitorDataRecord, while scrolling to the end loads the next page
 * after a one-second delay. Each request is sent for the user's own account or for the patient
 * account from the arguments, using the two date texts and an offset of limit times the page
 * counter. A response is applied only if the page counter has not changed since it was sent: page
 * 0 rebuilds the adapter, and later pages are passed to the existing adapter.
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
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.Node;
import com.android.drp.mvp.model.MonitorBean.UserRecBua;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.adapter.ExpandRefreshHeaderListViewAdapter;
import com.android.drp.mvp.view.adapter.MonitorData.MonitorDataBloodUricAcidAdapter;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.MonitorDataDealingUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.ListView.LoadListView;
import com.android.drp.widget.datepicker.CustomDatePicker;
import com.blankj.utilcode.util.StringUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MonitorDataBloodUricAcidRecordFragment extends BaseFragment
        implements View.OnClickListener, LoadListView.ILoadListener,
        LoadListView.OnRefreshListener {
    @BindView(R.id.list_view)
    LoadListView listView;

    @BindView(R.id.tv_no_record)
    TextView tv_no_record;

    @BindView(R.id.lv_start_time)
    LinearLayout lv_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    private String startv;

    @BindView(R.id.lv_end_time)
    LinearLayout lv_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    private String endv;

    /**
     * Built once in initWidget with the pattern yyyy-MM-dd; it formats today's date for the
     * picker's upper bound and as the default shown date.
     */
    private SimpleDateFormat sdf;

    private CustomDatePicker customDatePicker;
    private boolean isStartTime = true;  // 是开始时间吗？开始时间和结束时间用同一个datepicker


    private ExpandRefreshHeaderListViewAdapter mAdapter;

    private String patient_account;// 患者Id
    private boolean is_oneself = false;// 查看本人监测数据记录？
    private int limit = 50;// 单一请求的数据量
    /**
     * Counts pages, not rows: the request offset is limit * start, so with limit 50 and start 2
     * the server is asked for rows from offset 100.
     */
    private int start = 0;// 单次请求位置

    /**
     * The bundle must carry is_oneself and, when that is false, patient_account; initData reads
     * both.
     */
    public static Fragment getInstance(Bundle bundle) {
        MonitorDataBloodUricAcidRecordFragment fragment = new MonitorDataBloodUricAcidRecordFragment();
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

        // The picker allows dates from 2010-01-01 to today. The handler keeps only the text before
        // the first space, which is the date part. It resets start to 0 so the new range is
        // fetched from the first page and the adapter is rebuilt.
        customDatePicker = new CustomDatePicker(mContext, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                if (isStartTime) {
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

        // getArguments must not be null here, so the fragment has to be created with a bundle, as
        // getInstance does.
        is_oneself = getArguments().getBoolean("is_oneself");
        if (!is_oneself) {
            patient_account = getArguments().getString("patient_account");
        }

        doGetMonitorDataRecord();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_start_time:
                isStartTime = true;
                // The picker opens on the date already shown, or on today when that text is blank
                // or only whitespace.
                customDatePicker.show(StringUtils.isTrimEmpty(tv_start_time.getText()
                        .toString()) ? sdf.format(new Date()) :
                        tv_start_time.getText().toString());
                break;

            case R.id.lv_end_time:
                isStartTime = false;
                customDatePicker.show(StringUtils.isTrimEmpty(tv_end_time.getText()
                        .toString()) ? sdf.format(new Date()) :
                        tv_end_time.getText().toString());
                break;
        }
    }

    /**
     * Lets other code reload the list from the first page with the dates currently shown.
     */
    public void reloadDate() {
        start = 0;
        doGetMonitorDataRecord();
    }

    @Override
    public void onLoad() {

        // Waits 1000 ms before fetching; start is not reset, so the next page is requested and
        // added to the existing adapter.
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
        try {
            // Snapshot of the page this request asks for, checked again when the response arrives.
            final int requestStart = start;
            OnSuccessAndFaultListener<BaseResultBean<List<UserRecBua>>> _return =
                    new OnSuccessAndFaultListener<BaseResultBean<List<UserRecBua>>>() {
                        @Override
                        public void onSuccess(BaseResultBean<List<UserRecBua>> is) {
                            // A response is dropped when start has changed meanwhile; for example,
                            // a refresh that sets start to 0 while page 2 is loading causes the
                            // page 2 result to be ignored.
                            if(requestStart != start){
                                return;
                            }
                            // code is turned into a string so any type compares the same way. Any
                            // code other than "1" leaves the list and the hint untouched and only
                            // ends the loading indicators.
                            if ("1".equals(is.code + "")) {

                                List<UserRecBua> userRecBua =
                                        MonitorDataDealingUtil.sortBloodUricAcidGradeByAddParentNode(is.entity);
                                // 刷新数据
                                try {
                                    // A first page, or a missing adapter, gets a new adapter with
                                    // its click listener; later pages go to onListDataChange on
                                    // the current adapter.
                                    if (mAdapter == null || start == 0) {
                                        mAdapter =
                                                new MonitorDataBloodUricAcidAdapter(listView,
                                                        getActivity(),
                                                        userRecBua, 1);
                                        mAdapter.setOnExpandNodeClickListener(new
                                                                                ExpandRefreshHeaderListViewAdapter.OnExpandNodeClickListener() {
                                                                                    @Override
                                                                                    public void onClick(Node node, List<Node> visibleNodes, View view, int position) {
                                                                                        // Clicking a leaf clears the selection on every
                                                                                        // visible node and selects only that leaf; clicking
                                                                                        // a non-leaf changes no selection.
                                                                                        if (node.isLeaft()) {
                                                                                            for (Node sibling : visibleNodes) {
                                                                                                sibling.setSelected(false);
                                                                                            }

                                                                                            node.setSelected(true);
                                                                                        }
                                                                                        // Runs for every click, so the list is redrawn
                                                                                        // whether or not the selection changed.
                                                                                        mAdapter.notifyDataSetChanged();
                                                                                    }
                                                                                });
                                        listView.setAdapter(mAdapter);
                                    } else {
                                        mAdapter.onListDataChange(userRecBua, 1);
                                    }
                                    // Only the first page comes from a pull-to-refresh or a
                                    // reload, so only then is the refresh header closed.
                                    if (start == 0) {
                                        // 加载数据完毕
                                        listView.onRefreshComplete();
                                    }

                                    // 判断数据结束
                                    if (is.entity != null && is.entity.size() > 0) {
                                        if (start == 0) {
                                            tv_no_record.setVisibility(View.GONE);
                                        }
                                        // start grows only when rows came back; after an empty
                                        // page it stays the same, so the next load-more asks for
                                        // the same offset again.
                                        start++;
                                    } else {
                                        // A null or empty first page shows the no-record hint; an
                                        // empty later page leaves the hint as it was.
                                        if (start == 0) {
                                            tv_no_record.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // Ends the load-more indicator after every successful page,
                                    // empty or not.
                                    listView.loadComplete();

                                } catch (IllegalAccessException e) {
                                    // Reached when constructing the adapter throws
                                    // IllegalAccessException; the list is left unchanged and a
                                    // toast is shown.
                                    ToastSimple.show(DRPApplication.getInstance(),
                                            "实例化适配器失败");
                                }
                            } else {
                                if (start == 0) {
                                    listView.onRefreshComplete();
                                }
                                listView.loadComplete();
                            }
                        }
                    };

            {
                // The user's own account when is_oneself is set, otherwise the patient_account
                // read in initData.
                String faccount = "";
                if (is_oneself) {
                    faccount = AppManager.getUserAccount();
                } else {
                    faccount = patient_account;
                }

                OnSuccessAndFaultSub _Subscriber =
                        new OnSuccessAndFaultSub(_return, getActivity(), false);
                // The date texts are sent exactly as shown in the views, and the offset is limit *
                // start, e.g. 0, 50, 100 for pages 0, 1, 2.
                MonitorDataServiceApi.doGetBua(_Subscriber,
                        faccount,
                        tv_start_time.getText().toString(),
                        tv_end_time.getText().toString(),
                        limit,
                        limit * start);
            }
        } catch (Exception ex) {
            // Any exception while building or sending the request is only printed, and the list
            // keeps its current content.
            ThrowableExtension.printStackTrace(ex);
        }
    }


}
