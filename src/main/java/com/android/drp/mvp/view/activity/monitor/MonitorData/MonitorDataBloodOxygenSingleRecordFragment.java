/*
 * Shows one person's blood-oxygen records between a start date and an end date in two ways: a
 * paged line chart of saturation, heart rate and temperature, and a paged expandable list below
 * it. Both are loaded from MonitorDataServiceApi.doGetSpos. The chart's page counter is start2 and
 * the list's is start, and each request's offset is limit times its counter. initData reads the
 * arguments and then posts a reset of both counters and a load of both views, delayed by 1000 ms.
 * Picking a date does the same reset and reload. When the "isLoading" argument is false, no
 * request is made: the chart load returns at once and the list is built from the serialized
 * "spo2_list" argument.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.Node;
import com.android.drp.mvp.model.MonitorBean.UserRecSpo2;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.adapter.ExpandRefreshHeaderListViewAdapter;
import com.android.drp.mvp.view.adapter.MonitorData.MonitorDataBloodOxygenAdapter;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.MonitorDataDealingUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.ListView.LoadListView;
import com.android.drp.widget.datepicker.CustomDatePicker;
import com.blankj.utilcode.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.formatter.LineChartValueFormatter;
import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ViewportChangeListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.ResponseBody;

/**
 * Acts as the click listener for the two date rows, and as the load-more and pull-to-refresh
 * callback for the list.
 */
public class MonitorDataBloodOxygenSingleRecordFragment extends BaseFragment implements View.OnClickListener, LoadListView.ILoadListener, LoadListView.OnRefreshListener {

    public static final String TAG = "BloodOxygenChart";

