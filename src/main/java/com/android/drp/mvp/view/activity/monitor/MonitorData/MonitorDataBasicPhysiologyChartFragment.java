/*
 * Shows a person's vital-sign history as a pageable line chart beside three ring-style pie charts.
 * The first load is handed from a background thread to postUntilViewDestroyed, and each date pick
 * resets the page index and reloads. doLoadMonitorData redraws the pies from constant values and
 * requests one page of records for the chosen account and date range. Its success callback filters
 * and converts the records, then doRenderUIMonitorData either builds the chart or appends to it.
 * Scrolling so the chart's right edge lands on the last plotted x requests the next page; the
 * start and isBiss fields are shared between the request callback and the chart's viewport
 * listener.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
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
import com.android.drp.mvp.model.MonitorBean.UserRecBpIndex;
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
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 基本生理数据
 */
public class MonitorDataBasicPhysiologyChartFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "BloodPressureChart";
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

    @BindView(R.id.layout_modules)
    LinearLayout layout_modules;
    @BindView(R.id.layout_monthy_report)
    LinearLayout layout_monthy_report;
    @BindView(R.id.layout_consumables)
    LinearLayout layout_consumables;
    @BindView(R.id.layout_input_data)
    LinearLayout layout_input_data;

    @BindView(R.id.tv_legent_ssy)
    TextView tv_legent_ssy;
    @BindView(R.id.tv_legent_szy)
    TextView tv_legent_szy;
    @BindView(R.id.tv_legent_xl)
    TextView tv_legent_xl;
    @BindView(R.id.tv_legent_tw)
    TextView tv_legent_tw;

    @BindView(R.id.tv_no_record)
    TextView tv_no_record;

    /**
     * One picker serves both date fields; isStartTime, set in onClick before the picker is shown,
     * decides which TextView its result is written to.
     */
    private CustomDatePicker customDatePicker;
    private SimpleDateFormat sdf;


    /**
     * Overwritten by every doRenderUIMonitorIndex call, so it only ever holds the data of the last
     * pie drawn.
     */
    private PieChartData data_monitor_times;
    /**
     * These flags are never changed after construction; the render methods only read them.
     */
    private boolean hasLabels = false;
    private boolean hasCenterCircle = true;
    private boolean hasCenterText1 = true;
    private boolean hasCenterText2 = true;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    /**
     * Built only on a first load with hasAxes true and reused unchanged by the append branch,
     * which calls axisX.getValues() and so relies on a first load having created them.
     */
    private Axis axisX, axisY, axisYR;

    /**
     * The bundle becomes the fragment arguments; initData reads "is_oneself" and, when that is
     * false, "patient_account" from it.
     */
    public static Fragment getInstance(Bundle bundle) {
        MonitorDataBasicPhysiologyChartFragment monitorDataCountFragment = new MonitorDataBasicPhysiologyChartFragment();
        monitorDataCountFragment.setArguments(bundle);
        return monitorDataCountFragment;
    }

    private String patient_account;
    /**
     * Holds only the most recent page returned by the server and is replaced on every successful
     * response.
     */
    private List<UserRecBpIndex> list_blood_pressure;
    private boolean is_oneself;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_basic_physiology_chart;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        lv_start_time.setOnClickListener(this);
        lv_end_time.setOnClickListener(this);
        layout_monthy_report.setOnClickListener(this);
        layout_consumables.setOnClickListener(this);
        layout_input_data.setOnClickListener(this);
        layout_input_data.setVisibility(View.GONE);

        // Formats today's date for the picker's upper bound and for the picker's default when a
        // date field is blank.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        // The callback keeps only the text before the first space, so any time part is dropped. It
        // then resets the page index to 0 and does a full reload, so changing either end of the
        // range rebuilds the chart from the first page.
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (isStartTime) {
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


        // Screen size in pixels, read from the default display, drives the sizes of the pies and
        // the line chart below.
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        ViewGroup.LayoutParams params = chart_pie_monitor_times.getLayoutParams();
        // Makes the pies square at a quarter of the screen width, e.g. 1080 px wide gives 270 x
        // 270.
        params.width = width / 4;
        params.height = width / 4;

        // The same LayoutParams object is assigned to all three pies, so they share one size.
        chart_pie_monitor_times.setLayoutParams(params);
        chart_pie_monitor_target_rate.setLayoutParams(params);
        chart_pie_monitor_achieving_rate.setLayoutParams(params);


        // Zoom and container scrolling are limited to the horizontal axis, which is how the user
        // pages through readings.
        chart_blood_pressure.setInteractive(true);
        chart_blood_pressure.setZoomType(ZoomType.HORIZONTAL);
        chart_blood_pressure.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chart_blood_pressure.setValueSelectionEnabled(true);
        chart_blood_pressure.offsetLeftAndRight(20);
        chart_blood_pressure.offsetTopAndBottom(20);

        int height = outMetrics.heightPixels;
        ViewGroup.LayoutParams params_line = chart_blood_pressure.getLayoutParams();
        // The line chart is given a third of the screen height, e.g. 1920 px tall gives 640 px.
        params_line.height = height / 3;
        chart_blood_pressure.setLayoutParams(params_line);

        // Each legend swatch is tinted with the color of its series; the casts require those
        // TextView backgrounds to be GradientDrawable instances.
        GradientDrawable myGrad = (GradientDrawable) tv_legent_ssy.getBackground();
        myGrad.setColor(getResources().getColor(R.color.monitor_systolic_pressure));
        myGrad = (GradientDrawable) tv_legent_szy.getBackground();
        myGrad.setColor(getResources().getColor(R.color.monitor_diastolic_pressure));
        myGrad = (GradientDrawable) tv_legent_xl.getBackground();
        myGrad.setColor(getResources().getColor(R.color.monitor_heart_rate));
        myGrad = (GradientDrawable) tv_legent_tw.getBackground();
        myGrad.setColor(getResources().getColor(R.color.monitor_heart_body_temperature));
    }

    @Override
    protected void initData() {
        super.initData();
        // If the flag is false, the chart shows another person's data: the account comes from the
        // arguments and the extra module links are hidden.
        is_oneself = getArguments().getBoolean("is_oneself");
        if (!is_oneself) {
            patient_account = getArguments().getString("patient_account");
            layout_modules.setVisibility(View.GONE);
        }
        // The first load is not run inline: a worker thread hands it to postUntilViewDestroyed
        // with the shared handler and a value of 500.
        new Thread(new SyncAreaThread()).start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_start_time:
                isStartTime = true;
                // Opens the picker at the date already shown, or at today if the field is blank or
                // whitespace only.
                customDatePicker.show(StringUtils.isTrimEmpty(tv_start_time.getText().toString()) ? sdf.format(new Date()) : tv_start_time.getText().toString());
                break;
            case R.id.lv_end_time:
                isStartTime = false;
                customDatePicker.show(StringUtils.isTrimEmpty(tv_end_time.getText().toString()) ? sdf.format(new Date()) : tv_end_time.getText().toString());
                break;
            case R.id.layout_monthy_report:
                ToastSimple.show(DRPApplication.getInstance(), "开发中。。。");
                break;
            case R.id.layout_consumables:
                // Opens the equipment management screen; the other two module links either show a
                // toast or have no case here.
                Intent intentEquipment = new Intent(getActivity(), EquipmentManageActivity.class);
                startActivity(intentEquipment);
                break;
        }
    }

    /**
     * Draws one ring. v_value1 is always the first slice; v_value2 adds a second slice only when
     * it is positive. For example, (80, 20) gives slices 80:20 and center text "80%" when
     * isPercent is true, while (50, 0) gives a single slice filling the whole ring and center text
     * "50".
     */
    private void doRenderUIMonitorIndex(String v_name, double v_value1, double v_value2, int color1, int color2, PieChartView chart, boolean isPercent) {
        List<SliceValue> values = new ArrayList<SliceValue>();
        SliceValue sliceValue = new SliceValue((float) v_value1, getResources().getColor(color1));
        values.add(sliceValue);
        if (v_value2 > 0) {
            sliceValue = new SliceValue((float) v_value2, getResources().getColor(color2));
            values.add(sliceValue);
        }
        data_monitor_times = new PieChartData(values);
        data_monitor_times.setHasLabels(hasLabels);
        data_monitor_times.setHasCenterCircle(hasCenterCircle);
        data_monitor_times.setCenterCircleScale(0.8f);
        if (hasCenterText1) {
            if (isPercent) {
                // NumberFormat.getInstance() uses the default locale, so grouping and decimal
                // marks follow the device settings.
                data_monitor_times.setCenterText1(NumberFormat.getInstance().format(v_value1) + "%");
            } else {
                data_monitor_times.setCenterText1(NumberFormat.getInstance().format(v_value1));
            }
            // The dimension is read in pixels and converted to sp with the scaled density, because
            // the chart library's font size setters take sp.
            data_monitor_times.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.lay_16)));
        }
        if (hasCenterText2) {
            data_monitor_times.setCenterText2(v_name);
            data_monitor_times.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.lay_12)));
        }
        chart.setPieChartData(data_monitor_times);
    }

    private int xAxisWidth = 6;
    private int xAxisNum = 5;
    /**
     * Pixels reserved per visible point; with xAxisWidth 6 this is 120, and the chart's measured
     * width divided by it gives the number of points shown at once.
     */
    private int unit_length = 20 * xAxisWidth;
    /**
     * Left-axis ticks every 20 from 0 to 200; they are parsed to ints for positions and also used
     * as the labels.
     */
    private String[] str_axis_y = new String[]{"0", "20", "40", "60", "80", "100", "120", "140", "160", "180", "200"};
    /**
     * Every viewport built below fixes the y range to minValue..maxValue, so zooming and paging
     * never change the vertical scale.
     */
    private int minValue = 0;
    private int maxValue = 200;
    /**
     * Temperatures are drawn on the left-axis scale as (t + sub) * scale = (t - 24) * 2.5. For
     * example, 36.5 gives 31.25 and 40 gives 40.
     */
    float scale = 200 / 80f;
    float sub = -24;
    /**
     * Right-axis tick labels; each is placed at its scaled position, not at its own number.
     */
    private String[] str_axis_y2 = new String[]{"24", "28", "32", "36", "40"};
    private int minValue2 = 20;
    private int maxValue2 = 44;

    /**
     * With isFirstLoad true it builds four lines and the axes from scratch and shows the first
     * window of points. Otherwise it appends the page after the points already plotted. The four
     * value lists are read by the index of v_axis_list_bottom, so they must be at least as long as
     * it.
     */
    private void doRenderUIMonitorData(LineChartView chart, boolean isFirstLoad, ArrayList<String> v_axis_list_bottom, ArrayList<Integer> v_value1_list, ArrayList<Integer> v_value2_list, ArrayList<Integer> v_value3_list, ArrayList<Float> v_value4_list) {
        if (isFirstLoad) {
            List<Line> lines = new ArrayList<Line>();
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            List<PointValue> values_szy = new ArrayList<PointValue>();
            List<PointValue> values_ssy = new ArrayList<PointValue>();
            List<PointValue> values_xl = new ArrayList<PointValue>();
            List<PointValue> values_tw = new ArrayList<PointValue>();
            for (int j = 0; j < v_axis_list_bottom.size(); j++) {
                // The x of each point is its index in the page, so on a first load the points sit
                // at 0, 1, 2 and so on, and each axis label shares that x.
                values_szy.add(new PointValue(j * 1, v_value1_list.get(j)));
                values_ssy.add(new PointValue(j * 1, v_value2_list.get(j)));
                values_xl.add(new PointValue(j * 1, v_value3_list.get(j)));
                // The y value is the scaled temperature, while the label keeps the unscaled
                // reading as text.
                PointValue pointValue = new PointValue(j * 1, ((v_value4_list.get(j) + sub) * scale));
                pointValue.setLabel(v_value4_list.get(j) + "");
                values_tw.add(pointValue);
                axisValues.add(new AxisValue(j * 1, v_axis_list_bottom.get(j).toCharArray()));
            }
            // One formatter with one decimal digit is shared by all four lines; labels appear only
            // for the selected point.
            LineChartValueFormatter chartValueFormatter = new SimpleLineChartValueFormatter(1);
            //In most cased you can call data model methods in builder-pattern-like manner.
            Line line = new Line(values_szy).setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_systolic_pressure)).setShape(ValueShape.CIRCLE);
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

            line = new Line(values_ssy).setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_diastolic_pressure)).setShape(ValueShape.CIRCLE);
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

            line = new Line(values_xl).setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_heart_rate)).setShape(ValueShape.CIRCLE);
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

            line = new Line(values_tw).setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_heart_body_temperature)).setShape(ValueShape.CIRCLE);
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

            // The lines were added in a fixed order: the first value list, the second, the third,
            // then temperature. The append branch reads them back by index 0 to 3, so that order
            // must not change.
            LineChartData data = new LineChartData(lines);
            if (hasAxes) {
                axisX = new Axis().setHasLines(true);
                axisY = new Axis().setHasLines(true).setHasTiltedLabels(true);
                axisYR = new Axis().setHasLines(true).setTextColor(getContext().getResources().getColor(R.color.monitor_heart_body_temperature));
                if (hasAxesNames) {
                    axisY.setMaxLabelChars(6);
                    axisYR.setMaxLabelChars(6);
                }
                // Left-axis ticks are placed at their own numeric value.
                List<AxisValue> valuesY = new ArrayList<AxisValue>();
                for (int i = 0; i < str_axis_y.length; i++) {
                    AxisValue v = new AxisValue(Integer.parseInt(str_axis_y[i]));
                    String label = str_axis_y[i];
                    v.setLabel(label);
                    valuesY.add(v);
                }
                axisY.setValues(valuesY);


                // 右侧体温轴：刻度按 sub/scale 映射到左侧数值范围
                List<AxisValue> valuesYR = new ArrayList<AxisValue>();
                for (int i = 0; i < str_axis_y2.length; i++) {
                    AxisValue v = new AxisValue(Integer.parseInt(str_axis_y2[i]));
                    String label = str_axis_y2[i];
                    v.setLabel(label);
                    // Ticks 24, 28, 32, 36 and 40 land at 0, 10, 20, 30 and 40 on the left scale,
                    // the same mapping used for the temperature points.
                    v.setValue((Integer.parseInt(str_axis_y2[i]) + sub) * scale);
                    valuesYR.add(v);
                }
                axisYR.setValues(valuesYR);

                axisX.setValues(axisValues);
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
            // 设置基线，否则跟随Y轴变化
            data.setBaseValue(Float.NEGATIVE_INFINITY);
            chart.setLineChartData(data);

            // Visible point count is the measured width divided by unit_length, capped at 7. For
            // example, 600 px gives 5, and 1080 px gives 9, which is capped to 7.
            int width = chart.getMeasuredWidth();
            xAxisNum = width / unit_length;
            if (xAxisNum > 7) {
                xAxisNum = 7;
            }
            // With fewer points than slots, the maximum viewport is widened to xAxisNum slots so
            // the few points keep the same spacing instead of stretching across the chart.
            if (v_value1_list.size() < xAxisNum) {
                Viewport v = new Viewport(chart.getMaximumViewport());
                v.left = 0;
                v.right = xAxisNum - 1;
                v.bottom = minValue;
                v.top = maxValue;
                chart.setMaximumViewport(v);
                chart.setCurrentViewport(v);
            } else {
                // With enough points, the library's computed x range is kept for scrolling, only y
                // is fixed, and the current window shows the first xAxisNum points.
                Viewport v = new Viewport(chart.getMaximumViewport());
                v.bottom = minValue;
                v.top = maxValue;
                chart.setMaximumViewport(v);
                v.left = 0;
                v.right = xAxisNum - 1;
                chart.setCurrentViewport(v);
            }

            // The x of the last point on the first line is the trigger for the next page. An empty
            // line gives NaN, which never compares equal, so no further page is requested.
            final Line line_temp = (Line) chart.getLineChartData().getLines().get(0);
            List<PointValue> values_temp = line_temp.getValues();
            final float firstXValue = values_temp.isEmpty() ? Float.NaN : values_temp.get(values_temp.size() - 1).getX();
            // 滑动到最后一个点时加载下一页
            chart.setViewportChangeListener(new ViewportChangeListener() {
                @Override
                public void onViewportChanged(Viewport newViewport) {
                    // isBiss blocks repeated requests while one page is loading. It is cleared
                    // when a response arrives or the request fails.
                    if (!isBiss && newViewport.right == firstXValue) {
                        isBiss = true;
                        doLoadMonitorData(false);
                    }
                }
            });
        } else {
            // Each new point continues numbering from the current point count, so the new page
            // lies directly to the right of the old one.
            Line line_szy = (Line) chart.getLineChartData().getLines().get(0);
            List<PointValue> values_szy = line_szy.getValues();
            Line line_ssy = (Line) chart.getLineChartData().getLines().get(1);
            List<PointValue> values_ssy = line_ssy.getValues();
            Line line_xl = (Line) chart.getLineChartData().getLines().get(2);
            List<PointValue> values_xl = line_xl.getValues();
            Line line_tw = (Line) chart.getLineChartData().getLines().get(3);
            List<PointValue> values_tw = line_tw.getValues();
            int startIndex = values_szy.size();
            List<AxisValue> axisValues = axisX.getValues();
            for (int j = 0; j < v_axis_list_bottom.size(); j++) {
                values_szy.add(new PointValue(startIndex + j, v_value1_list.get(j)));
                values_ssy.add(new PointValue(startIndex + j, v_value2_list.get(j)));
                values_xl.add(new PointValue(startIndex + j, v_value3_list.get(j)));
                PointValue pointValue = new PointValue(startIndex + j, ((v_value4_list.get(j) + sub) * scale));
                pointValue.setLabel(v_value4_list.get(j) + "");
                values_tw.add(pointValue);
                // New labels are added to axisX's own value list, which is then set back on the
                // same axis object.
                axisValues.add(new AxisValue(startIndex + j, v_axis_list_bottom.get(j).toCharArray()));
            }


            List<Line> lines_new = new ArrayList<>();
            line_szy.setValues(values_szy);
            lines_new.add(line_szy);
            line_ssy.setValues(values_ssy);
            lines_new.add(line_ssy);
            line_xl.setValues(values_xl);
            lines_new.add(line_xl);
            line_tw.setValues(values_tw);
            lines_new.add(line_tw);
            // A fresh LineChartData wraps the existing Line objects and axes, and is then set on
            // the chart so it picks up the longer lists.
            LineChartData data = new LineChartData(lines_new);
            axisX.setValues(axisValues);
            axisX.setMaxLabelChars(4);
            axisX.setTextSize(11);
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
            data.setAxisYRight(axisYR);
            // 设置基线，否则跟随Y轴变化
            data.setBaseValue(Float.NEGATIVE_INFINITY);
            chart.setLineChartData(data);

            Viewport v = new Viewport(chart.getMaximumViewport());
            v.bottom = minValue;
            v.top = maxValue;
            chart.setMaximumViewport(v);
            // The window ends on the first new point. For example, with 50 old points and xAxisNum
            // 7, it shows x from 44 to 50.
            v.left = startIndex + 0 - xAxisNum + 1;
            v.right = startIndex + 0;
            chart.setCurrentViewport(v);
            final Line line_temp = (Line) chart.getLineChartData().getLines().get(0);
            List<PointValue> values_temp = line_temp.getValues();
            // The trigger is moved to the new last point, so the next page loads only after
            // scrolling to the end of this one.
            final float firstXValue = values_temp.get(values_temp.size() - 1).getX();
            chart.setViewportChangeListener(new ViewportChangeListener() {
                @Override
                public void onViewportChanged(Viewport newViewport) {
                    if (!isBiss && newViewport.right == firstXValue) {
                        isBiss = true;
                        doLoadMonitorData(false);
                    }
                }
            });
            // Scrolls the chart so the window set above is centered on screen.
            chart.moveTo(v.centerX(), v.centerY());
        }
    }

    /**
     * Which date field the shared picker's result is written to.
     */
    private boolean isStartTime = true;
    /**
     * Zero-based page index. The request offset is limit * start, and start is advanced only after
     * a non-empty page arrives.
     */
    private int start = 0;
    private int limit = 50;
    /**
     * Set when a page request starts from the viewport listener.
     */
    private boolean isBiss;

    /**
     * Draws the three pies from constant values on every call, then requests one page of records.
     * isFirstLoad is passed through to the renderer to choose between rebuilding and appending.
     */
    private void doLoadMonitorData(final boolean isFirstLoad) {
        doRenderUIMonitorIndex("监测次数", 50, 0, R.color.monitor_data_times, R.color.monitor_data_defaut, chart_pie_monitor_times, false);
        doRenderUIMonitorIndex("达标率", 80, 20, R.color.monitor_data_target_rate, R.color.monitor_data_defaut, chart_pie_monitor_target_rate, true);
        doRenderUIMonitorIndex("达成率", 98, 2, R.color.monitor_data_achieving_rate, R.color.monitor_data_defaut, chart_pie_monitor_achieving_rate, true);
        try {
            OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResultBean<List<UserRecBpIndex>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<UserRecBpIndex>> response) {
                    isBiss = false;
                    // The response code is converted to a string before comparing, so both numeric
                    // and string codes equal to 1 count as success.
                    if ("1".equals(response.code + "")) {
                        list_blood_pressure = response.entity;
                        // An empty first page shows the no-record text and hides the chart. An
                        // empty later page only shows a toast, and the chart keeps what it already
                        // has.
                        if (response.entity == null || response.entity.size() <= 0) {
                            if (start == 0) {
                                tv_no_record.setVisibility(View.VISIBLE);
                                chart_blood_pressure.setVisibility(View.INVISIBLE);
                            } else {
                                ToastSimple.show(DRPApplication.getInstance(), R.string.loading_no_data);
                            }
                            return;
                        } else {
                            if (start == 0) {
                                tv_no_record.setVisibility(View.GONE);
                                chart_blood_pressure.setVisibility(View.VISIBLE);
                            }
                            // Advanced before rendering, so the next request skips the rows just
                            // received.
                            start = start + 1;
                        }

                        ArrayList<String> v_axis_list_bottom = new ArrayList<>();
                        ArrayList<Integer> v_value1_list = new ArrayList<>();
                        ArrayList<Integer> v_value2_list = new ArrayList<>();
                        ArrayList<Integer> v_value3_list = new ArrayList<>();
                        ArrayList<Float> v_value4_list = new ArrayList<>();
                        // Remembers the date of the previous kept record, so that only the first
                        // record of each day shows its date on the x axis.
                        String patentDate = "";
                        try {
                            for (UserRecBpIndex userRecBpIndex : list_blood_pressure) {
                                // A record is plotted only if all four readings pass
                                // NumUtil.isNumber and its date text is not blank; other records
                                // are skipped without a gap on the axis.
                                if (NumUtil.isNumber(userRecBpIndex.getFssy()) && NumUtil.isNumber(userRecBpIndex.getFszy()) && NumUtil.isNumber(userRecBpIndex.getFxl()) && NumUtil.isNumber(userRecBpIndex.getFtw())) {
                                    String currentDateAll = userRecBpIndex.getFdate();
                                    if (StringUtils.isTrimEmpty(currentDateAll)) {
                                        continue;
                                    }
                                    String currentDate = currentDateAll.split(" ")[0];
                                    // The date text is expected in the form "date time", separated
                                    // by a space.
                                    String currentTime = currentDateAll.split(" ")[1];
                                    if (patentDate.equals(currentDate)) {
                                        v_axis_list_bottom.add(currentTime);
                                    } else {
                                        // A record starting a new day is labelled with its
                                        // yyyy-MM-dd date minus the first two characters, a
                                        // two-digit year form; later records on the same day show
                                        // only their time.
                                        v_axis_list_bottom.add(currentDate.substring(2));
                                        patentDate = currentDate;
                                    }
                                    v_value1_list.add(Integer.parseInt(userRecBpIndex.getFssy()));
                                    v_value2_list.add(Integer.parseInt(userRecBpIndex.getFszy()));
                                    v_value3_list.add(Integer.parseInt(userRecBpIndex.getFxl()));
                                    v_value4_list.add(Float.parseFloat(userRecBpIndex.getFtw()));
                                }
                            }
                            // A NumberFormatException from any record abandons the whole page:
                            // nothing is rendered, but start has already been advanced.
                            doRenderUIMonitorData(chart_blood_pressure, isFirstLoad, v_axis_list_bottom, v_value1_list, v_value2_list, v_value3_list, v_value4_list);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, getActivity(), false) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    isBiss = false;
                }
            };
            // Uses the logged-in user's account for one's own data, otherwise the account taken
            // from the arguments.
            String faccount;
            if (is_oneself) {
                faccount = AppManager.getUserAccount();
            } else {
                faccount = patient_account;
            }
            // Sends the date texts as shown plus the page size and offset; for example, start 2
            // with limit 50 requests rows from offset 100.
            MonitorDataServiceApi.doGetBase(onSuccessAndFaultSub, faccount, tv_start_time.getText().toString(), tv_end_time.getText().toString(), limit, limit * start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single static Handler shared by every instance of this fragment.
     */
    private static Handler handler = new Handler();

    /**
     * Runs on its own thread but does no work there itself; it only passes the first-load runnable
     * to postUntilViewDestroyed.
     */
    public class SyncAreaThread implements Runnable {
        @Override
        public void run() {
            postUntilViewDestroyed(handler, new Runnable() {
                public void run() {
                    //更新界面，放置你要更新的组件
                    start = 0;
                    doLoadMonitorData(true);
                }
            }, 500);
        }
    }
}
