/*
 * Shows a paged, expandable list of blood glucose records between two user-picked dates, for the
 * logged-in user or for a given patient account. The date picker, pull-to-refresh and load-more
 * callbacks all lead to doGetMonitorDataRecord. That method requests limit rows at offset
 * limit*start, reading the date range straight from the two date text views. Its success callback
 * builds the adapter or feeds it the new page, then advances start. start is the page cursor these
 * paths share: resetting it to 0 rebuilds the list, and responses sent for an older cursor are
 * dropped.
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
import com.android.drp.mvp.model.MonitorBean.UserRecGlu;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.adapter.ExpandRefreshHeaderListViewAdapter;
import com.android.drp.mvp.view.adapter.MonitorData.MonitorDataBloodGlucoseAdapter;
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

public class MonitorDataBloodGlucoseRecordFragment extends BaseFragment implements View.OnClickListener, LoadListView.ILoadListener, LoadListView.OnRefreshListener {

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
     * The account whose data is fetched when is_oneself is false. It stays null when viewing one's
     * own data; in that case the logged-in account is read at request time.
     */
    private String patient_account;
    private String startv;
    private String endv;
    private SimpleDateFormat sdf;
    private CustomDatePicker customDatePicker;
    private boolean isStartTime = true;//true设置开始时间，false设置结束时间
    /**
     * Page size, and also the multiplier that turns the page index start into the offset sent to
     * the server.
     */
    private int limit = 50;
    /**
     * Zero-based page index, not a row offset. After pages 0 and 1 have loaded, start is 2 and the
     * next request asks for offset 100. It goes up only when a page returns rows.
     */
    private int start = 0;
    private boolean is_oneself = false;
    private ExpandRefreshHeaderListViewAdapter mAdapter;

    /**
     * The Bundle must carry is_oneself and, when that is false, patient_account. initData reads
     * getArguments() without a null check, so a fragment built without arguments fails there.
     */
    public static Fragment getInstance(Bundle args){
        MonitorDataBloodGlucoseRecordFragment recordFragment =new MonitorDataBloodGlucoseRecordFragment();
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
        // Formats today's date, both as the upper bound of the picker range and as the initial
        // picker date when a field is blank.
        sdf=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now=sdf.format(new Date());
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Only the text before the first space of the picked value is kept, so a "date
                // time" string becomes just the date. Changing either bound restarts paging from
                // page 0.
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
        // is_oneself decides which account is queried. patient_account is read only when viewing
        // another user's data.
        is_oneself=getArguments().getBoolean("is_oneself");
        if(!is_oneself)
        {
            patient_account=getArguments().getString("patient_account");
        }
        doGetMonitorDataRecord();
    }

    /**
     * Reloads from the first page with the dates currently shown, replacing the whole list.
     */
    public void reloadDate()
    {
        start=0;
        doGetMonitorDataRecord();
    }

    /**
     * 加载数据
     */
    private void doGetMonitorDataRecord() {
        try {
            // Records the page cursor this request was sent for. The callback compares it with the
            // live start to spot a refresh or date change that happened while the request was in
            // flight.
            final int requestStart = start;
            /**
             * 回调监听
             */
            OnSuccessAndFaultListener getDataListener=new OnSuccessAndFaultListener<BaseResultBean<List<UserRecGlu>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<UserRecGlu>> result) {
                    // Example: a load-more goes out with start 1, then the user pulls to refresh
                    // and start becomes 0. The page-1 response then arrives with requestStart 1
                    // and is discarded, so stale rows never reach the new list.
                    if(requestStart != start){
                        return;
                    }
                    // code is joined to an empty string so the comparison works whatever its type.
                    // Only "1" counts as success; any other code just ends the refresh and load
                    // indicators.
                    if ("1".equals( result.code+"" )) {
                        /**
                         * 初始化adapter
                         */
                        //转换成Node节点
                        List<UserRecGlu> list=MonitorDataDealingUtil.sortBloodGlucoseGradeByAddParentNode(result.entity);
                        try {
                            // On page 0, or before any adapter exists, a new adapter replaces the
                            // old one, which drops every row shown before. Later pages go to the
                            // existing adapter through onListDataChange.
                            if(mAdapter==null || start==0)
                            {
                                //增加对象初始化方式【实例化】【适配器】
                                mAdapter=new MonitorDataBloodGlucoseAdapter(listView, getActivity(),list,1);
                                mAdapter.setOnExpandNodeClickListener(new ExpandRefreshHeaderListViewAdapter.OnExpandNodeClickListener() {
                                    @Override
                                    public void onClick(Node node, List visibleli, View view, int position) {
                                        // Tapping a leaf makes it the only selected node among the
                                        // visible ones. Tapping a parent changes no selection, but
                                        // the list is redrawn in both cases.
                                        if(node.isLeaft())
                                        {
                                            for (Object object:visibleli)
                                            {
                                                Node node1=(Node)object;
                                                node1.setSelected(false);
                                            }
                                            node.setSelected(true);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                                listView.setAdapter(mAdapter);
                            }
                            else {
                                //参数【数据】【动作】动作【更新】
                                mAdapter.onListDataChange(list,1);
                            }
                            // Only a first-page response closes the pull-to-refresh header.
                            // loadComplete below ends the load-more state on every success path.
                            if (start == 0) {
                                listView.onRefreshComplete();
                            }
                            // The cursor advances only when rows came back, so an empty later page
                            // leaves start unchanged and the next load-more asks for the same
                            // offset again. The empty-state text changes only on page 0.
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
                            // Thrown by the adapter constructor or by onListDataChange. The user
                            // sees a toast, and the refresh and load indicators are not ended on
                            // this path.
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
            //构造监听
            OnSuccessAndFaultSub onSuccessAndFaultSub=new OnSuccessAndFaultSub(getDataListener,getActivity (),false);
            //判断是否自己
            String faccount=patient_account;
            // One's own data is always queried under the logged-in account, which is read again
            // for each request.
            if(is_oneself)
            {
                faccount= AppManager.getUserAccount();
            }
            //调用下载
            MonitorDataServiceApi.doLoadMonitorGlu(onSuccessAndFaultSub,faccount,null,tv_start_time.getText().toString(),tv_end_time.getText().toString(),limit,limit*start);
        }
        catch (Exception e)
        {
            // Catches only failures while building or sending the request. The response is handled
            // later in onSuccess, outside this try.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.lv_start_time:
                isStartTime =true;
                // The picker opens at the date already shown, or at today when the field is blank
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
        // Handler() binds to the calling thread's Looper. The next page is requested after one
        // second, using whatever start holds when the delay ends.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doGetMonitorDataRecord();// 执行加载任务
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        // Going back to page 0 also makes any load-more response still in flight stale, so
        // requestStart filtering drops it.
        start=0;
        doGetMonitorDataRecord();
    }
}
