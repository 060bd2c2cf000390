/*
 * Shows two paged lists of warning records, one requested with warn type "2" (the red panel) and
 * one with "1" (the orange panel), and a segmented control switches which panel is visible.
 * initData reads userType from the arguments and asks for the first page of each list.
 * Pull-to-refresh resets that list's page counter to 0 and reloads; reaching the list end asks for
 * the next page after one second. doGetMonitorDataWarningRecord sends the request at offset
 * start*limit, and its success callback either builds a new adapter or feeds the existing one,
 * then advances the shared page counter only when records came back. Tapping a row opens the
 * user's own monitoring screen or, for another account, the patient screen built from the local
 * contact store.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.WarningDataResult;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.mvp.view.activity.home.SelfMonitoringActivity;
import com.android.drp.mvp.view.activity.myPatient.PatientDataActivity;
import com.android.drp.mvp.view.adapter.MonitorData.MonitorWarningAdapter;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.ListView.LoadListView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

public class WarningMeFragment extends BaseFragment{

    @BindView(R.id.layout_warning_red)
    LinearLayout layout_warning_red;
    @BindView(R.id.tv_no_record_red)
    TextView tv_no_record_red;
    @BindView(R.id.list_view_red)
    LoadListView list_view_red=null;

    @BindView(R.id.layout_warning_orange)
    LinearLayout layout_warning_orange;
    @BindView(R.id.tv_no_record_orange)
    TextView tv_no_record_orange;
    @BindView(R.id.list_view_orange)
    LoadListView list_view_orange;

    @BindView(R.id.radio_group)
    SegmentedGroup radio_group;

    private MonitorWarningAdapter adapter_red,adapter_orange;
    private String userType;

    private int limit=50;//每次请求的数目
    /**
     * Page indexes, not row offsets: the request offset is index*limit, so index 2 asks from row
     * 100. Each is set back to 0 by refresh and raised only by a non-empty response.
     */
    private int  start_red=0,start_orange=0;

    /**
     * The bundle must hold a "userType" string, because initData reads it from getArguments()
     * without a null check on the bundle.
     */
    public static Fragment getInstance(Bundle arguments){
        WarningMeFragment warningMeFragment = new WarningMeFragment();
        warningMeFragment.setArguments(arguments);
        return warningMeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_warning_patient;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        list_view_red.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is lowered by one before indexing the adapter, so position 1
                // reads adapter item 0.
                WarningDataResult data= (WarningDataResult) adapter_red.getItem(position-1);
                // A record belonging to the signed-in account opens the self-monitoring screen;
                // any other account is looked up as a contact of the signed-in user.
                if(data.getFaccount().equals(AppManager.getUserAccount())){
                    Intent mIntent = new Intent(getActivity(), SelfMonitoringActivity.class);
                    startActivity(mIntent);
                }else{
                    ContactBean contactBean=ContactSqlManager.getContact(AppManager.getUserAccount(), data.getFaccount());
                    // With no stored contact for that account, no screen opens and a centred toast
                    // reports the patient data as missing.
                    if(contactBean!=null){
                        Intent mIntent = new Intent(getActivity(), PatientDataActivity.class);
                        mIntent.putExtra("patient_info",contactBean);
                        startActivity(mIntent);
                    }else{
                        ToastSimple.show(DRPApplication.getInstance(),"患者信息缺失", Gravity.CENTER);
                    }
                }
            }
        });
        list_view_red.setonRefreshListener(new LoadListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The background step only waits one second; onPostExecute then runs on the UI
                // thread, where the counter reset and the request are made.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void result) {
                        start_red = 0;
                        doGetMonitorDataWarningRecord("2",start_red);
                        // This ends the refresh animation as soon as the request is sent, without
                        // waiting for the response.
                        list_view_red.onRefreshComplete();
                    }

                }.execute(null, null, null);
            }
        });
        list_view_red.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                // The delayed runnable reads start_red when it runs, not when onLoad fired, so it
                // uses whatever page the last response left.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doGetMonitorDataWarningRecord("2",start_red);
                    }

                }, 1000);
            }
        });

        list_view_orange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same one-position shift as the red list.
                WarningDataResult data= (WarningDataResult) adapter_orange.getItem(position-1);
                if(data.getFaccount().equals(AppManager.getUserAccount())){
                    Intent mIntent = new Intent(getActivity(), SelfMonitoringActivity.class);
                    startActivity(mIntent);
                }else{
                    ContactBean contactBean=ContactSqlManager.getContact(AppManager.getUserAccount(), data.getFaccount());
                    Intent mIntent = new Intent(getActivity(), PatientDataActivity.class);
                    mIntent.putExtra("patient_info", contactBean);
                    startActivity(mIntent);
                }
            }
        });
        list_view_orange.setonRefreshListener(new LoadListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same one-second wait as the red refresh, followed by a reset of the orange
                // counter and a reload on the UI thread.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void result) {
                        start_orange = 0;
                        doGetMonitorDataWarningRecord("1",start_orange);
                        list_view_orange.onRefreshComplete();
                    }

                }.execute(null, null, null);
            }
        });
        list_view_orange.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                // Reads start_orange when the runnable runs, one second after onLoad.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doGetMonitorDataWarningRecord("1",start_orange);
                    }

                }, 1000);
            }
        });

        // button_0 shows the red panel and button_1 the orange one; any other checked id leaves
        // both panels as they are.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.button_0){
                    layout_warning_red.setVisibility(View.VISIBLE);
                    layout_warning_orange.setVisibility(View.GONE);
                }else if(checkedId==R.id.button_1){
                    layout_warning_orange.setVisibility(View.VISIBLE);
                    layout_warning_red.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // userType has to be set before the two requests below, since each passes it to the
        // service.
        userType = getArguments().getString("userType");
        doGetMonitorDataWarningRecord("2",start_red);
        doGetMonitorDataWarningRecord("1",start_orange);
    }

    /**
     * Requests one page of warnings of the given type; start is a page index turned into a row
     * offset for the call. The callback reads the start_red or start_orange field at response time
     * rather than this parameter.
     */
    private void doGetMonitorDataWarningRecord(final String warnType,final int start) {
        try {
            OnSuccessAndFaultListener listener=new OnSuccessAndFaultListener<BaseResultBean<List<WarningDataResult>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<WarningDataResult>> result) {
                    // The code is turned into a string before comparing, so both numeric and text
                    // codes equal to 1 count as success; any other code changes nothing on screen.
                    if("1".equals(result.code+"")) {
                        List<WarningDataResult> warningDataResults=result.entity;
                        if("1".equals(warnType)){
                            // On the first page, or before any adapter exists, a fresh adapter
                            // replaces the list contents, so a refresh drops earlier pages.
                            if(adapter_orange==null||start_orange==0) {
                                adapter_orange = new MonitorWarningAdapter(warningDataResults, getActivity());
                                list_view_orange.setAdapter(adapter_orange);
                            }else if(warningDataResults != null) {
                                adapter_orange.onListDataChange(warningDataResults, false);
                            }
                            if(start_orange==0) {
                                list_view_orange.onRefreshComplete();
                            }
                            // The counter moves on only for a non-empty page, so an empty answer
                            // leaves the next load at the same offset. After two full pages
                            // start_orange is 2, and the next request starts at row 100.
                            if(result.entity != null && result.entity.size() > 0) {
                                if(start_orange==0) {
                                    tv_no_record_orange.setVisibility(View.GONE);
                                }
                                start_orange++;
                            }else {
                                // An empty first page shows the no-record label; an empty later
                                // page only shows a toast.
                                if(start_orange==0){
                                    tv_no_record_orange.setVisibility(View.VISIBLE);
                                }else{
                                    ToastSimple.show(DRPApplication.getInstance(), R.string.loading_no_data);
                                }
                            }
                            // Ends the load-more state whichever branch ran above.
                            list_view_orange.loadComplete();
                        }else if("2".equals(warnType)){
                            // Same flow as the orange branch, driven by start_red and the red
                            // views.
                            if(adapter_red==null||start_red==0) {
                                adapter_red = new MonitorWarningAdapter(warningDataResults, getActivity());
                                list_view_red.setAdapter(adapter_red);
                            }else if(warningDataResults != null) {
                                adapter_red.onListDataChange(warningDataResults, false);
                            }
                            if(start_red==0) {
                                list_view_red.onRefreshComplete();
                            }
                            // With start_red at 1 after one full page, a non-empty answer raises
                            // it to 2, so the next load starts at row 100.
                            if(result.entity != null && result.entity.size() > 0) {
                                if(start_red==0){
                                    tv_no_record_red.setVisibility(View.GONE);
                                }
                                start_red++;
                            }else {
                                if(start_red==0){
                                    tv_no_record_red.setVisibility(View.VISIBLE);
                                }else{
                                    ToastSimple.show(DRPApplication.getInstance(), R.string.loading_no_data);
                                }
                            }
                            list_view_red.loadComplete();
                        }
                    }
                }
            };
            // The offset is start*limit, for example page 1 gives offset 50. Any exception thrown
            // while building or sending the request is caught and printed, so the lists keep their
            // current state.
            MonitorDataServiceApi.doGetWarningList(new OnSuccessAndFaultSub(listener, getActivity(),false),AppManager.getUserId(), AppManager.getUserAccount(),userType,
                    warnType,limit,start*limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
