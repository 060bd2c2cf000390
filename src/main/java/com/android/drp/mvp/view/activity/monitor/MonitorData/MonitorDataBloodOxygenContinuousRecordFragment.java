/*
 * Shows a paged, expandable list of continuous blood oxygen record groups between two picked
 * dates, for the logged-in user or a given patient, and opens a detail screen when a child row is
 * tapped. Date changes, pull-to-refresh and load-more all call doGetMonitorDataRecord, which asks
 * the service for limit groups at offset limit*start. Its callback ignores responses sent for an
 * outdated start. It then rebuilds the adapter on page 0 or passes later pages to the existing
 * adapter, copies the received groups into list_spo_record, and advances start only when rows came
 * back.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.content.Intent;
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
import com.android.drp.mvp.model.MonitorBean.UserRecSpo2Group;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.adapter.ExpandRefreshHeaderListViewAdapter;
import com.android.drp.mvp.view.adapter.MonitorData.MonitorDataSpo2GroupAdapter;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.MonitorDataDealingUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.ListView.LoadListView;
import com.android.drp.widget.datepicker.CustomDatePicker;
import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MonitorDataBloodOxygenContinuousRecordFragment extends BaseFragment implements View.OnClickListener, LoadListView.ILoadListener, LoadListView.OnRefreshListener {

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
     * Queried account when is_oneself is false. It stays null for one's own data, in which case
     * AppManager supplies the account for each request and for the detail screen.
     */
    private String patient_account;
    private SimpleDateFormat sdf;
    private CustomDatePicker customDatePicker;
    private boolean isStartTime = true;//true设置开始时间，false设置结束时间
    /**
     * Page size of 50 groups. The offset sent to the service is limit*start.
     */
    private int limit = 50;
    /**
     * Zero-based page index shared by every fetch path. Refresh and date changes reset it to 0,
     * and each non-empty page adds one, so after three full pages the next request uses offset
     * 150.
     */
    private int start = 0;
    private boolean is_oneself = false;

    /**
     * The groups received since the last first-page load. Page 0 creates a new list, and each
     * later page is added to it.
     */
    private List<UserRecSpo2Group> list_spo_record;//血氧集合

    private ExpandRefreshHeaderListViewAdapter mAdapter;

    /**
     * args must contain is_oneself and, for another user's data, patient_account. initData reads
     * them from getArguments() directly.
     */
    public static Fragment getInstance(Bundle args){
        MonitorDataBloodOxygenContinuousRecordFragment recordFragment =new MonitorDataBloodOxygenContinuousRecordFragment();
        recordFragment.setArguments(args);
        return recordFragment;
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
        sdf=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now=sdf.format(new Date());
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Keeps only the date part before the first space, then reloads from page 0 so the
                // list matches the new range.
                if(isStartTime)
                {
                    tv_start_time.setText(time.split(" ")[0]);
                    start=0;
                    doGetMonitorDataRecord();
                }
                else
                {
                    tv_end_time.setText(time.split(" ")[0]);
                    start=0;
                    doGetMonitorDataRecord();
                }
            }
        }, "2010-01-01", now); // 日期范围2010-01-01至今
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }

    @Override
    protected void initData() {
        super.initData();
        // patient_account is read only when viewing someone else's data; otherwise it stays null.
        is_oneself=getArguments().getBoolean("is_oneself");
        if(!is_oneself)
        {
            patient_account=getArguments().getString("patient_account");
        }
        doGetMonitorDataRecord();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.lv_start_time:
                isStartTime =true;
                // The picker opens at the date currently shown, or at today if the field is blank
                // or only whitespace.
                customDatePicker.show(StringUtils.isTrimEmpty(tv_start_time.getText().toString())?sdf.format(new Date()):tv_start_time.getText().toString());
                break;
            case R.id.lv_end_time:
                isStartTime =false;
                customDatePicker.show(StringUtils.isTrimEmpty(tv_end_time.getText().toString())?sdf.format(new Date()):tv_end_time.getText().toString());
                break;
        }
    }

    @Override
    public void onLoad() {
        // Waits one second before requesting the next page, using the value of start at that
        // moment. Handler() posts to the calling thread's Looper.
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
        // Resets the cursor so the response rebuilds the list and any older in-flight page is
        // ignored.
        start=0;
        doGetMonitorDataRecord();
    }

    /**
     * 联网加载数据
     */
    private void doGetMonitorDataRecord() {
        try {
            // Captures the cursor this request was sent for, so a later refresh or date change can
            // be detected in the callback.
            final int requestStart = start;
            OnSuccessAndFaultListener listener=new OnSuccessAndFaultListener<BaseResultBean<List<UserRecSpo2Group>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<UserRecSpo2Group>> result) {
                    // If start changed after this request was sent, for example a page-2 load-more
                    // overtaken by a refresh, the response no longer matches the list and is
                    // dropped.
                    if(requestStart != start){
                        return;
                    }
                    // Only code "1" is success. Other codes end the loading indicators and leave
                    // the list and cursor unchanged.
                    if ("1".equals( result.code+"" )) {
                        // The raw groups pass through MonitorDataDealingUtil before display. Both
                        // the adapter and list_spo_record receive its output, not result.entity.
                        List<UserRecSpo2Group> data=MonitorDataDealingUtil.sortUserRecSpo2GroupGradeByAddParentNode(result.entity);
                        try {
                            // Page 0 (or a missing adapter) builds a fresh adapter and discards
                            // earlier rows. Later pages are passed to the existing one.
                            if(mAdapter==null || start==0)
                            {
                                mAdapter=new MonitorDataSpo2GroupAdapter(listView, getActivity(),data,1);
                                mAdapter.setOnExpandNodeClickListener(new ExpandRefreshHeaderListViewAdapter.OnExpandNodeClickListener() {
                                    @Override
                                    public void onClick(Node node, List visibleli, View view, int position) {
                                        // A tapped leaf becomes the single selected node among the
                                        // visible nodes, and the list is redrawn afterwards
                                        // whatever was tapped.
                                        if(node.isLeaft())
                                        {
                                            for (Object object:visibleli)
                                            {
                                                Node node1=(Node)object;
                                                node1.setSelected(false);
                                            }
                                            node.setSelected(true);
                                            // Only leaves whose parent id is not "0" open the
                                            // detail screen; a leaf under parent id "0" is only
                                            // selected.
                                            if(!"0".equals(node.getParentId())) {
                                                Intent intent = new Intent(getActivity(), MonitorSpo2ContinuousActivity.class);
                                                // fvalue4 is cast to Serializable for the extra, so
                                                // it must hold a serializable value. The activity
                                                // also gets the batch and the same account this list
                                                // was queried for.
                                                intent.putExtra("spo2_list", (Serializable) node.getFvalue4());
                                                intent.putExtra("fbatch", node.getFbatch());
                                                intent.putExtra("user_id", is_oneself ? AppManager.getUserAccount() : patient_account);
                                                startActivity(intent);
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                                listView.setAdapter(mAdapter);
                                // Page 0 starts a new copy, so groups from the previous range or
                                // refresh do not remain in it.
                                list_spo_record=new ArrayList<UserRecSpo2Group>();//血氧集合
                                list_spo_record.addAll(data);
                            }
                            else {
                                mAdapter.onListDataChange(data,1);
                                list_spo_record.addAll(data);
                            }
                            // Only a first-page response closes the pull-to-refresh header.
                            // loadComplete ends the footer state whether or not rows came back.
                            if (start == 0) {
                                listView.onRefreshComplete();
                            }
                            // start advances only on a non-empty page, so an empty later page is
                            // requested again at the same offset on the next load-more. The
                            // no-record text is toggled only for page 0.
                            if (result.entity != null && result.entity.size() > 0) {
                                if (start == 0) {
                                    tv_no_record.setVisibility(View.GONE);
                                }
                                start = start + 1;
                            } else {
                                if (start == 0) {
                                    tv_no_record.setVisibility(View.VISIBLE);
                                }
                            }
                            listView.loadComplete();
                        } catch (IllegalAccessException e) {
                            // The adapter constructor or onListDataChange threw. A toast is shown,
                            // and the refresh and load indicators are not ended on this path.
                            ToastSimple.show(DRPApplication.getInstance(),"实例化适配器失败");
                        }
                    } else {
                        if (start == 0) {
                            listView.onRefreshComplete();
                        }
                        listView.loadComplete();
                    }
                }
            };
            OnSuccessAndFaultSub onSuccessAndFaultSub=new OnSuccessAndFaultSub(listener,getActivity (),false);
            String faccount=patient_account;
            // Own data is always queried under the logged-in account, read again for each request.
            if(is_oneself)
            {
                faccount= AppManager.getUserAccount();
            }
            // Dates are sent exactly as shown in the two text views. The offset is page index
            // times 50, for example 100 for start 2.
            MonitorDataServiceApi.doGetSpoGroup(onSuccessAndFaultSub,faccount,tv_start_time.getText().toString(),tv_end_time.getText().toString(),limit,limit*start,"1",null,null);
        }
        catch (Exception e)
        {
            // Covers only errors while building or sending the request. The response arrives later
            // through the listener, outside this try.
            e.printStackTrace();
        }
    }

}
