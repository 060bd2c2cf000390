/*
 * Shows a paged, date-filtered list of step records, either for the signed-in user or for a
 * patient named in the fragment arguments. initWidget wires the date labels, the list's refresh
 * and load-more callbacks and a date picker, and initData reads the arguments and makes the first
 * request. Every request sends the two labels' text and an offset of limit times start. On a good
 * response the first page builds a new adapter and later pages extend it. start is the page index
 * shared by all of these paths, and each response is checked against the value it was requested
 * with.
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
import com.android.drp.mvp.model.MonitorBean.UserRecSteps;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.adapter.ExpandRefreshHeaderListViewAdapter;
import com.android.drp.mvp.view.adapter.MonitorData.MonitorDataRecStepsAdapter;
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

public class MonitorDataSportRecordFragment extends BaseFragment implements View.OnClickListener, LoadListView.ILoadListener, LoadListView.OnRefreshListener {
    private CustomDatePicker customDatePicker;
    private SimpleDateFormat sdf;
    private String startv;
    private String endv;
    /**
     * Picks which label the picker's result goes to; onClick sets it just before showing the
     * picker.
     */
    private boolean isStartTime = true;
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
    private ExpandRefreshHeaderListViewAdapter mAdapter;
    /**
     * Page size; the request offset is limit * start, so start 2 asks from record 100.
     */
    private int limit = 50;
    /**
     * Page index: 0 means first page and is restored by refresh and date changes; it grows by one
     * only after a non-empty page.
     */
    private int start = 0;
    /**
     * Read only when is_oneself is false.
     */
    private String patient_account;
    private boolean is_oneself = false; // 判断是否是自己查看

    /**
     * The bundle should carry "is_oneself" and, when that is false, "patient_account"; initData
     * reads both.
     */
    public static Fragment getInstance(Bundle bundle){
        MonitorDataSportRecordFragment fragment = new MonitorDataSportRecordFragment();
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

        //获取当前时间
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Passed to the picker together with a fixed earliest date, in the same yyyy-MM-dd form
        // the labels hold.
        String now = sdf.format(new Date());

        //时间选择器
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                if (isStartTime) {//开始时间
                    // Keeps the text before the first space, so "yyyy-MM-dd HH:mm" becomes
                    // "yyyy-MM-dd"; text without a space is kept whole.
                    tv_start_time.setText(time.split(" ")[0]);
                    // A new date range must restart at page 0 so the old pages are replaced, not
                    // appended to.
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
        // getArguments must not be null here; a missing "is_oneself" key reads as false.
        is_oneself = getArguments().getBoolean("is_oneself");
        if(!is_oneself){
            patient_account = getArguments().getString("patient_account");
        }
        // Sends whatever text the two labels hold at this point.
        doGetMonitorDataRecord();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lv_start_time: // 开始时间
                // A blank label opens the picker at today's date, otherwise at the label's date.
                isStartTime = true;
                // 日期格式为yyyy-MM-dd
                customDatePicker.show(StringUtils.isTrimEmpty(tv_start_time.getText().toString()) ? sdf.format(new Date()) : tv_start_time.getText().toString());
                break;
            case R.id.lv_end_time: // 结束时间
                isStartTime = false;
                customDatePicker.show(StringUtils.isTrimEmpty(tv_end_time.getText().toString()) ? sdf.format(new Date()) : tv_end_time.getText().toString());
                break;
            default:
                break;
        }
    }

    /** 加载更多回调**/
    @Override
    public void onLoad() {
        // start is not changed here, so after the one-second delay the request asks for the page
        // after the last non-empty one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doGetMonitorDataRecord();
            }
        }, 1000);
    }

    /** 加载更新回调**/
    @Override
    public void onRefresh() {
        // Page 0 makes onSuccess build a fresh adapter instead of appending.
        start = 0;
        doGetMonitorDataRecord();
    }

    private void doGetMonitorDataRecord(){
        try {
            // Captured so a response can tell whether start moved while it was in flight.
            final int requestStart = start;
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<List<UserRecSteps>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<UserRecSteps>> baseResultBean) {
                    // After a refresh, a date change or another page arriving, this older response
                    // is dropped without touching the list.
                    if(requestStart != start){
                        return;
                    }
                    // Comparing as text accepts code whether it is a number or a string. Any other
                    // code leaves the list untouched but ends its refresh and load-more state.
                    if("1".equals(baseResultBean.code + "")){
                        // The adapter gets the list returned by MonitorDataDealingUtil, while the
                        // emptiness check below looks at the raw entity.
                        List<UserRecSteps> recList = MonitorDataDealingUtil.sortRecStepsGradeByAddParentNode(baseResultBean.entity);
                        try{
                            // Page 0 always builds a new adapter, which replaces the whole list;
                            // later pages append only if an adapter already exists.
                            if(mAdapter != null && start != 0){ // 如果不是第一次请求数据
                                mAdapter.onListDataChange(recList, 1);
                            }else{ // 第一次请求
                                mAdapter = new MonitorDataRecStepsAdapter(listView,
                                        getActivity(), recList, 1);
                                mAdapter.setOnExpandNodeClickListener(new ExpandRefreshHeaderListViewAdapter.OnExpandNodeClickListener() {
                                    @Override
                                    public void onClick(Node node, List<Node> allNodes, View view, int position) {
                                        // A leaf click clears every node's selection and selects
                                        // only this one, so at most one leaf stays selected; any
                                        // click redraws the list.
                                        if (node.isLeaft()) {
                                            for (Node n : allNodes) {
                                                n.setSelected(false);
                                            }
                                            node.setSelected(true);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                                listView.setAdapter(mAdapter);
                            }
                            if(start == 0){
                                listView.onRefreshComplete();
                            }
                            // A first page of 50 records moves start to 1, so the next load asks
                            // from offset 50; an empty page leaves start as is, so another
                            // load-more repeats the same offset.
                            if(baseResultBean.entity != null && baseResultBean.entity.size() > 0){
                                if(start == 0){
                                    tv_no_record.setVisibility(View.GONE);
                                }
                                start++;
                            }else{ // 没有最新的数据
                                if(start == 0){
                                    tv_no_record.setVisibility(View.VISIBLE);
                                }
                            }
                            listView.loadComplete();
                        }catch (IllegalAccessException e){
                            ToastSimple.show(DRPApplication.getInstance(), "实例化适配器失败");
                        }
                    }else{
                        listView.onRefreshComplete();
                        listView.loadComplete();
                    }
                }
            };
            // Chosen again on every request from is_oneself, which initData sets before the first
            // call.
            String faccount = "";
            if(is_oneself){
                faccount = AppManager.getUserAccount();
            }else{ // 该查看别人的数据
                faccount = patient_account;
            }
            OnSuccessAndFaultSub sub = new OnSuccessAndFaultSub((OnSuccessAndFaultListener)listener, this.getActivity(), false);
            // The dates go as the labels' raw text, and the offset is limit * start, e.g. 50 * 1 =
            // 50 for the second page.
            MonitorDataServiceApi.doGetPatientStep(sub, faccount, tv_start_time.getText().toString(), tv_end_time.getText().toString(), limit, limit * start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
