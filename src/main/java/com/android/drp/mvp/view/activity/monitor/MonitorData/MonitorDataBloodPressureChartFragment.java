/*
 * Shows a person's blood pressure readings in two parts. The first is three ring-shaped pie
 * charts, drawn from constant values given in the code. The second is a line chart of systolic
 * pressure, diastolic pressure and heart rate that scrolls sideways and loads one page at a time
 * from MonitorDataServiceApi. initData reads the bundle and schedules the first load. Picking a
 * date, or calling reloadDate, resets the page counter `start` and loads again as a first load.
 * doLoadMonitorData requests a page, filters and parses the records, then hands parallel lists to
 * doRenderUIMonitorData. That method either builds the chart or appends to it. Scrolling to the
 * last point requests the next page, and `isBiss` keeps only one request running at a time.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.UserRecBp;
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
 * 血压数据
 */

public class MonitorDataBloodPressureChartFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The three pie views are each sized to a square a quarter of the screen width wide in
     * initWidget.
     */
    @BindView(R.id.chart_pie_monitor_times)
    PieChartView chart_pie_monitor_times;
    @BindView(R.id.chart_pie_monitor_target_rate)
    PieChartView chart_pie_monitor_target_rate;
    @BindView(R.id.chart_pie_monitor_achieving_rate)
    PieChartView chart_pie_monitor_achieving_rate;
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;
    @BindView(R.id.chart_blood_pressure)
    LineChartView chart_blood_pressure;

    @BindView(R.id.layout_monthy_report)
    LinearLayout layout_monthy_report;
    @BindView(R.id.layout_consumables)
    LinearLayout layout_consumables;
    @BindView(R.id.layout_input_data)
    LinearLayout layout_input_data;
    @BindView(R.id.layout_modules)
    LinearLayout layout_modules;
    /**
     * One field is shared by all three pies and overwritten on each doRenderUIMonitorIndex call,
     * so after doLoadMonitorData it holds the data of the last pie rendered (the achieving-rate
     * pie).
     */
    private PieChartData data_monitor_times;
    /**
     * A single picker serves both the start and the end date rows; isStartTime decides which
     * TextView receives the chosen date.
     */
    private CustomDatePicker customDatePicker;
    /**
     * Uses the pattern yyyy-MM-dd, both for the picker's upper bound (today) and as the default
     * date when a row is empty.
     */
    private SimpleDateFormat sdf;

    @BindView(R.id.lv_start_time)
    LinearLayout lv_start_time;
    @BindView(R.id.lv_end_time)
    LinearLayout lv_end_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.tv_legent_ssy)
    TextView tv_legent_ssy;
    @BindView(R.id.tv_legent_szy)
    TextView tv_legent_szy;
    @BindView(R.id.tv_legent_xl)
    TextView tv_legent_xl;
    public static final String TAG = "BloodPressureChart";

    /**
     * 血压图表
     */
    private List<UserRecBp> list_blood_pressure;

    /**
     * These flags are read only in doRenderUIMonitorIndex and control labels, the hole in the ring
     * and the two centre texts.
     */
    private boolean hasLabels = false;
    private boolean hasCenterCircle = true;
    private boolean hasCenterText1 = true;
    private boolean hasCenterText2 = true;
    /**
     * Created on the first load and reused when later pages are appended, so the append branch of
     * doRenderUIMonitorData relies on a first load having run before it.
     */
    private Axis axisX;
    private Axis axisY;

    /**
     * These are the fixed Y tick values; minValue and maxValue equal the first and last of them.
     * The viewport top is derived as 200 + (200 - 40) / 4 / 2 = 200 + 20 = 220 in integer
     * arithmetic, which leaves half a tick of headroom.
     */
    private String[] str_axis_y = {"40", "80", "120", "160", "200"};
    private int minValue = 40;
    private int maxValue = 200;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    /**
     * Recomputed on each first load as the chart's measured width divided by unit_length, capped
     * at 7. For example, a width of 1080 gives 9, which is cut to 7 visible points.
     */
    private int xAxisNum = 5;//X轴显示的数量
    private int unit_length = 120;

    /**
     * Set in onClick just before the picker opens, and read in the picker callback.
     */
    private boolean isStartTime = true;
    // 正在加载下一页时为true，避免重复请求
    private boolean isBiss;
    /**
     * Page index. The request offset is limit * start, so with start 2 and limit 50 the service is
     * asked for records 100 onward. It is incremented after every page that comes back non-empty.
     */
    private int start = 0;
    private int limit = 50;
    private boolean is_oneself = false;
    /**
     * Static, so every instance of this fragment shares it; it is used only to post the delayed
     * first load.
     */
    private static Handler handler = new Handler();
    private String patient_account;

    /**
     * The bundle is expected to carry the boolean is_oneself and, when that is false, the string
     * patient_account; both are read in initData.
     */
    public static Fragment getInstance(Bundle bundle) {
        MonitorDataBloodPressureChartFragment f = new MonitorDataBloodPressureChartFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_blood_pressure_chart;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        lv_start_time.setOnClickListener(this);
        lv_end_time.setOnClickListener(this);
        layout_monthy_report.setOnClickListener(this);
        layout_consumables.setOnClickListener(this);
        layout_input_data.setOnClickListener(this);

        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        // 初始化日期选择器
        customDatePicker = new CustomDatePicker(mContext, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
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
        }, "2010-01-01", now); // 初始化起止日期
        // 不显示时和分
        customDatePicker.showSpecificTime(false);
        // 允许循环滚动
        customDatePicker.setIsLoop(true);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        // The same LayoutParams object is applied to all three pies, so they share one width and
        // height of screenWidth / 4.
        ViewGroup.LayoutParams params = chart_pie_monitor_times.getLayoutParams();
        params.width = screenWidth / 4;
        params.height = screenWidth / 4;
        chart_pie_monitor_times.setLayoutParams(params);
        chart_pie_monitor_target_rate.setLayoutParams(params);
        chart_pie_monitor_achieving_rate.setLayoutParams(params);

        /**
         * 血压图表
         */
        chart_blood_pressure.setInteractive(true);
        // Zoom and scroll are horizontal only; the vertical range stays fixed by the viewports set
        // in doRenderUIMonitorData.
        chart_blood_pressure.setZoomType(ZoomType.HORIZONTAL);
        chart_blood_pressure.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chart_blood_pressure.setValueSelectionEnabled(true);
        chart_blood_pressure.offsetLeftAndRight(20);
        chart_blood_pressure.offsetTopAndBottom(20);

        int screenHeight = dm.heightPixels;
        ViewGroup.LayoutParams params_line = chart_blood_pressure.getLayoutParams();
        // The line chart is given one third of the screen height.
        params_line.height = screenHeight / 3;
        chart_blood_pressure.setLayoutParams(params_line);

        // The cast requires each legend view's background to be a GradientDrawable. The colours
        // set here match the three line colours used in doRenderUIMonitorData.
        GradientDrawable myGrad = (GradientDrawable) tv_legent_ssy.getBackground();
        myGrad.setColor(getResources().getColor(R.color.monitor_systolic_pressure));

        myGrad = (GradientDrawable) tv_legent_szy.getBackground();
        myGrad.setColor(getResources().getColor(R.color.monitor_diastolic_pressure));

        myGrad = (GradientDrawable) tv_legent_xl.getBackground();
        myGrad.setColor(getResources().getColor(R.color.monitor_heart_rate));
    }

    @Override
    protected void initData() {
        super.initData();
        // Bundle.getBoolean returns false when the key is absent, so a bundle without is_oneself
        // is treated as viewing another patient's data.
        is_oneself = getArguments().getBoolean("is_oneself");
        if (!is_oneself) {
            patient_account = getArguments().getString("patient_account");
            // When viewing another patient, the report, consumables and data-entry shortcuts are
            // hidden.
            layout_modules.setVisibility(View.GONE);
        }
        // The thread only hands a Runnable to postUntilViewDestroyed with a delay of 500. The
        // actual first load, which resets start to 0, runs from that Runnable.
        new Thread(new SyncAreaThread()).start();
    }

    /**
     * Public entry for the host to refresh. It restarts paging at 0 and rebuilds the chart as a
     * first load.
     */
    public void reloadDate() {
        start = 0;
        doLoadMonitorData(true);
    }


    @Override
    public void onClick(View v) {
        // Only the data-entry case uses these: it starts InputMonitorDataActivity for a result
        // with request code 1 and type BloodPressure.
        int requestCode = 1;
        String type = "BloodPressure";
        switch (v.getId()) {
            case R.id.lv_start_time:
                isStartTime = true;
                // The picker opens at the date currently shown in the row, or at today's date if
                // that text is empty or only whitespace.
                customDatePicker.show(StringUtils.isTrimEmpty(tv_start_time.getText().toString()) ? sdf.format(new Date()) : tv_start_time.getText().toString());
                break;
            case R.id.lv_end_time:
                isStartTime = false;
                customDatePicker.show(StringUtils.isTrimEmpty(tv_end_time.getText().toString()) ? sdf.format(new Date()) : tv_end_time.getText().toString());
                break;
            case R.id.layout_monthy_report://月度报告
                ToastSimple.show(DRPApplication.getInstance(), "开发中。。。");
                break;
            case R.id.layout_consumables://耗材
                Intent intent = new Intent(mContext, EquipmentManageActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_input_data://录入数据
                intent = new Intent(mContext, InputMonitorDataActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, requestCode);
                break;
            default:
                break;
        }
    }

    /**
     * 监测指标
     */
    private void doRenderUIMonitorIndex(String v_name, double v_value1, double v_value2, int color1, int color2, PieChartView pieChartView
            , boolean isPercent) {

        // The first slice is always added, even with a value of 0. The second is added only when
        // it is above 0, so the call (50, 0) draws one full ring in color1, while (80, 20) splits
        // the ring 80/20.
        List<SliceValue> values = new ArrayList<>();
        SliceValue sliceValue = new SliceValue((float) v_value1,
                getResources().getColor(color1));
        values.add(sliceValue);

        if (v_value2 > 0) {
            sliceValue = new SliceValue((float) v_value2,
                    getResources().getColor(color2));
            values.add(sliceValue);
        }


        data_monitor_times = new PieChartData(values);
        data_monitor_times.setHasLabels(hasLabels);
        data_monitor_times.setHasCenterCircle(hasCenterCircle);
        data_monitor_times.setCenterCircleScale((float) 0.8);

        // The centre text is formatted with the default-locale NumberFormat, with a trailing %
        // when isPercent is set. For example, 80 becomes "80%" and 50 stays "50".
        if (hasCenterText1) {
            if (isPercent) {
                data_monitor_times.setCenterText1(NumberFormat.getInstance().format(v_value1) + "%");
            } else {
                data_monitor_times.setCenterText1(NumberFormat.getInstance().format(v_value1));
            }

            // The dimension resources are in pixels and are converted to sp with the scaled
            // density, because the chart's font-size setters take sp.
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
     * 监测数据
     */
    private void doRenderUIMonitorData(LineChartView lineChartView, boolean isFirstLoad, ArrayList<String> dataList, ArrayList<Integer> dataList1,
                                       ArrayList<Integer> dataList2, ArrayList<Integer> dataList3) {

        // First load builds the three lines from scratch. Points use their list index as x, so x
        // runs 0..n-1 and the axis label at each x comes from dataList. The four lists are filled
        // together in onSuccess and so have equal length.
        if (isFirstLoad) {
            List<Line> lines = new ArrayList<>();
            List<AxisValue> axisValues = new ArrayList<>();
            List<PointValue> values_ssy = new ArrayList<>();
            List<PointValue> values_szy = new ArrayList<>();
            List<PointValue> values_xl = new ArrayList<>();

            for (int j = 0; j < dataList.size(); j++) {
                int newIndex = j * 1;
                Log.i(TAG, "generateData: newIndex=" + newIndex);
                values_ssy.add(new PointValue(newIndex, dataList1.get(j)));
                values_szy.add(new PointValue(newIndex, dataList2.get(j)));
                values_xl.add(new PointValue(newIndex, dataList3.get(j)));
                axisValues.add(new AxisValue(newIndex, dataList.get(j).toCharArray()));
            }

            // Each of the three lines is set up the same way apart from its colour: straight
            // segments, circular points, and labels shown only for the selected point.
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

            line = new Line(values_szy);
            line.setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_diastolic_pressure));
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

            line = new Line(values_xl);
            line.setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_heart_rate));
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
                axisX = new Axis().setHasLines(true);
                axisY = new Axis().setHasLines(true);
                if (hasAxesNames) {
                    axisY.setMaxLabelChars(6);
                }
                // The Y axis always shows exactly the ticks in str_axis_y, whatever the data range
                // is.
                List<AxisValue> valuesY = new ArrayList<>();
                for (int i = 0; i < str_axis_y.length; i++) {
                    AxisValue axisValue = new AxisValue(Integer.parseInt(str_axis_y[i]));
                    axisValue.setLabel(str_axis_y[i]);
                    valuesY.add(axisValue);
                }
                axisY.setValues(valuesY);

                axisX.setValues(axisValues);
                axisX.setTextSize(11);

                data.setAxisXBottom(axisX);
                data.setAxisYLeft(axisY);
            } else {
                data.setAxisXBottom(null);
                data.setAxisYLeft(null);
            }
            // A base value of negative infinity is passed to LineChartData; this matters only for
            // filled areas, and filling is turned off on all three lines.
            data.setBaseValue(Float.NEGATIVE_INFINITY);
            lineChartView.setLineChartData(data);

            // xAxisNum is computed from the chart's current measured width and kept for the append
            // branch, which uses it to place the window.
            int width = lineChartView.getMeasuredWidth();
            xAxisNum = width / unit_length;
            if (xAxisNum > 7){
                xAxisNum = 7;
            }
            // With fewer points than xAxisNum, the maximum and current viewports are both fixed to
            // x 0..xAxisNum-1, so the points sit at the left of the chart. With more points, the
            // maximum keeps the data's x extent and the current shows the first window. For
            // example, 12 points with xAxisNum 7 show x 0..6.
            if (dataList1.size() < xAxisNum) {
                //起始坐标
                Viewport v = new Viewport(lineChartView.getMaximumViewport());
                v.left = 0;
                v.right = xAxisNum - 1;
                v.bottom = minValue;
                v.top = maxValue + (this.maxValue - this.minValue) / (str_axis_y.length - 1) / 2;

                lineChartView.setMaximumViewport(v);
                lineChartView.setCurrentViewport(v);
            } else {
                Viewport v = new Viewport(lineChartView.getMaximumViewport());
                v.bottom = minValue;
                v.top = maxValue + (this.maxValue - this.minValue) / (str_axis_y.length - 1) / 2;
                lineChartView.setMaximumViewport(v);

                v.left = 0;
                v.right = xAxisNum - 1;
                lineChartView.setCurrentViewport(v);
            }


            // The x of the last point on the systolic line; with 50 points this is 49. The
            // listener compares the viewport's right edge to it exactly, so the next page loads
            // only when the user has scrolled all the way to the end.
            Line line_temp = lineChartView.getLineChartData().getLines().get(0);
            List<PointValue> values = line_temp.getValues();
            final float firstXValue = values.get(values.size() - 1).getX();
            // 滑到最后一个点时加载下一页
            lineChartView.setViewportChangeListener(new ViewportChangeListener() {
                @Override
                public void onViewportChanged(Viewport viewport) {
                    // isBiss blocks repeated requests while a page is loading; it is cleared by
                    // the reply whatever the result code, or by a failed request.
                    if (!isBiss && viewport.right == firstXValue ) {
                        isBiss = true;
                        doLoadMonitorData(false);
                    }
                }
            });

        } else {
            // Append path. It reuses the existing lines and axes and continues the x values from
            // the current point count. For example, with 50 existing points the new ones get x 50,
            // 51 and so on, and their labels are appended to axisX's values.
            Line line_ssy = lineChartView.getLineChartData().getLines().get(0);
            List<PointValue> values_ssy = line_ssy.getValues();
            Line line_szy = lineChartView.getLineChartData().getLines().get(1);
            List<PointValue> values_szy = line_szy.getValues();
            Line line_xl = lineChartView.getLineChartData().getLines().get(2);
            List<PointValue> values_xl = line_xl.getValues();

            int startIndex = values_ssy.size();
            List<AxisValue> axisValues = axisX.getValues();

            for (int j = 0; j < dataList.size(); j++) {
                int newIndex = startIndex + j;
                Log.i(TAG, "generateData: newIndex=" + newIndex);
                values_ssy.add(new PointValue(newIndex, dataList1.get(j)));
                values_szy.add(new PointValue(newIndex, dataList2.get(j)));
                values_xl.add(new PointValue(newIndex, dataList3.get(j)));
                axisValues.add(new AxisValue(newIndex, dataList.get(j).toCharArray()));
            }


            List<Line> lines = new ArrayList<>();

            line_ssy.setValues(values_ssy);
            lines.add(line_ssy);

            line_szy.setValues(values_szy);
            lines.add(line_szy);

            line_xl.setValues(values_xl);
            lines.add(line_xl);


            // A fresh LineChartData is built around the same three Line objects and the same axes,
            // then set on the view.
            LineChartData data = new LineChartData(lines);
            axisX.setValues(axisValues);
            axisX.setTextSize(11);

            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
            data.setBaseValue(Float.NEGATIVE_INFINITY);
            lineChartView.setLineChartData(data);


            // Keeps the fixed Y range and places the window so its right edge is startIndex, the
            // first new point. For example, startIndex 50 with xAxisNum 7 shows x 44..50, which is
            // the old end plus one new point.
            Viewport v = new Viewport(lineChartView.getMaximumViewport());
            v.bottom = minValue;
            v.top = maxValue + (this.maxValue - this.minValue) / (str_axis_y.length - 1) / 2;
            lineChartView.setMaximumViewport(v);
            v.left = startIndex - xAxisNum + 1;
            v.right = startIndex;
            lineChartView.setCurrentViewport(v);


            // The listener is replaced so that its end-of-data trigger uses the new last x. For
            // example, it moves from 49 to 99 after 50 more points.
            Line line_temp = lineChartView.getLineChartData().getLines().get(0);
            List<PointValue> values_temp = line_temp.getValues();
            final float firstXValue1 = values_temp.get(values_temp.size() - 1).getX();
            lineChartView.setViewportChangeListener(new ViewportChangeListener() {
                @Override
                public void onViewportChanged(Viewport viewport) {
                    if (!isBiss && viewport.right == firstXValue1) {
                        isBiss = true;
                        doLoadMonitorData(false);
                    }
                }
            });

            lineChartView.moveTo(23.5f,11.5f);
        }

    }

    /**
     * Each call re-renders the three pies with the same constant values, then sends the request.
     * The response is handled asynchronously in the listener below.
     */
    private void doLoadMonitorData(final boolean isFirstLoad) {
        /*监测指标*/
        doRenderUIMonitorIndex("监测次数", 50, 0, R.color.monitor_data_times,
                R.color.monitor_data_defaut, chart_pie_monitor_times, false);
        doRenderUIMonitorIndex("达标率", 80, 20, R.color.monitor_data_target_rate,
                R.color.monitor_data_defaut, chart_pie_monitor_target_rate, true);
        doRenderUIMonitorIndex("达成率", 98, 2, R.color.monitor_data_achieving_rate,
                R.color.monitor_data_defaut, chart_pie_monitor_achieving_rate, true);


        try {
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<List<UserRecBp>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<UserRecBp>> resultBean) {
                    // The result code is compared as a string to "1". Any other code only clears
                    // isBiss, which allows another page request later.
                    if ("1".equals(resultBean.code + "")) {
                        list_blood_pressure = resultBean.entity;
                        // isBiss is cleared as soon as a successful reply arrives, before the
                        // entity is checked. After an empty page, scrolling to the end again sends
                        // another request.
                        isBiss = false;
                        if (resultBean.entity != null && resultBean.entity.size() > 0) {
                            //获取数据成功
                            if (start == 0) {
                                tv_no_record.setVisibility(View.GONE);
                                chart_blood_pressure.setVisibility(View.VISIBLE);
                            }
                            start = start + 1;
                        } else {
                            //没有数据
                            if (start == 0) {
                                tv_no_record.setVisibility(View.VISIBLE);
                                chart_blood_pressure.setVisibility(View.INVISIBLE);
                            }
                            return;
                        }
                        ArrayList<String> bottomDataList = new ArrayList<>();
                        ArrayList<Integer> dataList1 = new ArrayList<>();
                        ArrayList<Integer> dataList2 = new ArrayList<>();
                        ArrayList<Integer> dataList3 = new ArrayList<>();
                        // patentDate is reset on each page, so the first label of every page is a
                        // date.
                        String patentDate = "";
                        try {
                            for (UserRecBp obj : list_blood_pressure) {
                                // A record is skipped when any of its three readings fails
                                // NumUtil.isNumber or when its date is blank, so the lists hold
                                // only complete readings.
                                if (!NumUtil.isNumber(obj.getFssy()) || !NumUtil.isNumber(obj.getFszy()) || !NumUtil.isNumber(obj.getFxl())) {
                                    continue;
                                }

                                String currentDateAll = obj.getFdate();
                                if (StringUtils.isTrimEmpty(currentDateAll)) {
                                    continue;
                                }

                                // The date is split into day and time on spaces. The first record
                                // of a given day gets the day without its first two characters
                                // (yyyy-MM-dd becomes yy-MM-dd); later records on the same day get
                                // only the time.
                                String currentDate = currentDateAll.split(" ")[0];
                                String currentTime = currentDateAll.split(" ")[1];
                                if (patentDate.equals(currentDate)){
                                    bottomDataList.add(currentTime);
                                }else{
                                    bottomDataList.add(currentDate.substring(2));
                                    patentDate = currentDate;
                                }

                                // If parseInt throws a NumberFormatException, the catch below
                                // drops the rest of the page and nothing is rendered for it.
                                dataList1.add(Integer.parseInt(obj.getFssy()));
                                dataList2.add(Integer.parseInt(obj.getFszy()));
                                dataList3.add(Integer.parseInt(obj.getFxl()));
                            }

                            // If every record was filtered out, a first load shows the "no record"
                            // text; a later page just returns.
                            if (bottomDataList == null || bottomDataList.size() <= 0) {
                                if (isFirstLoad) {
                                    tv_no_record.setVisibility(View.VISIBLE);
                                    chart_blood_pressure.setVisibility(View.INVISIBLE);
                                } else {
                                    return;
                                }
                            } else {
                                //开始渲染UI
                                doRenderUIMonitorData(chart_blood_pressure, isFirstLoad, bottomDataList, dataList1, dataList2, dataList3);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    } else {
                        isBiss = false;
                    }
                }
            };

            // The account is the logged-in user's own account or the patient_account from the
            // bundle, depending on is_oneself.
            String faccount;
            if (is_oneself){
                faccount = AppManager.getUserAccount();
            }else{
                faccount = patient_account;
            }
            // On error the base handling runs first, then isBiss is cleared so that scrolling to
            // the end can retry.
            OnSuccessAndFaultSub<ResponseBody> sub = new OnSuccessAndFaultSub<ResponseBody>(listener, mContext, false) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    isBiss = false;
                }
            };
            // Queries the dates exactly as shown in the two TextViews, with a page size of limit
            // and an offset of limit * start. For example, start 1 gives offset 50.
            MonitorDataServiceApi.doLoadMonitorBp(
                    sub,
                    faccount,
                    tv_start_time.getText().toString(),
                    tv_end_time.getText().toString(),
                    limit,
                    limit * start
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first load is scheduled from a background thread; the load itself runs from the Runnable
     * posted through the shared handler.
     */
    public class SyncAreaThread implements Runnable {
        @Override
        public void run() {
            postUntilViewDestroyed(handler, new Runnable() {
                public void run() {
                    start = 0;
                    doLoadMonitorData(true);
                }
            }, 500);
        }
    }


}
