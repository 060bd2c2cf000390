/*
 * Shows one account's grouped blood-oxygen records as an expandable, paged list, filtered by a
 * start and an end date. initData picks the account, either the signed-in user or another account
 * taken from the intent, and loads the first page. The date pickers, pull-to-refresh and
 * scroll-to-load all lead into doGetMonitorDataRecord, which reads both date labels and asks the
 * server for limit rows starting at offset limit * start. The field start is shared paging state:
 * it is reset to 0 to restart, and it is advanced only after a non-empty successful page. A reply
 * is dropped unless start still equals the value it was requested with. Tapping a leaf row whose
 * parent id is not "0" opens MonitorSpo2ContinuousActivity with that node's readings.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.ExpandRefreshHeaderListViewAdapter;
import com.android.drp.mvp.view.adapter.MonitorData.MonitorDataSpo2GroupAdapter;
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

import okhttp3.ResponseBody;

/**
 * 血氧分组记录
 */
public class MonitorSleepActivity extends BaseActivity implements View.OnClickListener, LoadListView.ILoadListener, LoadListView.OnRefreshListener {

    /**
     * Tells the shared date picker's callback which label to fill: true for the start date, false
     * for the end date. onClick sets it just before the picker is shown.
     */
    private boolean isStartTime = true;

