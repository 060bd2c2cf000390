/*
 * Shows basic physiology monitor records for a chosen date range in a paged list whose nodes
 * expand. initWidget wires the two date rows, the list's load and refresh callbacks and a date
 * picker; initData reads the fragment arguments and sends the first request. Picking a date and
 * pull-to-refresh both reset the page index to 0 and reload. Load-more asks for the next page
 * after a one second delay. Every reply is checked against the page index it was sent with; page 0
 * builds a fresh adapter, later pages hand their rows to the existing one, and only a non-empty
 * page moves the index forward.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.os.Bundle;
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
import com.android.drp.mvp.model.MonitorBean.UserRecBpIndex;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.adapter.ExpandRefreshHeaderListViewAdapter;
import com.android.drp.mvp.view.adapter.MonitorData.MonitorDataBasicPhysiologyAdapter;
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

/**
 * 基础生理记录
 */

public class MonitorDataBasicPhysiologyRecordFragment extends BaseFragment implements View
    .OnClickListener,LoadListView.ILoadListener, LoadListView.OnRefreshListener {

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

  private CustomDatePicker customDatePicker;
  /**
   * Tells the shared picker callback which label to fill: the start row sets it to true, the end
   * row to false.
   */
  private boolean isStartTime = true;
  /**
   * Day-only pattern, used both for the picker's upper bound and as its default date when a label
   * is blank.
   */
  private SimpleDateFormat sdf;
  private String startv,endv;//开始时间，结束时间

  /**
   * Page size; the server offset is limit*start, so with start 2 the request skips 100 rows.
   */
  private int limit = 50; //每页显示数
  /**
   * Index of the next page to fetch, not a row offset; it goes up by one only after a non-empty
   * page arrives.
   */
  private int start = 0; //页数

  /**
   * When true the records belong to the logged-in user, and patient_account is never read.
   */
  private boolean is_oneself = false;
  private String patient_account;

  /**
   * The bundle must carry "is_oneself", and "patient_account" when that flag is false; initData
   * reads both from it.
   */
  public static Fragment getInstance(Bundle bundle){
    Fragment fragment = new MonitorDataBasicPhysiologyRecordFragment();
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
    //设置日期范围
    customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker
        .ResultHandler() {
        @Override
        public void handle(String time) {
            // 回调接口，获得选中的时间
            if (isStartTime){
              // The picker hands back a value that may include a time part, so only the text
              // before the first space is shown.
              tv_start_time.setText(time.split(" ")[0]);
              // A new date range makes the loaded pages stale, so paging restarts from the first
              // page.
              start=0;
              doGetMonitorDataRecord();
            }else {
              tv_end_time.setText(time.split(" ")[0]);
                start=0;
                doGetMonitorDataRecord();
            }
        }
    }, "2010-01-01", now);
    // Only dates can be picked, which keeps the labels in yyyy-MM-dd form.
    customDatePicker.showSpecificTime(false); // 不显示时和分
    customDatePicker.setIsLoop(true); // 允许循环滚动
  }

  @Override
  protected void initData() {
    super.initData();
    is_oneself = getArguments().getBoolean("is_oneself");
    if (!is_oneself){
      patient_account = getArguments().getString("patient_account");
    }
    // On the first load both date labels may still be empty, and their text is sent as it is.
    doGetMonitorDataRecord();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.lv_start_time:
        isStartTime = true;
        // Opens the picker on the date already shown, or on today when the label is blank or only
        // whitespace.
        customDatePicker.show(StringUtils.isTrimEmpty(tv_start_time.getText().toString()) ? sdf.format(new Date()) : tv_start_time.getText().toString());
        break;
      case R.id.lv_end_time:
        isStartTime = false;
        customDatePicker.show(StringUtils.isTrimEmpty(tv_end_time.getText().toString()) ? sdf.format(new Date()) : tv_end_time.getText().toString());
        break;
    }
  }

  @Override
  public void onLoad() {
    // The fetch is delayed one second. It reuses the current start, which the last non-empty reply
    // has already moved to the next page.
    android.os.Handler handler = new android.os.Handler();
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

  /**
   * 监护数据记录
   */
  private void doGetMonitorDataRecord(){
    try {
      // Records which page this request was for, so that replies that come back late can be told
      // apart.
      final int requestStart = start;
      /**
       * 监护数据记录
       */
      OnSuccessAndFaultListener onSuccessAndFaultListener = new
          OnSuccessAndFaultListener<BaseResultBean<List<UserRecBpIndex>>>() {
        @Override
        public void onSuccess(BaseResultBean<List<UserRecBpIndex>> listBaseResultBean) {
          // A refresh or a date change made after this request reset start, so this reply is for
          // an old query and is dropped.
          if(requestStart != start){
            return;
          }
          // Turning the code into a string first means a code of 1 passes whether code holds a
          // number or a string.
          if ("1".equals(""+listBaseResultBean.code)) {
            List<UserRecBpIndex> list_user_upload_type = MonitorDataDealingUtil.sortRecBpIndexGradeByAddParentNode(listBaseResultBean.entity);
            try {
              // Page 0 replaces the adapter and its click listener; later pages pass their rows to
              // the adapter already set on the list.
              if (mAdapter == null  || start == 0) {
                mAdapter = new MonitorDataBasicPhysiologyAdapter(listView,
                    getActivity(), list_user_upload_type,1);
                mAdapter.setOnExpandNodeClickListener(new ExpandRefreshHeaderListViewAdapter.OnExpandNodeClickListener() {
                  @Override
                  public void onClick(Node node,List<Node> mNodes, View view, int position) {
                    // Only a leaf can be selected, and selecting one clears every other node
                    // first; tapping any node still redraws the list.
                    if (node.isLeaft()){
                      for (Node n : mNodes){
                        n.setSelected(false);
                      }
                      node.setSelected(true);
                    }
                    mAdapter.notifyDataSetChanged();
                  }
                });
                listView.setAdapter(mAdapter);
              }else{
                mAdapter.onListDataChange(list_user_upload_type,1);
              }

              if (start==0){
                listView.onRefreshComplete();
              }
              // An empty or null entity leaves start where it is, so the next load-more asks for
              // the same offset again.
              if (listBaseResultBean.entity != null && listBaseResultBean.entity.size() > 0) {
                if (start==0) {
                  tv_no_record.setVisibility(View.GONE);
                }
                start++;

              }else {
                if (start ==0)
                  tv_no_record.setVisibility(View.VISIBLE);
              }
              listView.loadComplete();
            } catch (IllegalAccessException e) {
              ToastSimple.show(DRPApplication.getInstance(),"实例化适配器失败");
            }
          } else {
            // When the code is not 1 the list's spinners are still stopped, so it does not stay
            // stuck refreshing or loading.
            if (start==0){
              listView.onRefreshComplete();
            }
            listView.loadComplete();
          }
        }
      };

      String faccount = "";
      if (is_oneself){
        faccount = AppManager.getUserAccount();
      }else{
        faccount = patient_account;
      }
      /**
       * 监护数据记录
       */
      OnSuccessAndFaultSub onSuccessAndFaultSubRecord = new OnSuccessAndFaultSub(
          onSuccessAndFaultListener, getActivity(), false);
      // Sends the account, the two label dates as text, the page size and the row offset
      // limit*start.
      MonitorDataServiceApi.doGetBase(onSuccessAndFaultSubRecord,
          faccount,tv_start_time.getText().toString(),tv_end_time.getText().toString(),limit,limit*start);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Holds the adapter between replies; it is null until the first successful reply.
   */
  private ExpandRefreshHeaderListViewAdapter mAdapter;

}
