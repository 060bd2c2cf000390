/*
 * Shows one batch of blood-oxygen monitoring records as three summary pie charts, a horizontally
 * scrollable three-line chart and a panel of analysis figures. initData reads the record list,
 * batch id and user id from the arguments and starts two threads: one posts a delayed first load,
 * the other requests the group analysis and passes the result to handlerGetSpoGroupAnalyze for
 * display. doLoadMonitorData draws the pies from the argument list, then fetches grouped records,
 * filters them into one X-label list and three value lists, and hands them to
 * doRenderUIMonitorData. That method builds the chart on the first load or appends to it later.
 * The axes, scale, sub and xAxisNum fields are shared by both paths, so the first load must run
 * before any append.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.UserRecSpo2;
import com.android.drp.mvp.model.MonitorBean.UserRecSpo2Group;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.personalCenter.EquipmentManageActivity;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.NumUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.datepicker.CustomDatePicker;
import com.blankj.utilcode.util.StringUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.formatter.LineChartValueFormatter;
import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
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

/**
 * 血氧饱和度日常监控单次记录图表展示Fragment
 */
public class MonitorDataBloodOxygenSingleChartFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "BloodPressureChart";
    /**
     * Static, so one Handler is shared by every instance of this fragment; SyncAreaThread posts
     * the delayed first load through it.
     */
    private static Handler handler = new Handler();

    @BindView(R.id.lv_start_time)
    LinearLayout lv_start_time;
    @BindView(R.id.lv_end_time)
    LinearLayout lv_end_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.layout_monthy_report)
    LinearLayout layout_monthy_report;
    @BindView(R.id.layout_consumables)
    LinearLayout layout_consumables;
    @BindView(R.id.layout_input_data)
    LinearLayout layout_input_data;

    @BindView(R.id.layout_date)
    LinearLayout layout_date;
    @BindView(R.id.layout_modules)
    LinearLayout layout_modules;

    @BindView(R.id.chart_pie_monitor_times)
    PieChartView chart_pie_monitor_times;
    @BindView(R.id.chart_pie_monitor_target_rate)
    PieChartView chart_pie_monitor_target_rate;
    @BindView(R.id.chart_pie_monitor_achieving_rate)
    PieChartView chart_pie_monitor_achieving_rate;
    /**
     * Overwritten on each doRenderUIMonitorIndex call, so it only ever holds the data of the last
     * pie drawn.
     */
    private PieChartData data_monitor_times;
    private boolean hasLabels = false;
    private boolean hasCenterCircle = true;
    private boolean hasCenterText1 = true;
    private boolean hasCenterText2 = true;
    private CustomDatePicker customDatePicker;

    @BindView(R.id.chart_blood_pressure)
    LineChartView chart_blood_pressure;

    private Axis axisX;// x轴
    private Axis axisY;// y轴
    private Axis axisYR;// y轴右
    /**
     * Each entry is parsed both as the tick position and as the tick label on the left axis,
     * giving ticks 0 to 200 in steps of 20, matching maxValue.
     */
    private String[] str_axis_y = new String[]{"0", "20", "40", "60", "80", "100", "120", "140", "160", "180", "200"};// Y轴坐标
    /**
     * Right-axis ticks are placed with (value + sub) * scale, so 24 sits at 0, 28 at 10, 32 at 20
     * and 40 at 40 on the left-axis scale.
     */
    private String[] str_axis_y_r = new String[]{"24", "28", "32", "36", "40"};// 右侧Y轴坐标
    /**
     * Together with sub, maps a right-axis value v to the left scale as (v - 24) * 2.5, e.g. 36.5
     * becomes 12.5 * 2.5 = 31.25.
     */
    float scale = 2.5f;
    float sub = -24f;
    /**
     * Used as the bottom of both the maximum and the current viewport, so the Y range always
     * starts at this value.
     */
    private int minValue = 0;// Y轴坐标最小值
    private int xAxisWidth = 6;
    /**
     * Recomputed on the first load from the chart width and capped at 7; the append path reuses
     * that value to size its window.
     */
    private int xAxisNum = 5;// X轴当前视图显示的坐标数
    /**
     * Divided into the chart's measured width, e.g. a width of 600 px gives 600 / 120 = 5 visible
     * X ticks.
     */
    private int unit_length = 120;//一个时间坐标多少像素的经验值
    private int maxValue = 200;// Y轴坐标最大值
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    /**
     * Set to true by the viewport listener once the window's right edge lands exactly on the last
     * point's X; it is never reset here.
     */
    private boolean isBiss;
    /**
     * Records which date field the picker was opened for, true for start and false for end.
     */
    private boolean isStartTime = true;
    List<UserRecSpo2> recSpo2List;
    private SimpleDateFormat sdf;
    /**
     * Page number for doGetSpoGroup; the request offset is start * limit, so page 0 asks for
     * records 0 to 49 with limit 50.
     */
    private int start = 0;
    private int limit = 50;
    private String fbatch = "";
    private boolean is_self = true;
    private String user_id = "";

    @BindView(R.id.tv_no_record)
    TextView tv_no_record;
    @BindView(R.id.tv_legent_xl)
    TextView tv_legent_xl;
    @BindView(R.id.tv_legent_ssy)
    TextView tv_legent_ssy;
    @BindView(R.id.tv_legent_szy)
    TextView tv_legent_szy;

    @BindView(R.id.tv_value1)
    TextView tv_value1;
    @BindView(R.id.tv_value2)
    TextView tv_value2;
    @BindView(R.id.tv_value3)
    TextView tv_value3;
    @BindView(R.id.tv_value4)
    TextView tv_value4;
    @BindView(R.id.tv_value5)
    TextView tv_value5;
    @BindView(R.id.tv_value6)
    TextView tv_value6;

    @BindView(R.id.tv_value7)
    TextView tv_value7;
    @BindView(R.id.tv_value8)
    TextView tv_value8;
    @BindView(R.id.tv_value9)
    TextView tv_value9;
    @BindView(R.id.tv_value10)
    TextView tv_value10;

    /**
     * Callers must put "spo2_list" into the bundle, because doLoadMonitorData calls size() on it
     * without a null check.
     */
    public static Fragment getInstance(Bundle bundle) {
        MonitorDataBloodOxygenSingleChartFragment fragment = new MonitorDataBloodOxygenSingleChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_blood_oxygen_single_chart;
    }

    /**
     * Wires click listeners, sizes the pies and the line chart from the screen size, and colours
     * the legend swatches to match the three lines.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        lv_start_time.setOnClickListener(this);
        lv_end_time.setOnClickListener(this);
        layout_monthy_report.setOnClickListener(this);
        layout_consumables.setOnClickListener(this);
        layout_input_data.setOnClickListener(this);

        // Hides the input and date sections, so of the wired rows only the monthly report and
        // consumables rows stay reachable, along with the date rows inside the hidden date
        // section.
        layout_input_data.setVisibility(View.GONE);
        layout_date.setVisibility(View.GONE);

        WindowManager manager = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;

        // One LayoutParams object is handed to all three pies, so they share one size: a 1080 px
        // wide screen gives 270 x 270 px each.
        ViewGroup.LayoutParams params = chart_pie_monitor_times.getLayoutParams();
        params.width = width / 4;
        params.height = width / 4;
        chart_pie_monitor_times.setLayoutParams(params);
        chart_pie_monitor_target_rate.setLayoutParams(params);
        chart_pie_monitor_achieving_rate.setLayoutParams(params);

        //折线图
        chart_blood_pressure.setInteractive(true);
        // Only horizontal zoom and container scrolling are enabled, so users page through time
        // while the Y range stays fixed.
        chart_blood_pressure.setZoomType(ZoomType.HORIZONTAL);
        chart_blood_pressure.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chart_blood_pressure.setValueSelectionEnabled(true);
        chart_blood_pressure.offsetLeftAndRight(20);
        chart_blood_pressure.offsetTopAndBottom(20);
        int height = outMetrics.heightPixels;

        // Chart height is a third of the screen height, e.g. 1920 px gives 640 px.
        ViewGroup.LayoutParams params_line = chart_blood_pressure.getLayoutParams();
        params_line.height = height / 3;
        chart_blood_pressure.setLayoutParams(params_line);

        GradientDrawable drawable = (GradientDrawable) tv_legent_ssy.getBackground();
        drawable.setColor(getResources().getColor(R.color.monitor_systolic_pressure));
        drawable = (GradientDrawable) tv_legent_szy.getBackground();
        drawable.setColor(getResources().getColor(R.color.monitor_heart_rate));
        drawable = (GradientDrawable) tv_legent_xl.getBackground();
        drawable.setColor(getResources().getColor(R.color.monitor_heart_body_temperature));
    }

    /**
     * Reads the arguments, then starts the chart load and the analysis request on separate
     * threads; both reply later through handlers, not on these threads.
     */
    @Override
    protected void initData() {
        super.initData();
        recSpo2List = (List<UserRecSpo2>) getArguments().getSerializable("spo2_list");
        is_self = getArguments().getBoolean("is_self", true);
        fbatch = getArguments().getString("fbatch", "");
        user_id = getArguments().getString("user_id", "");
        // SyncAreaThread only posts a runnable with a 500 ms delay, so the chart is loaded after
        // the view has had time to be laid out and measured.
        new Thread(new SyncAreaThread()).start();
        new Thread(doetSpoGroupAnalyze).start();
    }

    @Override
    public void onClick(View v) {
        // Both date rows open customDatePicker preset to the field's current text, or to today
        // formatted by sdf when the field is blank.
        switch (v.getId()) {
            case R.id.lv_start_time: {
                isStartTime = true;
                customDatePicker.show(StringUtils.isTrimEmpty(tv_start_time.getText().toString()) ? sdf.format(new Date()) : tv_start_time.getText().toString());
            }
            break;
            case R.id.lv_end_time: {
                isStartTime = false;
                customDatePicker.show(StringUtils.isTrimEmpty(tv_end_time.getText().toString()) ? sdf.format(new Date()) : tv_end_time.getText().toString());
            }
            break;
            // The monthly report row only shows a toast message; no screen is opened.
            case R.id.layout_monthy_report: {
                ToastSimple.show(DRPApplication.getInstance(), "开发中。。。");
            }
            break;
            // The consumables row opens EquipmentManageActivity with no extras.
            case R.id.layout_consumables: {
                Intent intent = new Intent(getActivity(), EquipmentManageActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Builds a ring chart from one or two slices: v_value1 in color1, and v_value2 in color2 only
     * when it is above zero. The centre shows v_value1, formatted with the default locale's
     * NumberFormat and suffixed with % when isPercent is set, above v_name. Font sizes are
     * converted from the lay_16 and lay_12 dimensions to sp.
     */
    private void doRenderUIMonitorIndex(String v_name, double v_value1, double v_value2, int color1, int color2, PieChartView pieChartView, boolean isPercent) {
        List<SliceValue> values = new ArrayList<SliceValue>();
        SliceValue sliceValue = new SliceValue((float) v_value1, getResources().getColor(color1));
        values.add(sliceValue);
        // A zero or negative second value adds no slice, so the count pie (second value 0) is one
        // full ring in color1.
        if (v_value2 > 0D) {
            sliceValue = new SliceValue((float) v_value2, getResources().getColor(color2));
            values.add(sliceValue);
        }
        data_monitor_times = new PieChartData(values);
        data_monitor_times.setHasLabels(hasLabels);
        data_monitor_times.setHasCenterCircle(hasCenterCircle);
        data_monitor_times.setCenterCircleScale(0.8f);
        if (hasCenterText1) {
            if (isPercent) {
                data_monitor_times.setCenterText1(NumberFormat.getInstance().format(v_value1) + "%");
            } else {
                data_monitor_times.setCenterText1(NumberFormat.getInstance().format(v_value1));
            }
            data_monitor_times.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.lay_16)));
        }
        if (hasCenterText2) {
            data_monitor_times.setCenterText2(v_name);
            data_monitor_times.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.lay_12)));
        }
        pieChartView.setPieChartData(data_monitor_times);
    }

    /**
     * The three value lists must be as long as bottomDataList, because each index j is read from
     * all four. On the first load the chart, axes and viewport are built from scratch. Otherwise
     * the new points are appended after the existing ones, with X indices continuing from the
     * current point count.
     */
    private void doRenderUIMonitorData(LineChartView lineChartView, boolean isFirstLoad,
                                       ArrayList<String> bottomDataList,
                                       ArrayList<Float> data1List1, ArrayList<Integer> data1List2, ArrayList<Float> data1List3
    ) {
        if (isFirstLoad) {
            List<Line> lines = new ArrayList<Line>();
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            List<PointValue> values1 = new ArrayList<PointValue>();
            List<PointValue> values2 = new ArrayList<PointValue>();
            List<PointValue> values3 = new ArrayList<PointValue>();
            for (int j = 0; j < bottomDataList.size(); ++j) {
                // X positions are simply list indices, so points are evenly spaced regardless of
                // their real timestamps, and the bottom labels carry the time text.
                int newIndex = j * 1;
                values1.add(new PointValue(newIndex, data1List1.get(j)));
                values2.add(new PointValue(newIndex, data1List2.get(j)));
                // 第三条线按右侧Y轴比例换算到左侧坐标，标签保留原值
                PointValue obj = new PointValue(newIndex, (data1List3.get(j) + sub) * scale);
                obj.setLabel(data1List3.get(j).toString());
                values3.add(obj);
                axisValues.add(new AxisValue(newIndex, bottomDataList.get(j).toCharArray()));
            }
            LineChartValueFormatter chartValueFormatter = new SimpleLineChartValueFormatter(1);

            // Line order matters: index 0 holds data1List1, index 1 data1List2 and index 2
            // data1List3, and the append branch reads them back by these indices.
            Line line = new Line(values1);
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

            Line line3 = new Line(values3);
            line3.setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_heart_body_temperature));
            line3.setShape(ValueShape.CIRCLE);
            line3.setCubic(false);
            line3.setFilled(false);
            line3.setHasLabels(false);
            line3.setHasLabelsOnlyForSelected(true);
            line3.setHasLines(true);
            line3.setHasPoints(true);
            line3.setStrokeWidth(1);
            line3.setPointRadius(3);
            line3.setFormatter(chartValueFormatter);
            lines.add(line3);

            // With hasAxes true, the bottom axis shows the per-point labels and the left and right
            // axes use fixed tick lists, so the Y ticks never follow the data.
            LineChartData data = new LineChartData(lines);

            if (hasAxes) {
                axisX = new Axis();
                axisX.setHasLines(true);
                axisY = new Axis().setHasLines(true);
                axisYR = new Axis().setHasLines(true)
                        .setTextColor(getContext().getResources().getColor(R.color.monitor_heart_body_temperature));
                axisY.setMaxLabelChars(6);
                axisYR.setMaxLabelChars(6);

                List<AxisValue> valuesY = new ArrayList<AxisValue>();
                List<AxisValue> valuesYR = new ArrayList<AxisValue>();
                AxisValue valueY;
                AxisValue valueYR;
                for (int i = 0; i < str_axis_y.length; ++i) {
                    valueY = new AxisValue(Integer.parseInt(str_axis_y[i]));
                    String label = str_axis_y[i];
                    valueY.setLabel(label);
                    valuesY.add(valueY);
                }
                // Each right tick keeps its text label but is moved to the left-axis position, so
                // the right axis reads 24 to 40 while sharing the 0 to 200 plotting scale.
                for (int i = 0; i < str_axis_y_r.length; ++i) {
                    valueYR = new AxisValue(Integer.parseInt(str_axis_y_r[i]));
                    String labelR = str_axis_y_r[i];
                    valueYR.setLabel(labelR);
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
                data.setAxisYRight(axisYR);
            } else {
                data.setAxisXBottom(null);
                data.setAxisYLeft(null);
                data.setAxisYRight(null);
            }
            data.setBaseValue(Float.NEGATIVE_INFINITY);
            lineChartView.setLineChartData(data);
            // The width is only meaningful after layout; the 500 ms post delay is what gives the
            // view time to be measured first.
            int width = lineChartView.getMeasuredWidth();
            xAxisNum = width / unit_length;
            // Caps the window at 7 ticks, e.g. a measured width of 1000 px gives 8, which is
            // reduced to 7.
            if(xAxisNum >7) {
                xAxisNum = 7;
            }
            // With fewer points than the window (e.g. 3 points and xAxisNum 5), the maximum
            // viewport itself is set to 0..4, leaving empty slots on the right and no room to
            // scroll.
            if (data1List1.size() < xAxisNum) {
                // 数据点不足一屏时，当前视图仍按xAxisNum个坐标显示
                Viewport v = new Viewport(lineChartView.getMaximumViewport());
                //v.left和v.right据此分布在X轴左右，总数动态计算
                v.left = 0;
                v.right = xAxisNum - 1;
                v.bottom = minValue;
                lineChartView.setMaximumViewport(v);
                lineChartView.setCurrentViewport(v);
            } else {
                // With enough points (e.g. 20), the maximum viewport keeps the full 0..19 range
                // and only the current window is cut to 0..4, so the user can scroll right.
                Viewport v = new Viewport(lineChartView.getMaximumViewport());
                v.bottom = minValue;
                lineChartView.setMaximumViewport(v);
                //v.left和v.right据此分布在X轴左右，总数动态计算
                v.left = 0;
                v.right = xAxisNum - 1;
                lineChartView.setCurrentViewport(v);
            }

            Line line_temp = (Line) lineChartView.getLineChartData().getLines().get(0);
            List<PointValue> values = line_temp.getValues();
            final float firstXValue = values.get(values.size() - 1).getX();
            lineChartView.setViewportChangeListener(new ViewportChangeListener() {
                @Override
                public void onViewportChanged(Viewport viewport) {
                    if (!isBiss && viewport.right == firstXValue) {
                        isBiss = true;
                    }
                }
            });
        } else {
            // Reuses the Line objects and the axisX value list from the previous render and adds
            // to them in place before rebuilding LineChartData around them.
            Line line_szy = (Line) lineChartView.getLineChartData().getLines().get(0);
            List<PointValue> values_szy = line_szy.getValues();

            Line line_ssy = (Line) lineChartView.getLineChartData().getLines().get(1);
            List<PointValue> values_ssy = line_ssy.getValues();

            Line line_xl = (Line) lineChartView.getLineChartData().getLines().get(2);
            List<PointValue> values_xl = line_xl.getValues();

            // New points start right after the existing ones, e.g. 50 existing points give new X
            // indices 50, 51 and so on.
            int startIndex = values_szy.size();
            List<AxisValue> axisValues = axisX.getValues();
            for (int j = 0; j< bottomDataList.size(); ++ j){
                int newIndex = startIndex + j;
                values_szy.add(new PointValue(newIndex, data1List1.get(j)));
                values_ssy.add(new PointValue(newIndex, data1List2.get(j)));
                PointValue obj = new PointValue(newIndex, (data1List3.get(j)+sub)*scale);
                obj.setLabel(data1List3.get(j).toString());
                values_xl.add(obj);
                // axisX序列也赋值
                axisValues.add(new AxisValue(newIndex, bottomDataList.get(j).toCharArray()));
            }
            List<Line> lines = new ArrayList<Line>();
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
            data.setAxisYRight(axisYR);
            data.setBaseValue(Float.NEGATIVE_INFINITY);
            lineChartView.setLineChartData(data);
            // The maximum viewport is recomputed after the new data is set, so it now covers old
            // and new points.
            Viewport v = new Viewport(lineChartView.getMaximumViewport());
            v.bottom = minValue;
            lineChartView.setMaximumViewport(v);
            // With 50 old points and xAxisNum 5, the window runs from 46 to 50: the last four old
            // points and the first new one.
            v.left = startIndex - xAxisNum + 1;
            v.right = startIndex;
            lineChartView.setCurrentViewport(v);
            Line line_temp = (Line) lineChartView.getLineChartData().getLines().get(0);
            List<PointValue> values_temp = line_temp.getValues();
            final float firstXValue = values_temp.get(values_temp.size() - 1).getX();
            lineChartView.setViewportChangeListener(new ViewportChangeListener() {
                @Override
                public void onViewportChanged(Viewport viewport) {
                    if (!isBiss && viewport.right == firstXValue) {
                        isBiss = true;
                    }
                }
            });
            lineChartView.moveTo(23.5F,11.5F);
        }
    }

    /**
     * Runs on its own thread but only schedules work; the load itself runs through the static
     * handler after the 500 ms delay.
     */
    public class SyncAreaThread implements Runnable {
        public void run() {
            postUntilViewDestroyed(handler, new Runnable() {
                @Override
                public void run() {
                    // Resets paging so the first load always requests from offset 0.
                    start = 0;
                    doLoadMonitorData(true);
                }
            }, 500);
        }
    }

    /**
     * Draws the three pies from recSpo2List, then requests one page of grouped records and renders
     * those that pass validation. isFirstLoad is passed through unchanged to
     * doRenderUIMonitorData, choosing between a fresh build and an append.
     */
    private void doLoadMonitorData(final boolean isFirstLoad) {
        // The count pie shows the number of records passed in through the arguments, not the
        // number returned by the grouped request.
        doRenderUIMonitorIndex("监测次数", recSpo2List.size(), 0d, R.color.monitor_data_times, R.color.monitor_data_defaut, chart_pie_monitor_times, false);
        // Both rate pies get fixed values here: the centre shows 0%, and the grey second slice (20
        // and 2) fills the rest of the ring.
        doRenderUIMonitorIndex("达标率", 0, 20, R.color.monitor_data_target_rate, R.color.monitor_data_defaut, chart_pie_monitor_target_rate
                , true);
        doRenderUIMonitorIndex("达成率", 0, 2, R.color.monitor_data_achieving_rate, R.color.monitor_data_defaut, chart_pie_monitor_achieving_rate
                , true);
        //折线图数据
        try {
            // Nothing is drawn unless the response code's string form is "1" and the entity list
            // is non-empty; otherwise the chart and the empty-state text keep their visibility.
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<List<UserRecSpo2Group>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<UserRecSpo2Group>> resultBean) {
                    if ("1".equals("" + resultBean.code)) {
                        List<UserRecSpo2Group> list = resultBean.entity;
                        if (list != null && list.size() > 0) {
                            // Requires UserRecSpo2Group to be Comparable; its compareTo decides
                            // the left-to-right order of points.
                            Collections.sort(list);
                            chart_blood_pressure.setVisibility(View.VISIBLE);
                            tv_no_record.setVisibility(View.GONE);
                            ArrayList<String> bottomDataList = new ArrayList<>();
                            ArrayList<Float> dataList1 = new ArrayList<>();
                            ArrayList<Integer> dataList2 = new ArrayList<>();
                            ArrayList<Float> dataList3 = new ArrayList<>();
                            String patentDate = "";
                            try{
                                for (UserRecSpo2Group obj : list) {
                                    // A record is skipped when any of the three values fails
                                    // NumUtil.isNumber or its date is blank, so the four lists
                                    // stay the same length.
                                    if (!NumUtil.isNumber(obj.getFxybhd()) || !NumUtil.isNumber(obj.getFxl()) || !NumUtil.isNumber(obj.getFtw()) || StringUtils.isTrimEmpty(obj.getFdate())) {
                                        continue;
                                    }
                                    String currentDateAll = obj.getFdate();
                                    if (!StringUtils.isTrimEmpty(currentDateAll)) {
                                        // fdate is expected to hold a date and a time separated by
                                        // one space; the date part is element 0 and the time part
                                        // element 1.
                                        String currentDate = currentDateAll.split(" ")[0];
                                        String currentTime = currentDateAll.split(" ")[1];
                                        // Only the first record of each date shows the date; later
                                        // records on that date show just the time, keeping the X
                                        // labels short.
                                        if (patentDate.equals(currentDate)) {
                                            bottomDataList.add(currentTime);
                                        } else {
                                            // substring(2) drops the first two characters of the
                                            // date part, making the label shorter.
                                            bottomDataList.add(currentDate.substring(2));
                                            patentDate = currentDate;
                                        }
                                        dataList1.add(Float.parseFloat(obj.getFxybhd()));
                                        // The second value is parsed as an integer; a
                                        // NumberFormatException from any record jumps to the catch
                                        // below, so that whole page is not drawn.
                                        dataList2.add(Integer.parseInt(obj.getFxl()));
                                        dataList3.add(Float.parseFloat(obj.getFtw()));
                                    }
                                }
                                if(bottomDataList.size() > 0) {
                                    doRenderUIMonitorData(chart_blood_pressure, isFirstLoad, bottomDataList, dataList1, dataList2, dataList3);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            // Requests limit records starting at start * limit for user_id and fbatch; the
            // remaining arguments are passed as null or "1".
            MonitorDataServiceApi.doGetSpoGroup(
                    new OnSuccessAndFaultSub<>(listener, getActivity(), true),
                    user_id, null, null, limit, start * limit, null, "1", fbatch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取血氧分组分析数据
    Runnable doetSpoGroupAnalyze = new Runnable() {
        // Runs on a background thread; the request is only sent when recSpo2List holds at least
        // one record, using the first record's batch id.
        public void run() {
            try {
                OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean<ArrayList<Map<String, String>>>>() {
                    @Override
                    public void onSuccess(BaseResultBean<ArrayList<Map<String, String>>> resultBean) {
                        // The entity list is handed over in a Bundle so that the view updates run
                        // in handleMessage rather than in this callback.
                        if ("1".equals("" + resultBean.code)) {
                            ArrayList<Map<String, String>> result = resultBean.entity;
                            Message msg = new Message();
                            Bundle data = new Bundle();
                            data.putSerializable("value", result);
                            msg.setData(data);
                            handlerGetSpoGroupAnalyze.sendMessage(msg);
                        }
                    }
                };
                if(recSpo2List != null && recSpo2List.size() > 0) {
                    MonitorDataServiceApi.doGetSpoGroupAnalyze(new OnSuccessAndFaultSub<>(mListener), recSpo2List.get(0).getFbatch());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Created as an instance field with no Looper argument, so it binds to the Looper of the
     * thread that constructs the fragment, and handleMessage runs there.
     */
    Handler handlerGetSpoGroupAnalyze = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the first map of the list is read; a null or empty list leaves the analysis
            // panel unchanged.
            ArrayList<Map<String, String>> recent_data = (ArrayList<Map<String, String>>) msg.getData().getSerializable("value");
            if (recent_data != null && recent_data.size() > 0) {
                // "fmin" must be an integer string. A total of 135 passes 135 / 60 = 2 and 135 %
                // 60 = 15 to label_monitor_time, while 45 passes 45 alone to label_monitor_time2.
                int int_time = Integer.parseInt(recent_data.get(0).get("fmin"));
                if (int_time > 59) {
                    tv_value1.setText(getResources().getString(R.string.label_monitor_time, int_time / 60, int_time % 60));
                } else {
                    tv_value1.setText(getResources().getString(R.string.label_monitor_time2, int_time));
                }
                // The remaining figures are shown as the raw strings from the map, with % appended
                // to the two SpO2 values.
                tv_value2.setText(recent_data.get(0).get("fnum"));
                tv_value3.setText(recent_data.get(0).get("validNum"));
                tv_value4.setText(recent_data.get(0).get("under90Num"));
                tv_value5.setText(recent_data.get(0).get("minSpo") + "%");
                tv_value6.setText(recent_data.get(0).get("avgSpo") + "%");
                tv_value7.setText(recent_data.get(0).get("maxFxl"));
                tv_value8.setText(recent_data.get(0).get("minFxl"));
                tv_value9.setText(recent_data.get(0).get("avgFxl"));
            }
        }
    };
}