    @BindView(R.id.lv_start_time)
    LinearLayout lv_start_time;
    @BindView(R.id.lv_end_time)
    LinearLayout lv_end_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.chart_blood_pressure)
    LineChartView chart_blood_pressure;
    @BindView(R.id.layout_date)
    LinearLayout layout_date;

    @BindView(R.id.tv_legent_szy)
    TextView tv_legent_szy;
    @BindView(R.id.tv_legent_ssy)
    TextView tv_legent_ssy;
    @BindView(R.id.tv_legent_xl)
    TextView tv_legent_xl;

    /**
     * Left-axis labels, each placed at its own value, so saturation and heart rate are drawn
     * unscaled.
     */
    private String[] str_axis_y = {"0", "20", "40", "60", "80", "100", "120", "140", "160", "180", "200"};
    /**
     * Right-axis temperature labels. They are placed with (value + sub) * scale: 24 lands at 0 and
     * 40 lands at (40 - 24) * 2.5 = 40 on the left axis's scale.
     */
    private String[] str_axis_y_r = {"24", "28", "32", "36", "40"};
    /**
     * The same scale and sub map each temperature reading onto the chart. For example, 36.5
     * becomes (36.5 - 24) * 2.5 = 31.25, and the point's label keeps the reading 36.5.
     */
    float scale = 2.5f;
    float sub = -24;


    private Axis axisY;
    private Axis axisYR;

    private Axis axisX;

    /**
     * Bottom edge that is forced onto every viewport, so the y range starts at 0.
     */
    private int minValue = 0;
    private int xAxisWidth = 6;
    /**
     * Number of x points visible at once. It is recomputed from the chart width on the first chart
     * load and reused when later pages are appended.
     */
    private int xAxisNum = 5;
    /**
     * Pixels per visible point. A 720 px wide chart gives 720 / 120 = 6 points, and any result
     * above 7 is capped at 7.
     */
    private int unit_length = 120;

    private int maxValue = 200 + 20;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;

    @BindView(R.id.list_view)
    LoadListView listView;
    /**
     * Filled only when isLoading is false, from the "spo2_list" argument.
     */
    private List<UserRecSpo2> recSpo2List;

    private CustomDatePicker customDatePicker;
    /**
     * Tells the shared date picker callback which label, start or end, receives the chosen date.
     */
    private boolean isStartTime = true;
    private SimpleDateFormat sdf;
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;
    /**
     * Page size for both the chart and the list requests. With start at 2, the list asks for
     * offset 100.
     */
    private int limit = 50;
    private int start = 0;

    /**
     * Copied from the arguments. When false, no network load happens and the date row is hidden.
     */
    private boolean isLoading;
    /**
     * Read only when is_oneself is false. Otherwise the logged-in user's account is queried.
     */
    private String patient_account;

    /**
     * Shared by every instance. SyncAreaThread uses it to post the first load.
     */
    private static Handler handler = new Handler();
    private boolean is_oneself = false;

    /**
     * The bundle must carry the keys read later: "is_oneself", "patient_account", "isLoading" and,
     * for offline display, "spo2_list".
     */
    public static Fragment getInstance(Bundle bundle) {
        MonitorDataBloodOxygenSingleRecordFragment fragment = new MonitorDataBloodOxygenSingleRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_data_record_blood_oxygen;
    }

    /**
     * Wires the click and list callbacks, and builds a date-only picker limited to the range from
     * 2010-01-01 to today. It also makes the chart scroll and zoom horizontally at one third of
     * the screen height, and tints the three legend swatches.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        lv_start_time.setOnClickListener(this);
        lv_end_time.setOnClickListener(this);

        listView.setInterface(this);
        listView.setonRefreshListener(this);

        // The date format used for today's date and for the picker's upper bound. The query dates
        // are sent exactly as the labels show them.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns a date and a time separated by a space, and only the date
                // part is shown. Either choice resets both page counters, then rebuilds the chart
                // from its first page and reloads the list from its first page.
                if (isStartTime) {
                    tv_start_time.setText(time.split(" ")[0]);
                    start = 0;
                    start2 = 0;
                    doLoadMonitorData(true);
                    doGetMonitorDataRecord();

                } else {
                    tv_end_time.setText(time.split(" ")[0]);
                    start = 0;
                    start2 = 0;
                    doLoadMonitorData(true);
                    doGetMonitorDataRecord();
                }
            }
        }, "2010-01-01", now);
        // Hides the time columns so only a date can be chosen.
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(true);

        WindowManager manager = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);


        // Enables horizontal zoom and scroll and point selection, so the listener below sees
        // viewport changes as the user scrolls.
        chart_blood_pressure.setInteractive(true);
        chart_blood_pressure.setZoomType(ZoomType.HORIZONTAL);
        chart_blood_pressure.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chart_blood_pressure.setValueSelectionEnabled(true);
        chart_blood_pressure.offsetLeftAndRight(20);
        chart_blood_pressure.offsetTopAndBottom(20);
        int height = outMetrics.heightPixels;
        ViewGroup.LayoutParams params_line = chart_blood_pressure.getLayoutParams();
        // For example, a 1920 px tall display gives a 640 px chart.
        params_line.height = height / 3;
        chart_blood_pressure.setLayoutParams(params_line);

        GradientDrawable drawable = (GradientDrawable) tv_legent_ssy.getBackground();
        drawable.setColor(getResources().getColor(R.color.monitor_systolic_pressure));
        drawable = (GradientDrawable) tv_legent_szy.getBackground();
        drawable.setColor(getResources().getColor(R.color.monitor_heart_rate));
        drawable = (GradientDrawable) tv_legent_xl.getBackground();
        drawable.setColor(getResources().getColor(R.color.monitor_heart_body_temperature));

    }

    @Override
    protected void initData() {
        super.initData();

        // getArguments() must not be null here. A missing boolean key reads as false.
        is_oneself = getArguments().getBoolean("is_oneself");
        if (!is_oneself) {
            patient_account = getArguments().getString("patient_account");
        }
        isLoading = getArguments().getBoolean("isLoading");
        if (!isLoading) {
            layout_date.setVisibility(View.GONE);
        }

        // The thread itself does no loading. It only posts the delayed load through handler.
        new Thread(new SyncAreaThread()).start();

    }


    @Override
    public void onClick(View v) {
        // Opens the picker at the label's current date, or at today when the label is blank.
        switch (v.getId()) {
            case R.id.lv_start_time:
                isStartTime = true;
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

        // Uses a new Handler on the calling thread and waits 1000 ms before asking for the next
        // list page at offset limit * start.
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
        // Resets only the list counter. The chart keeps its pages.
        start = 0;
        doGetMonitorDataRecord();
    }

    /**
     * Set while a further chart page is requested, and cleared on any response or error. It stops
     * repeated requests while the viewport stays at the right edge.
     */
    private boolean isBiss;
    /**
     * List adapter. It is replaced for the first page and fed later pages through
     * onListDataChange.
     */
    private ExpandRefreshHeaderListViewAdapter mAdapter;

    /**
     * Chart page counter. It is advanced only when a page has at least one record.
     */
    private int start2 = 0;

    /**
     * Runs on a background thread, but only schedules work: the posted runnable runs through
     * handler after 1000 ms.
     */
    public class SyncAreaThread implements Runnable {
        @Override
        public void run() {
            postUntilViewDestroyed(handler, new Runnable() {
                @Override
                public void run() {
                    // Both counters must be zero before the calls, because each request's offset
                    // is limit times its counter.
                    start = 0;
                    start2 = 0;
                    doLoadMonitorData(true);
                    doGetMonitorDataRecord();
                }
            }, 1000);
        }
    }

    /**
     * With isFirstLoad true, the response rebuilds the chart from scratch. With false, it is
     * appended after the existing points.
     */
    private void doLoadMonitorData(final boolean isFirstLoad) {
        if (!isLoading) {
            return;
        }
        try {
            //获取血氧数据
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<List<UserRecSpo2>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<UserRecSpo2>> resultBean) {
                    // Cleared on every response, including an empty one or another code, so
                    // reaching the right edge again can ask for another page.
                    isBiss = false;
                    // The code is compared as text, so both a numeric 1 and the string "1" pass.
                    if ( ("1").equals(resultBean.code+"")){
                        List<UserRecSpo2> list_blood_pressure = resultBean.entity;

                        // An empty first page shows the no-record text and hides the chart. An
                        // empty later page changes nothing, and start2 stays the same.
                        if (resultBean.entity == null || resultBean.entity.size() <= 0) {
                            if (start2 == 0) {
                                tv_no_record.setVisibility(View.VISIBLE);
                                chart_blood_pressure.setVisibility(View.INVISIBLE);
                            }
                            return;
                        }

                        if (start2 == 0) {
                            tv_no_record.setVisibility(View.GONE);
                            chart_blood_pressure.setVisibility(View.VISIBLE);
                        }
                        // Advanced before drawing, so the next request skips this page. After the
                        // first page start2 is 1 and the next offset is 50.
                        start2++;

                        ArrayList<String> bottomDataList = new ArrayList<>();
                        ArrayList<Float> dataList1 = new ArrayList<>();
                        ArrayList<Integer> dataList2 = new ArrayList<>();
                        ArrayList<Float> dataList3 = new ArrayList<>();


                        // Holds the previous record's date. A record on a new date gets its date
                        // without the first two characters (yy-MM-dd), and a record on the same
                        // date gets only its time. Each fdate must have a date and a time
                        // separated by a space.
                        String patentDate = "";
                        for (UserRecSpo2 obj : list_blood_pressure) {

                            String currentDateAll = obj.getFdate();
                            String currentDate = currentDateAll.split(" ")[0];
                            String currentTime = currentDateAll.split(" ")[1];
                            if (patentDate.equals(currentDate)) {
                                bottomDataList.add(currentTime);
                            } else {
                                bottomDataList.add(currentDate.substring(2));
                                patentDate = currentDate;
                            }

                            // Saturation and temperature are parsed as floats and heart rate as an
                            // int. A non-numeric value throws inside this callback.
                            dataList1.add(Float.parseFloat(obj.getFxybhd()));
                            dataList2.add(Integer.parseInt(obj.getFxl()));
                            dataList3.add(Float.parseFloat(obj.getFtw()));

                        }

                        doRenderUIMonitorData(chart_blood_pressure, isFirstLoad, bottomDataList, dataList1, dataList2, dataList3);
                    }
                }
            };

            // Uses the logged-in user's own account, or the patient account from the arguments.
            String faccount;

            if(is_oneself){
                faccount = AppManager.getUserAccount();
            }else{
                faccount = patient_account;
            }

            // The error override clears isBiss so a later scroll to the right edge can ask again.
            // The offset is limit * start2.
            MonitorDataServiceApi.doGetSpos(new OnSuccessAndFaultSub<ResponseBody>(listener,getActivity(),false) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    isBiss = false;
                }
            }, faccount,tv_start_time.getText().toString(),tv_end_time.getText().toString(),limit,limit*start2);



        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * In offline mode, builds the list once from the arguments. Otherwise requests a list page at
     * offset limit * start and merges it into the adapter.
     */
    private void doGetMonitorDataRecord() {
        try {
            if (!isLoading) {
                // An unchecked cast of the serialized argument.
                recSpo2List = (List<UserRecSpo2>) getArguments().getSerializable("spo2_list");
                List<UserRecSpo2> list = MonitorDataDealingUtil.sortBloodOxygenGradeByAddParentNode(recSpo2List);
                mAdapter = new MonitorDataBloodOxygenAdapter(listView, getActivity(), list, 1);
                mAdapter.setOnExpandNodeClickListener(new ExpandRefreshHeaderListViewAdapter.
                        OnExpandNodeClickListener() {
                    @Override
                    public void onClick(Node node, List<Node> visibleNodes, View view, int position) {
                        // Clicking a leaf clears the selection on every visible node and then
                        // selects that leaf. Any click redraws the list.
                        if (node.isLeaft()) {
                            // 首先吧所有节点都变为非选择状态
                            for (Node n : visibleNodes) {
                                n.setSelected(false);
                            }
                            node.setSelected(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
                listView.setAdapter(mAdapter);
                listView.loadComplete();
                return;
            }

            // Captures the counter at send time. If a refresh resets start to 0 while a later page
            // is still in flight, that stale response is dropped.
            final int requestStart = start;
            //获取血氧数据
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<List<UserRecSpo2>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<UserRecSpo2>> resultBean) {
                    if(requestStart != start){
                        return;
                    }
                    if ( ("1").equals(resultBean.code+"")){
                        List<UserRecSpo2> list = MonitorDataDealingUtil.sortBloodOxygenGradeByAddParentNode(resultBean.entity);
                        try {
                            // The first page, or a missing adapter, creates a new adapter. Later
                            // pages go to onListDataChange.
                            if (mAdapter == null || start == 0) {
                                mAdapter = new MonitorDataBloodOxygenAdapter(listView, getActivity(), list, 1);
                                mAdapter.setOnExpandNodeClickListener(new ExpandRefreshHeaderListViewAdapter.
                                        OnExpandNodeClickListener() {
                                    @Override
                                    public void onClick(Node node, List<Node> visibleNodes, View view, int position) {
                                        if (node.isLeaft()) {
                                            // 首先吧所有节点都变为非选择状态
                                            for (Node n : visibleNodes) {
                                                n.setSelected(false);
                                            }
                                            node.setSelected(true);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                                listView.setAdapter(mAdapter);
                            } else {
                                mAdapter.onListDataChange(list, 1);
                            }

                            // Only a first-page response ends the pull-to-refresh indicator.
                            if (start == 0) {
                                listView.onRefreshComplete();
                            }

                            // An empty first page shows the no-record text. An empty later page
                            // leaves start unchanged, so the next load asks for the same offset
                            // again.
                            if (resultBean.entity == null || resultBean.entity.size() <= 0) {
                                if (start == 0) {
                                    tv_no_record.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (start == 0) {
                                    tv_no_record.setVisibility(View.GONE);
                                }
                                start++;
                            }
                            listView.loadComplete();
                        } catch (IllegalAccessException e) {
                            ToastSimple.show(DRPApplication.getInstance(), "实例化适配器失败");
                        }
                    } else {
                        // A code other than 1 ends the indicators without changing start, so the
                        // same page is asked for again.
                        if (start == 0) {
                            listView.onRefreshComplete();
                        }
                        listView.loadComplete();
                    }
                }
            };

            String faccount;

            if(is_oneself){
                faccount = AppManager.getUserAccount();
            }else{
                faccount = patient_account;
            }

            // Unlike the chart request, this uses the plain subscriber with no error override.
            MonitorDataServiceApi.doGetSpos(new OnSuccessAndFaultSub<ResponseBody>(listener,getActivity(),false),
                    faccount,tv_start_time.getText().toString(),tv_end_time.getText().toString(),limit,limit*start);


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Makes the list tall enough for every row. It measures each row unconstrained and adds the
     * dividers between rows: three 100 px rows with 2 px dividers give 300 + 2 * 2 = 304 px.
     */
    public void setListViewHeightBasedOnChildren() {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * The four lists are parallel and indexed together, one entry per record. bottomDataList gives
     * both the length and the x labels.
     */
    private void doRenderUIMonitorData(final LineChartView lineChartView, boolean isFirstLoad, ArrayList<String> bottomDataList, ArrayList<Float> dataList1, ArrayList<Integer> dataList2, ArrayList<Float> dataList3) {

        if (isFirstLoad) {

            List lines = new ArrayList();
            List<AxisValue> axisValues = new ArrayList<>();
            List<PointValue> values1 = new ArrayList<PointValue>();
            List<PointValue> values2 = new ArrayList<PointValue>();
            List<PointValue> values3 = new ArrayList<PointValue>();
            // Point j gets x = j, so x values match list positions and axis label positions.
            for (int j = 0; j < bottomDataList.size(); j++) {

                values1.add(new PointValue(j * 1, dataList1.get(j)));
                values2.add(new PointValue(j * 1, dataList2.get(j)));
                // Temperature is drawn scaled onto the left axis range, and its label shows the
                // raw reading.
                PointValue obj = new PointValue(j * 1, ((float) dataList3.get(j) + sub) * scale);
                obj.setLabel(dataList3.get(j).toString());
                values3.add(obj);

                axisValues.add(new AxisValue(j * 1, bottomDataList.get(j).toCharArray()));
            }
            // Selected points show their value with one decimal digit.
            LineChartValueFormatter chartValueFormatter = new SimpleLineChartValueFormatter(1);

            // The lines must be added in this order. Appending reads them back by index 0, 1 and
            // 2.
            Line line = new Line(values1);
            line.setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_systolic_pressure));
            line.setShape(ValueShape.CIRCLE);
            line.setCubic(false);
            line.setFilled(false);
            line.setHasLabels(false);
            // Labels appear only for the point the user selects.
            line.setHasLabelsOnlyForSelected(true);
            line.setHasLines(true);
            line.setHasPoints(true);
            line.setStrokeWidth(1);
            line.setPointRadius(3);
            line.setFormatter(chartValueFormatter);
            lines.add(line);

            Line line1 = new Line(values2);
            line1.setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_heart_rate));
            line1.setShape(ValueShape.CIRCLE);
            line1.setCubic(false);
            line1.setFilled(false);
            line1.setHasLabels(false);
            line1.setHasLabelsOnlyForSelected(true);
            line1.setHasLines(true);
            line1.setHasPoints(true);
            line1.setStrokeWidth(1);
            line1.setPointRadius(3);
            line1.setFormatter(chartValueFormatter);
            lines.add(line1);

            Line line2 = new Line(values3);
            line2.setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_heart_body_temperature));
            line2.setShape(ValueShape.CIRCLE);
            line2.setCubic(false);
            line2.setFilled(false);
            line2.setHasLabels(false);
            line2.setHasLabelsOnlyForSelected(true);
            line2.setHasLines(true);
            line2.setHasPoints(true);
            line2.setStrokeWidth(1);
            line2.setPointRadius(3);
            line2.setFormatter(chartValueFormatter);
            lines.add(line2);
            LineChartData data = new LineChartData(lines);

            if (hasAxes) {
                axisX = new Axis();
                axisX.setHasLines(true);
                axisY = new Axis().setHasLines(true);
                //右边y坐标轴
                axisYR = new Axis().setHasLines(true).setTextColor(getContext().getResources().getColor(R.color.monitor_heart_body_temperature));

                boolean hasAxesNames = true;

                if (hasAxesNames) {
                    axisY.setMaxLabelChars(6);
                    //右边y坐标轴
                    axisYR.setMaxLabelChars(6);
                }
                //设置左边y坐标轴值
                List<AxisValue> valuesY = new ArrayList<>();
                List<AxisValue> valuesYR = new ArrayList<>();
                for (int i = 0; i < str_axis_y.length; i++) {
                    // Each left-axis value sits at its own number.
                    AxisValue valueY = new AxisValue(Integer.parseInt(str_axis_y[i]));
                    final String label = str_axis_y[i];
                    valueY.setLabel(label);
                    valuesY.add(valueY);
                }
                //设置右边y坐标轴值
                for (int i = 0; i < str_axis_y_r.length; i++) {
                    AxisValue valueYR = new AxisValue(Integer.parseInt(str_axis_y_r[i]));
                    final String labelR = str_axis_y_r[i];
                    valueYR.setLabel(labelR);
                    // The label keeps the raw temperature but is placed on the scaled value. For
                    // example, 36 moves to (36 - 24) * 2.5 = 30.
                    valueYR.setValue((Integer.parseInt(str_axis_y_r[i]) + sub) * scale);
                    valuesYR.add(valueYR);
                }
                axisY.setValues(valuesY);
                axisYR.setValues(valuesYR);
                axisX.setValues(axisValues);
                axisX.setTextColor(ChartUtils.COLOR_ORANGE);
                axisX.setMaxLabelChars(4);
                axisX.setTextSize(11);
                data.setAxisXBottom(axisX);
                data.setAxisYLeft(axisY);
                //右边y坐标轴
                data.setAxisYRight(axisYR);
            } else {
                data.setAxisXBottom(null);
                data.setAxisYLeft(null);
                data.setAxisYRight(null);
            }

            data.setBaseValue(Float.NEGATIVE_INFINITY);
            lineChartView.setLineChartData(data);
            // The width is read after the data is set. An unmeasured chart reports 0, which makes
            // xAxisNum 0.
            int width = lineChartView.getMeasuredWidth();
            xAxisNum = width / unit_length;
            if (xAxisNum > 7) {
                xAxisNum = 7;
            }
            // With fewer points than the window, the maximum viewport is widened to 0 .. xAxisNum
            // - 1, so 3 points with xAxisNum 6 sit at the left of a 0..5 window. Otherwise the
            // maximum keeps the data extent, and the window shows points 0..5.
            if (dataList1.size() < xAxisNum) {
                Viewport v = new Viewport(lineChartView.getMaximumViewport());

                v.left = 0;
                v.right = xAxisNum - 1;
                v.bottom = minValue;
                lineChartView.setMaximumViewport(v);
                lineChartView.setCurrentViewport(v);
            } else {
                Viewport v = new Viewport(lineChartView.getMaximumViewport());
                v.bottom = minValue;
                lineChartView.setMaximumViewport(v);
                v.left = 0;
                v.right = xAxisNum - 1;
                lineChartView.setCurrentViewport(v);
            }

            Line line_temp = lineChartView.getLineChartData().getLines().get(0);
            final List<PointValue> values = line_temp.getValues();
            // This is the x of the last point. Scrolling so the right edge lands exactly on it
            // requests the next chart page, and isBiss blocks repeat requests until a response
            // arrives or the request fails.
            final float firstXValue = values.get(values.size() - 1).getX();

            // The equality check is exact, so a page is requested only when the window's right
            // edge is scrolled fully onto the last point.
            lineChartView.setViewportChangeListener(new ViewportChangeListener() {
                @Override
                public void onViewportChanged(Viewport viewport) {
                    if (!isBiss) {
                        if (viewport.right == firstXValue) {
                            isBiss = true;
                            doLoadMonitorData(false);
                        }
                    }
                }
            });

        } else {

            // Appending reuses the three existing lines by position. startIndex is the current
            // point count, so after a 50-point page the new points get x = 50, 51 and onward.
            Line line_szy = lineChartView.getLineChartData().getLines().get(0);
            List<PointValue> values_szy = line_szy.getValues();

            Line line_ssy = lineChartView.getLineChartData().getLines().get(1);
            List<PointValue> values_ssy = line_ssy.getValues();

            Line line_xl = lineChartView.getLineChartData().getLines().get(2);
            List<PointValue> values_xl = line_xl.getValues();
            int startIndex = values_szy.size();

            // The stored bottom axis's label list is extended in place, which keeps it aligned
            // with the new x values.
            List<AxisValue> axisValues = axisX.getValues();

            for (int j = 0; j < bottomDataList.size(); j++) {

                values_szy.add(new PointValue(startIndex + j, dataList1.get(j)));
                values_ssy.add(new PointValue(startIndex + j, dataList2.get(j)));
                PointValue obj = new PointValue(startIndex + j, ((float) dataList3.get(j) + sub) * scale);
                obj.setLabel(dataList3.get(j).toString());
                values_xl.add(obj);

                axisValues.add(new AxisValue(startIndex + j, bottomDataList.get(j).toCharArray()));
            }

            List lines = new ArrayList();
            line_szy.setValues(values_szy);
            lines.add(line_szy);
            line_ssy.setValues(values_ssy);
            lines.add(line_ssy);
            line_xl.setValues(values_xl);
            lines.add(line_xl);

            LineChartData data = new LineChartData(lines);

            axisX.setValues(axisValues);
            axisX.setMaxLabelChars(4);
            axisX.setTextSize(11);
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
            //右边y坐标轴
            data.setAxisYRight(axisYR);

            data.setBaseValue(Float.NEGATIVE_INFINITY);
            lineChartView.setLineChartData(data);

            // Only the bottom edge is forced. The maximum viewport otherwise follows the enlarged
            // data.
            Viewport v = new Viewport(lineChartView.getMaximumViewport());
            v.bottom = minValue;
            lineChartView.setMaximumViewport(v);

            // The window ends at the first new point. With startIndex 50 and xAxisNum 6, it shows
            // 45 to 50.
            v.left = startIndex - xAxisNum + 1;
            v.right = startIndex;
            lineChartView.setCurrentViewport(v);

            Line line_temp = lineChartView.getLineChartData().getLines().get(0);
            final List<PointValue> values_temp = line_temp.getValues();
            // This is now the last appended point, for example 99 after two 50-point pages.
            // Reaching it requests the following page.
            final float firstXValue = values_temp.get(values_temp.size() - 1).getX();

            lineChartView.setViewportChangeListener(new ViewportChangeListener() {
                @Override
                public void onViewportChanged(Viewport viewport) {
                    if (!isBiss) {
                        if (viewport.right == firstXValue) {
                            isBiss = true;
                            doLoadMonitorData(false);
                        }
                    }
                }
            });
            // Centers the chart on the window just set, so the view lands where the new page
            // begins.
            lineChartView.moveTo(v.centerX(), v.centerY());
        }

    }



}
