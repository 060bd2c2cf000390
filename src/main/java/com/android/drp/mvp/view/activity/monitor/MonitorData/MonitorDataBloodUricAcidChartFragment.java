/*
 * Shows a patient's blood uric acid history as a horizontally scrollable line chart, above three
 * ring-style pie charts for count and rate figures. After the fragment's data setup, a short
 * delayed post triggers doLoadMonitorData(true), which fetches one page of records for the chosen
 * date range. Each successful response is turned into labelled points and handed to
 * doRenderUIMonitorData: the first page builds the chart, later pages append to it. The shared
 * fields start, isBiss, axisX, axisY and xAxisNum carry paging and axis state between loads. A
 * viewport listener requests the next page when the user scrolls to the last point, and changing
 * either date or calling reloadDate starts again from the first page.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.UserRecBua;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.monitor.InputMonitorDataActivity;
import com.android.drp.mvp.view.activity.personalCenter.EquipmentManageActivity;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.NumUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.datepicker.CustomDatePicker;
import com.blankj.utilcode.util.StringUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ViewportChangeListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

import okhttp3.ResponseBody;

/**
 * Also acts as the click handler for the date pickers and the module buttons registered in
 * initWidget.
 */
public class MonitorDataBloodUricAcidChartFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "BloodPressureChart";

    private PieChartData data_monitor_times;
    private boolean hasLabels = false;
    private boolean hasCenterCircle = true;
    private boolean hasCenterText1 = true;
    private boolean hasCenterText2 = true;

    /**
     * Static, so one Handler is shared by every instance of this fragment; it is only used to post
     * the delayed initial load.
     */
    private static Handler handler = new Handler();
    /**
     * Fixed Y-axis tick labels; each is parsed with Integer.parseInt, so every entry must be an
     * integer string. Its length also sets the vertical padding above maxValue.
     */
    private String[] str_axis_y = new String[] {"200", "300", "400", "500", "600"};
    /**
     * Vertical range of the line chart: the bottom is fixed at minValue, and the top is maxValue
     * plus half a tick step, computed with integer division: 700 + (700 - 100) / (5 - 1) / 2 =
     * 775.
     */
    private int minValue = 100, maxValue = 700;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    /**
     * xAxisNum is the number of X positions visible at once, derived from the chart width divided
     * by unit_length pixels and capped at 7.
     */
    private int xAxisNum = 5, unit_length = 120;
    /**
     * Tells the shared date picker callback which text view to fill: true for the start date,
     * false for the end date.
     */
    private boolean isStartTime = true;
    /**
     * start counts how many non-empty pages have been loaded; the request offset is limit * start,
     * so with limit 50 the third page asks from offset 100.
     */
    private int start = 0, limit = 50;
    private boolean is_oneself = false;//是自己还是代别人监测

    @BindView(R.id.layout_modules)
    LinearLayout layout_modules;

    @BindView(R.id.layout_monthy_report)
    LinearLayout layout_monthy_report;

    @BindView(R.id.layout_input_data)
    LinearLayout layout_input_data;

    @BindView(R.id.layout_consumables)
    LinearLayout layout_consumables;

    @BindView(R.id.chart_pie_monitor_times)
    PieChartView chart_pie_monitor_times;

    @BindView(R.id.chart_pie_monitor_target_rate)
    PieChartView chart_pie_monitor_target_rate;

    @BindView(R.id.chart_pie_monitor_achieving_rate)
    PieChartView chart_pie_monitor_achieving_rate;

    @BindView(R.id.chart_blood_pressure)
    LineChartView chart_blood_pressure;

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

    //曲线
    private Axis axisX;  //X轴
    private Axis axisY;  //Y轴

    /**
     * Holds the entity list of the most recent successful response only; each response replaces
     * it.
     */
    private List<UserRecBua> list_blood_pressure;

    private CustomDatePicker customDatePicker;
    private SimpleDateFormat sdf;

    /**
     * Request guard set by the viewport listener before loading the next page and cleared on both
     * success and error, so scrolling stays at most one request ahead.
     */
    private boolean isBiss;
    private String patient_account;

    /**
     * Expects the bundle to carry the boolean "is_oneself" and, when that is false, the
     * "patient_account" string, both read in initData.
     */
    public static Fragment getInstance(Bundle bundle){
        MonitorDataBloodUricAcidChartFragment listFragment = new MonitorDataBloodUricAcidChartFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_blood_uric_acid_chart;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        lv_start_time.setOnClickListener(this);
        lv_end_time.setOnClickListener(this);
        layout_monthy_report.setOnClickListener(this);
        layout_consumables.setOnClickListener(this);
        layout_input_data.setOnClickListener(this);

        // One formatter serves both the picker's upper bound and the fallback text when a date
        // field is still blank.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        final String now = sdf.format(new Date());
        // Both branches reset paging to the first page and rebuild the chart, because a new range
        // makes the existing points and offsets meaningless. The picker returns "date time" and
        // only the part before the space is kept.
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if(isStartTime){
                    tv_start_time.setText(time.split(" ")[0]);
                    start = 0;
                    doLoadMonitorData(true);
                } else {
                    tv_end_time.setText(time.split(" ")[0]);
                    start = 0;
                    doLoadMonitorData(true);
                }
            }
        }, "2010-01-01", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(true);

        //饼图
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics  outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        ViewGroup.LayoutParams params = chart_pie_monitor_times.getLayoutParams();
        // The three pie charts share this single LayoutParams object, so each is a square a
        // quarter of the screen width wide.
        params.width = width / 4;
        params.height = width / 4;
        chart_pie_monitor_times.setLayoutParams(params);
        chart_pie_monitor_target_rate.setLayoutParams(params);
        chart_pie_monitor_achieving_rate.setLayoutParams(params);

        //曲线
        chart_blood_pressure.setInteractive(true);
        chart_blood_pressure.setZoomType(ZoomType.HORIZONTAL);
        chart_blood_pressure.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chart_blood_pressure.setValueSelectionEnabled(true);
        chart_blood_pressure.offsetLeftAndRight(20);
        chart_blood_pressure.offsetTopAndBottom(20);

        // The line chart is sized to one third of the screen height.
        int height = outMetrics.heightPixels;
        ViewGroup.LayoutParams params_line = chart_blood_pressure.getLayoutParams();
        params_line.height = height / 3;
        chart_blood_pressure.setLayoutParams(params_line);

    }

    @Override
    protected void initData() {
        super.initData();
        // When monitoring on behalf of another user, that user's account is used for requests and
        // the module shortcuts are hidden.
        is_oneself = getArguments().getBoolean("is_oneself");
        if(!is_oneself) {
            patient_account = getArguments().getString("patient_account");
            layout_modules.setVisibility(View.GONE);
        }

        // The load is not started directly here: a background thread posts it with a 500 ms delay
        // on the shared handler, which runs it on that handler's looper.
        new Thread(new SyncAreaThread()).start();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.layout_consumables://耗材管理
                intent = new Intent(getActivity(), EquipmentManageActivity.class);
                startActivity(intent);
                break;

            case R.id.layout_input_data://录入数据
                intent = new Intent(getActivity(), InputMonitorDataActivity.class);
                intent.putExtra("type", "BloodUricAcid");
                // Request code 3 marks the data-entry screen for blood uric acid; reloadDate is
                // the public entry point for refreshing the chart afterwards.
                startActivityForResult(intent, 3);
                break;

            case R.id.layout_monthy_report://查看月报
                ToastSimple.show(DRPApplication.getInstance(), "开发中。。。");
                break;

            case R.id.lv_start_time:
                isStartTime = true;
                // Opens the picker on the current start date, or on today when the field is blank.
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

    /**
     * Drops all paging state and rebuilds the chart from the first page with the current date
     * range.
     */
    public void reloadDate(){
        start = 0;
        doLoadMonitorData(true);
    }

    /**
     * Builds a ring chart from one or two slices: the second slice is added only when _value2 is
     * positive, so a zero second value gives a full ring of color1. The centre shows _value1,
     * formatted with the default locale and followed by a percent sign when isPercent, and _name
     * below it. Font sizes are converted from dimension pixels to sp. data_monitor_times is
     * overwritten on every call, so after the three calls it holds the last chart's data.
     */
    private void doRenderUIMonitorIndex(String _name, double _value1, double _value2, int color1, int color2, PieChartView pieChartView, boolean isPercent){
        // 设置数据
        List<SliceValue> values = new ArrayList();
        SliceValue sliceValue = new SliceValue((float) _value1, getResources().getColor(color1));
        values.add(sliceValue);
        if(_value2 > 0){
            sliceValue = new SliceValue((float) _value2, getResources().getColor(color2));
            values.add(sliceValue);
        }
        data_monitor_times = new PieChartData(values);
        data_monitor_times.setHasLabels(hasLabels);
        data_monitor_times.setHasCenterCircle(hasCenterCircle);
        data_monitor_times.setCenterCircleScale(0.8f);
        if(hasCenterText1){
            if(isPercent){
                data_monitor_times.setCenterText1(NumberFormat.getInstance().format(_value1) + "%");
            } else {
                data_monitor_times.setCenterText1(NumberFormat.getInstance().format(_value1));
            }
            data_monitor_times.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.lay_16)));
        }
        if (hasCenterText2) {
            data_monitor_times.setCenterText2(_name);
            data_monitor_times.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.lay_12)));
        }


        //饼图
        pieChartView.setPieChartData(data_monitor_times);
    }

    /**
     * Draws one line from parallel lists of X labels and Y values, which must have the same
     * length. The first load creates the line, both axes and the viewport. A later load appends
     * points after the existing ones, reusing axisX and axisY from the first load, so that load
     * must have run with hasAxes true. Both paths reattach the scroll listener that pages in more
     * data.
     */
    private void doRenderUIMonitorData(LineChartView lineChartView, boolean isFirstLoad, ArrayList<String> bottomDataList
            , ArrayList<Float> data1List1){
        if(isFirstLoad){
            List<Line> lines = new ArrayList();
            List<AxisValue> axisValues = new ArrayList();
            List<PointValue> values_ssy = new ArrayList();

            int j = 0;
            for (; j < bottomDataList.size(); j++){
                // Points on the first page are placed at X = 0, 1, 2, … and each axis label shares
                // its point's X, so labels and points stay aligned.
                int newIndex = j * 1;
                Log.i(TAG, "generateData: newIndex=" + newIndex);
                values_ssy.add(new PointValue(newIndex, (float) data1List1.get(j)));
                axisValues.add(new AxisValue(newIndex, bottomDataList.get(j).toCharArray()));
            }

            //制作第一条线
            Line line = new Line(values_ssy);
            line.setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_systolic_pressure));
            line.setShape(ValueShape.CIRCLE);
            line.setCubic(false);
            line.setFilled(false);
            line.setHasLabels(false);
            line.setHasLabelsOnlyForSelected(true);
            line.setHasLines(true);
            line.setHasPoints(true);
            line.setStrokeWidth(1);
            line.setPointRadius(3);
            lines.add(line);

            LineChartData data = new LineChartData(lines);
            if (hasAxes) {
                //X轴
                axisX = new Axis();
                axisX.setHasLines(true);
                axisY = new Axis().setHasLines(true);

                if (hasAxesNames) {
                    axisY.setMaxLabelChars(6);
                }


                //Y轴
                List<AxisValue> values = new ArrayList();
                for(int i=0;i<str_axis_y.length;i++){
                    AxisValue value = new AxisValue(Integer.parseInt(str_axis_y[i]));
                    String label = str_axis_y[i];
                    value.setLabel(label);
                    values.add(value);
                }
                axisY.setValues(values);

                axisX.setValues(axisValues);
                axisX.setTextSize(11);
                data.setAxisXBottom(axisX);
                data.setAxisYLeft(axisY);
            } else {
                data.setAxisXBottom(null);
                data.setAxisYLeft(null);
            }

            // A base value of negative infinity sets the baseline below every point.
            data.setBaseValue(Float.NEGATIVE_INFINITY);
            lineChartView.setLineChartData(data);

            // Visible window width in X units: a 720 px wide chart gives 720 / 120 = 6 positions,
            // and anything above 840 px is capped at 7.
            int width = lineChartView.getMeasuredWidth();
            xAxisNum = width / unit_length;
            if(xAxisNum > 7){
                xAxisNum = 7;
            }
            // With fewer points than visible positions, the maximum viewport is widened to
            // xAxisNum positions so the few points sit at the left at normal spacing instead of
            // being stretched. Otherwise the maximum viewport keeps all points and only the
            // current window is narrowed to the first xAxisNum positions.
            if(data1List1.size() < xAxisNum){
                Viewport v = new Viewport(lineChartView.getMaximumViewport());
                v.left = 0;
                v.right = xAxisNum - 1;
                v.bottom = minValue;
                v.top = maxValue + (maxValue - minValue) / (str_axis_y.length - 1) / 2;
                lineChartView.setMaximumViewport(v);
                lineChartView.setCurrentViewport(v);
            } else {
                Viewport v = new Viewport(lineChartView.getMaximumViewport());
                v.bottom = minValue;
                v.top = maxValue + (maxValue - minValue) / (str_axis_y.length - 1) / 2;
                lineChartView.setMaximumViewport(v);
                v.left = 0;
                v.right = xAxisNum - 1;
                lineChartView.setCurrentViewport(v);
            }

            Line line_temp = lineChartView.getLineChartData().getLines().get(0);
            List<PointValue> values = line_temp.getValues();
            // The next page is requested when the user scrolls the window so its right edge lands
            // exactly on the last loaded point. isBiss blocks repeat requests until a response
            // or a failed request clears it.
            final float firstXValue = values.get(values.size() - 1).getX();
            lineChartView.setViewportChangeListener(new ViewportChangeListener() {
                @Override
                public void onViewportChanged(Viewport viewport) {
                    if(!isBiss && viewport.right == firstXValue) {
                        isBiss = true;
                        doLoadMonitorData(false);
                    }
                }
            });

        } else {
            // Appended points continue the X sequence from the current count: with 50 existing
            // points, the new page starts at X = 50.
            Line line_value = lineChartView.getLineChartData().getLines().get(0);
            List<PointValue> values = line_value.getValues();
            int startIndex = values.size();

            // New labels are added to the same list the axis already holds, then set back on axisX
            // so the new chart data picks them up.
            List<AxisValue> axisValues = axisX.getValues();
            int j = 0;
            for (; j < bottomDataList.size(); j++){
                int newIndex = startIndex + j;
                Log.i(TAG, "generateData: newIndex=" + newIndex);
                values.add(new PointValue(newIndex, (float) data1List1.get(j)));
                axisValues.add(new AxisValue(newIndex, bottomDataList.get(j).toCharArray()));
            }

            List<Line> lines = new ArrayList();
            line_value.setValues(values);
            lines.add(line_value);

            LineChartData data = new LineChartData(lines);
            axisX.setValues(axisValues);
            axisX.setTextSize(11);
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
            data.setBaseValue(Float.NEGATIVE_INFINITY);
            lineChartView.setLineChartData(data);

            // The vertical range is reapplied and the visible window is placed so its right edge
            // sits at X = startIndex. With startIndex 50 and xAxisNum 6 the window spans 45 to 50.
            Viewport v = new Viewport(lineChartView.getMaximumViewport());
            v.bottom = minValue;
            v.top = maxValue + (maxValue - minValue) / (str_axis_y.length - 1) / 2;
            lineChartView.setMaximumViewport(v);
            v.left = startIndex - xAxisNum + 1;
            v.right = startIndex;
            lineChartView.setCurrentViewport(v);

            Line line_temp = lineChartView.getLineChartData().getLines().get(0);
            List<PointValue> values_temp = line_temp.getValues();
            // The listener is replaced so that it now watches the new last point's X; the old last
            // point no longer triggers a request.
            final float firstXValue = values_temp.get(values_temp.size() - 1).getX();
            lineChartView.setViewportChangeListener(new ViewportChangeListener() {
                @Override
                public void onViewportChanged(Viewport viewport) {
                    if(!isBiss && viewport.right == firstXValue) {
                        isBiss = true;
                        doLoadMonitorData(false);
                    }
                }
            });
            lineChartView.moveTo(23.5f, 11.5f);
        }
    }

    /**
     * Always redraws the three pie charts with fixed figures, then requests one page of at most
     * limit records for the current account and date range from offset limit * start. isFirstLoad
     * decides whether the response builds a new chart or extends the current one.
     */
    private void doLoadMonitorData(final boolean isFirstLoad){
        //饼图
        doRenderUIMonitorIndex("监测次数", 50, 0, R.color.monitor_data_times,
                R.color.monitor_data_defaut, chart_pie_monitor_times, false);
        doRenderUIMonitorIndex("达标率", 80, 20, R.color.monitor_data_target_rate,
                R.color.monitor_data_defaut, chart_pie_monitor_target_rate, true);
        doRenderUIMonitorIndex("达成率", 98, 2, R.color.monitor_data_achieving_rate,
                R.color.monitor_data_defaut, chart_pie_monitor_achieving_rate, true);

        //曲线图
        try {
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<List<UserRecBua>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<UserRecBua>> resultBean) {
                    // The guard is cleared before the result code is checked, so any response,
                    // including an empty page or a non-success code, allows the next scroll to the
                    // edge to request again.
                    isBiss = false;
                    if ("1".equals("" + resultBean.code)) {
                        list_blood_pressure = resultBean.entity;
                        if (resultBean.entity != null && resultBean.entity.size() > 0) {
                            // Only the first page toggles the empty-state text; later pages leave
                            // visibility as it is.
                            if (start == 0){
                                tv_no_record.setVisibility(View.GONE);
                                chart_blood_pressure.setVisibility(View.VISIBLE);
                            }
                            // start advances as soon as a non-empty page arrives, even if none of
                            // its records turn out to be usable.
                            start++;

                            ArrayList<String> bottomDataList = new ArrayList<>();
                            ArrayList<Float> dataList1 = new ArrayList<>();
                            // Holds the date of the previous labelled point. The first point of
                            // each day is labelled with the date minus its first two characters,
                            // so yyyy-MM-dd becomes yy-MM-dd, and later points on the same day
                            // show only their time.
                            String patentDate = "";
                            try{
                                for (UserRecBua obj : list_blood_pressure) {
                                    // Records with a non-numeric value or a blank date are
                                    // skipped, so both lists grow together and stay the same
                                    // length. A usable fdate must contain a date and a time
                                    // separated by a space.
                                    if (NumUtil.isNumber(obj.getFvalue())) {
                                        String currentDateAll = obj.getFdate();
                                        if (!StringUtils.isTrimEmpty(currentDateAll)) {
                                            String currentDate = currentDateAll.split(" ")[0];
                                            String currentTime = currentDateAll.split(" ")[1];
                                            if(patentDate.equals(currentDate)){
                                                bottomDataList.add(currentTime);
                                            } else {
                                                bottomDataList.add(currentDate.substring(2));
                                                patentDate = currentDate;
                                            }
                                            dataList1.add(Float.parseFloat(obj.getFvalue()));
                                        }
                                    }
                                }

                                // If every record on the page was skipped, nothing is drawn; the
                                // empty state is shown only for the first load.
                                if(bottomDataList != null && bottomDataList.size() > 0){
                                    doRenderUIMonitorData(chart_blood_pressure, isFirstLoad, bottomDataList, dataList1);
                                } else {
                                    if(isFirstLoad) {
                                        tv_no_record.setVisibility(View.VISIBLE);
                                        chart_blood_pressure.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }catch(NumberFormatException e){
                                e.printStackTrace();
                            }
                        } else {
                            // A page with no records after the first one changes nothing on
                            // screen, so the points already drawn stay visible.
                            if (start == 0){
                                tv_no_record.setVisibility(View.VISIBLE);
                                chart_blood_pressure.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                }
            };
            // Requests go to the signed-in user's account when monitoring oneself, otherwise to
            // the patient account taken from the arguments.
            String faccount = is_oneself ? AppManager.getUserAccount() : patient_account;
            OnSuccessAndFaultSub<ResponseBody> sub = new OnSuccessAndFaultSub<ResponseBody>(listener, getActivity(), false) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Clearing the guard on failure lets the next scroll to the last point retry
                    // the same page, because start was not advanced.
                    isBiss = false;
                }
            };
            MonitorDataServiceApi.doGetBua(sub, faccount, tv_start_time.getText().toString(), tv_end_time.getText().toString(), limit, limit * start);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on a plain background thread and only posts the first-page load to the shared handler
     * with a 500 ms delay, passed through postUntilViewDestroyed.
     */
    public class SyncAreaThread implements Runnable{
        @Override
        public void run() {
            postUntilViewDestroyed(handler, new Runnable() {
                @Override
                public void run() {
                    // Resets paging so the delayed load always starts at offset 0.
                    start = 0;
                    doLoadMonitorData(true);
                }
            }, 500);

        }
    }
}