    @BindView(R.id.r_layout_title)
    RelativeLayout r_layout_title;
    @BindView(R.id.iv_back_icon)
    ImageView iv_back_icon;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.layout_right)
    LinearLayout layout_right;
    @BindView(R.id.iv_more)
    TextView iv_more;
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @BindView(R.id.lv_start_time)
    LinearLayout lv_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.lv_end_time)
    LinearLayout lv_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;
    @BindView(R.id.list_view)
    LoadListView listView;

    /**
     * Day-only format, used for the picker's upper bound and as the default date when a label is
     * blank.
     */
    private SimpleDateFormat sdf;
    private CustomDatePicker customDatePicker;

    /**
     * Page size; the request offset is limit * start, so with 50 rows the third page (start 2)
     * begins at row 100.
     */
    private int limit = 50;
    /**
     * A page index, not a row offset. Zero makes the next reply rebuild the list; it grows by one
     * only for each non-empty successful page.
     */
    private int start = 0;
    /**
     * Rows received since the last reset; it is recreated on a first page and appended to on later
     * ones.
     */
    private List<UserRecSpo2Group> list_spo_record;
    private boolean is_oneself = false;
    private String other_account;

    Intent intent;

    private ExpandRefreshHeaderListViewAdapter mAdapter;

    /**
     * Account whose records are loaded; set in initData and passed to every request and to the
     * detail screen.
     */
    private String faccount = "";
    /**
     * Read from the intent and sent as-is with every request.
     */
    private String dataType;

    @Override
    protected int getContentView() {
        return R.layout.activity_monitor_spo2_record;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        r_layout_title.setBackgroundColor(getResources().getColor(R.color.app_main_color));
        iv_back_icon.setImageResource(R.mipmap.btn_back_white);

        intent = getIntent();
        tv_title.setText(intent.getStringExtra("title"));
        tv_title.setTextColor(getResources().getColor(R.color.white));

        lv_start_time.setOnClickListener(this);
        lv_end_time.setOnClickListener(this);
        listView.setInterface(this);
        listView.setonRefreshListener(this);
        btn_back.setOnClickListener(this);


        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        // The picker is bounded from 2010-01-01 to today. split keeps only the text before the
        // first space, which drops any time part of the chosen value.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // 回调接口，获得选中的时间
                if (isStartTime) {
                    tv_start_time.setText(time.split(" ")[0]);
                    // Either date choice restarts paging at the first page, so the list is rebuilt
                    // for the new range instead of appending to the old one.
                    start = 0;
                    doGetMonitorDataRecord(faccount);
                } else {
                    tv_end_time.setText(time.split(" ")[0]);
                    start = 0;
                    doGetMonitorDataRecord(faccount);
                }
            }
        }, "2010-01-01", now);
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }

    @Override
    protected void initData() {
        super.initData();

        // A false flag means another user's records, and faccount then comes from the
        // other_account extra; getStringExtra gives null if the caller left that extra out.
        is_oneself = getIntent().getBooleanExtra("is_oneself", false);
        dataType = getIntent().getStringExtra("dataType");

        if (!is_oneself) {
            other_account = getIntent().getStringExtra("other_account");
            faccount = other_account;
        } else {
            faccount = AppManager.getUserAccount();
        }


        // First load, sent with whatever text the date labels hold at this point.
        doGetMonitorDataRecord(faccount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.lv_start_time:
                isStartTime = true;
                // Opens the picker on the label's current date, or on today when the label is
                // blank or only whitespace.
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
        // onLoad leaves start alone: it requests the page start points to, which the last
        // non-empty reply already advanced. The request goes out one second after the list asks
        // for more.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doGetMonitorDataRecord(faccount);
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        // Resetting start makes the reply rebuild the adapter, and it makes any older page request
        // still pending stale.
        start = 0;
        doGetMonitorDataRecord(faccount);
    }

    /**
     * 血氧分组记录
     *
     * @param faccount
     */
    private void doGetMonitorDataRecord(final String faccount) {
        try {
            // Snapshot of the page this request asks for. Suppose a request for page 2 is still
            // pending when the user refreshes: start becomes 0, the old reply arrives with
            // requestStart 2, and it is ignored.
            final int requestStart = start;

            OnSuccessAndFaultListener<BaseResultBean<List<UserRecSpo2Group>>> listener = new OnSuccessAndFaultListener<BaseResultBean<List<UserRecSpo2Group>>>() {

                @Override
                public void onSuccess(BaseResultBean<List<UserRecSpo2Group>> resultBean) {
                    if(requestStart != start){
                        return;
                    }
                    // code is compared as text, so it matches whether the field is numeric or a
                    // string. Any other code only ends the refreshing or loading state.
                    if ("1".equals(resultBean.code + "")) {
                        List<UserRecSpo2Group> spo2_list = resultBean.entity;

                        // The groups are reshaped by MonitorDataDealingUtil before display; the
                        // emptiness check below still uses the unsorted resultBean.entity.
                        spo2_list = MonitorDataDealingUtil.sortUserRecSpo2GroupGradeByAddParentNode(spo2_list);

                        try {
                            // A first page, or a missing adapter, builds a fresh adapter, so rows
                            // from an earlier range or refresh are discarded. Later pages go to
                            // onListDataChange and are appended.
                            if (mAdapter == null || start == 0) {
                                // 初始化adpter
                                mAdapter = new MonitorDataSpo2GroupAdapter(listView, MonitorSleepActivity.this, spo2_list, 1);
                                mAdapter.setOnExpandNodeClickListener(new ExpandRefreshHeaderListViewAdapter.OnExpandNodeClickListener() {
                                    @Override
                                    public void onClick(Node node, List<Node> visiableNodes, View view, int position) {
                                        // Only leaves react. The selection is cleared on every
                                        // visible node and moved to the tapped one, and leaves
                                        // under parent id "0" open nothing.
                                        if (node.isLeaft()) {
                                            for (Node item : visiableNodes) {
                                                item.setSelected(false);
                                            }
                                            node.setSelected(true);

                                            if (!"0".equals(node.getParentId())) {
                                                Intent intent = new Intent(MonitorSleepActivity.this, MonitorSpo2ContinuousActivity.class);
                                                intent.putExtra("title", MonitorSleepActivity.this.intent.getStringExtra("title"));
                                                // The node's getFvalue4 value is cast to
                                                // Serializable for the extra; the next screen reads
                                                // it back as a list of UserRecSpo2.
                                                intent.putExtra("spo2_list", (Serializable) node.getFvalue4());
                                                intent.putExtra("is_oneself", is_oneself);
                                                intent.putExtra("fbatch", node.getFbatch());
                                                // The account this list was loaded for, so the
                                                // detail screen works on the same user.
                                                intent.putExtra("user_id", faccount);

                                                startActivity(intent);
                                            }
                                        }

                                        // Runs for every tap, leaf or not.
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                                listView.setAdapter(mAdapter);
                                list_spo_record = new ArrayList<>();
                                list_spo_record.addAll(spo2_list);
                            } else {
                                mAdapter.onListDataChange(spo2_list, 1);
                                list_spo_record.addAll(spo2_list);
                            }

                            // Only a first page ends the pull-to-refresh state; loadComplete below
                            // ends the load-more state on every code "1" reply.
                            if (start == 0) {
                                listView.onRefreshComplete();
                            }
                            // A null or empty page leaves start unchanged, so the next onLoad asks
                            // for the same offset again. When start is 0, the no-record label is
                            // shown instead.
                            if (resultBean.entity != null && resultBean.entity.size() > 0) {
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
                            // Adapter failures show a toast, and the rest of this block is
                            // skipped.
                            ToastSimple.show(DRPApplication.getInstance(), "实例化适配器失败");
                        }
                    } else {
                        if (start == 0) {
                            listView.onRefreshComplete();
                        }
                        listView.loadComplete();
                    }
                }
            };


            OnSuccessAndFaultSub<ResponseBody> sub = new OnSuccessAndFaultSub<>(listener, MonitorSleepActivity.this, true);
            // Dates are read from the labels when each request is made, so a date change affects
            // the request made right after it.
            String startDate = tv_start_time.getText().toString();
            String endDate = tv_end_time.getText().toString();

            // Example: start 3 with a limit of 50 gives offset 150.
            int offset = limit * start;
            MonitorDataServiceApi.doGetSpoGroup(sub, faccount, startDate, endDate, limit, offset, this.dataType, null, null);
        } catch (Exception e) {
            // Any exception while building or sending the request is only logged.
            e.printStackTrace();
        }
    }
}
