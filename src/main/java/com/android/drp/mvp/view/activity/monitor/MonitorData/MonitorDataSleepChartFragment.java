/*
 * Shows a monitoring screen with three ring-style pie charts, a horizontally scrollable line chart
 * with three series, and start and end date pickers. initWidget sizes the charts from the screen
 * metrics, sets up the date picker and colours the legend swatches. initData reads the arguments
 * and starts a worker thread that posts the first load to the shared handler after 500 ms. Each
 * picked date, like the initial load, resets start to 0 and calls doLoadMonitorData, which fills
 * the three pies from constant values. doRenderUIMonitorData builds the line chart on a first load
 * or appends points on a later one, and its viewport listener calls doLoadMonitorData(false) once
 * the view's right edge reaches the last point.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.graphics.drawable.GradientDrawable;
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
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.MonitorBean.UserRecBp;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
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

/**
 * 监测数据-血压折线图
 */

public class MonitorDataSleepChartFragment extends BaseFragment implements View.OnClickListener {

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
    @BindView(R.id.tv_legent_ssy)
    TextView tv_legent_ssy;
    @BindView(R.id.tv_legent_szy)
    TextView tv_legent_szy;
    @BindView(R.id.tv_legent_xl)
    TextView tv_legent_xl;
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;
    public static final String TAG = "BloodPressureChart";
    /**
     * A static handler, created when the class loads and shared by every instance of this
     * fragment; the initial load is posted through it.
     */
    private static Handler handler = new Handler();
    private List<UserRecBp> list_blood_pressure;
    /**
     * Switches read by doRenderUIMonitorIndex: no slice labels, a hollow centre, and both centre
     * text lines shown.
     */
    private boolean hasLabels = false;
    private boolean hasCenterCircle = true;
    private boolean hasCenterText1 = true;
    private boolean hasCenterText2 = true;
    private CustomDatePicker customDatePicker;
    /**
     * Replaced on every doRenderUIMonitorIndex call, so it holds the data of the pie rendered
     * last.
     */
    private PieChartData data_monitor_times;
    /**
     * Y axis tick labels, parsed to ints as tick positions; the array length also sets the top
     * padding, since (200 - 40) / (5 - 1) / 2 = 20 gives a viewport top of 220.
     */
    private String[] str_axis_y = {"40", "80", "120", "160", "200"};
    /**
     * Lower and upper value bounds that every viewport the line chart sets uses vertically.
     */
    private int minValue = 40;
    private int maxValue = 200;

    private boolean hasAxes = true;
    private boolean hasAxesNames = true;

    /**
     * Created on a first line-chart load and reused when later loads append, so the append path
     * needs a first load with hasAxes true to have run before it.
     */
    private Axis axisX;
    private Axis axisY;

    private SimpleDateFormat sdf;
    /**
     * Tells the shared date picker callback which field gets the picked date; set by onClick just
     * before the picker opens.
     */
    private boolean isStartTime = true;
    /**
     * Paging offset, set back to 0 before each first load.
     */
    private int start = 0;
    private int limit = 50;
    /**
     * Set to true just before a load-more call so that further viewport events do not start it
     * again.
     */
    private boolean isBiss;
    /**
     * Read from the arguments only when is_oneself is false.
     */
    private String patient_account;
    private boolean is_oneself = false;

    public MonitorDataSleepChartFragment() {
    }

    /**
     * The bundle should carry "is_oneself" and, for another patient's data, "patient_account";
     * initData reads both.
     */
    public static Fragment getInstance(Bundle bundle) {
        MonitorDataSleepChartFragment f = new MonitorDataSleepChartFragment();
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
        // Same yyyy-MM-dd form as the picker's range bounds, so the date strings shown and passed
        // to the picker line up.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        // The picker allows 2010-01-01 up to today; its result is cut at the first space, so only
        // the date part reaches the field.
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (isStartTime) {
                    tv_start_time.setText(time.split(" ")[0]);
                    // Either field changing restarts paging at 0 and reloads as a first load.
                    start = 0;
                    doLoadMonitorData(true);
                } else {
                    tv_end_time.setText(time.split(" ")[0]);
                    start = 0;
                    doLoadMonitorData(true);
                }
            }
        }, "2010-01-01", now);
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动

        //根据设备分辨率来设置图的大小
        WindowManager mWm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        mWm.getDefaultDisplay().getMetrics(outMetrics);

        //饼图的设置
        int width = outMetrics.widthPixels;
        // All three pies share this one LayoutParams object, each a square a quarter of the screen
        // width wide, for example 270 x 270 on a 1080 px screen.
        ViewGroup.LayoutParams para = chart_pie_monitor_times.getLayoutParams();
        para.width = width / 4;
        para.height = width / 4;
        chart_pie_monitor_times.setLayoutParams(para);
        chart_pie_monitor_target_rate.setLayoutParams(para);
        chart_pie_monitor_achieving_rate.setLayoutParams(para);
        //设置可交互
        chart_blood_pressure.setInteractive(true);
        //设置可缩放
        chart_blood_pressure.setZoomType(ZoomType.HORIZONTAL);
        //是否可以滚动
        chart_blood_pressure.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        //可选中value
        chart_blood_pressure.setValueSelectionEnabled(true);
        // Shifts the line chart 20 px right and 20 px down from its laid-out position.
        chart_blood_pressure.offsetLeftAndRight(20);
        chart_blood_pressure.offsetTopAndBottom(20);
        //折线图的设置
        int height = outMetrics.heightPixels;
        ViewGroup.LayoutParams para_line = chart_blood_pressure.getLayoutParams();
        // Line chart height is a third of the screen height, for example 640 px on a 1920 px
        // screen.
        para_line.height = height /3;
        chart_blood_pressure.setLayoutParams(para_line);

        //图例的设置
        GradientDrawable drawable_ssy = (GradientDrawable) tv_legent_ssy.getBackground();
        drawable_ssy.setColor(getResources().getColor(R.color.monitor_systolic_pressure));
        GradientDrawable drawable_szy = (GradientDrawable) tv_legent_szy.getBackground();
        drawable_szy.setColor(getResources().getColor(R.color.monitor_diastolic_pressure));
        GradientDrawable drawable_xl = (GradientDrawable) tv_legent_xl.getBackground();
        drawable_xl.setColor(getResources().getColor(R.color.monitor_heart_rate));

    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments() must be non-null here; a missing key reads as false, which means another
        // patient's data.
        is_oneself = getArguments().getBoolean("is_oneself");
        //不是查看自己的数据时，读取患者账号
        if(!is_oneself){
            patient_account = getArguments().getString("patient_account");
        }
        // The worker thread does nothing but post the delayed load through the handler.
        new Thread(new SyncAreaThread()).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_start_time:
                isStartTime = true;
                // Opens the picker at the field's current text, or at today when the field is
                // blank or holds only whitespace.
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
     * 加载饼图
     *
     * @param v_name        指标名称
     * @param v_value1      检测值
     * @param v_value2      剩余值
     * @param color_Front   前景色
     * @param color_Backage 背景色
     * @param chart_monitor 饼图控件
     * @param hasPercent    是否显示百分号
     */
    private void doRenderUIMonitorIndex(String v_name, double v_value1, double v_value2, int color_Front, int color_Backage, PieChartView chart_monitor, boolean hasPercent) {
        List<SliceValue> values = new ArrayList<>();
        // The front slice is the shown value; the back slice is added only when the remainder is
        // above 0, so the count pie (50, 0) draws as a full ring.
        SliceValue value_front = new SliceValue((float) v_value1, getResources().getColor(color_Front));
        values.add(value_front);
        if (v_value2 > 0) {
            SliceValue value_backage = new SliceValue((float) v_value2, getResources().getColor(color_Backage));
            values.add(value_backage);
        }

        data_monitor_times = new PieChartData(values);
        data_monitor_times.setHasLabels(hasLabels);
        data_monitor_times.setHasCenterCircle(hasCenterCircle);
        // An inner circle at 80% of the radius leaves a thin ring around the centre text.
        data_monitor_times.setCenterCircleScale(0.8f);

        if (hasCenterText1) {
            if (hasPercent) {
                // Formatted with the default locale's NumberFormat, so 80.0 shows as "80" and then
                // "80%".
                data_monitor_times.setCenterText1(NumberFormat.getInstance().format(v_value1) + "%");
            } else {
                data_monitor_times.setCenterText1(NumberFormat.getInstance().format(v_value1));
            }

            // Get font size from dimens.xml and convert it to sp(data_monitor_times will use sp for text size)
            data_monitor_times.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.lay_16)));
        }

        if (hasCenterText2) {
            data_monitor_times.setCenterText2(v_name);
            // Get font size from dimens.xml and convert it to sp(data_monitor_times will use sp for text size)
            data_monitor_times.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.lay_12)));
        }
        chart_monitor.setPieChartData(data_monitor_times);

    }

    /**
     * The three integer lists run parallel to bottomDatas, must each be at least as long as it,
     * and bottomDatas must not be empty, since the last point is read after building.
     */
    private void doRenderUIMonitorData(LineChartView chart, boolean is_first, ArrayList<String> bottomDatas, ArrayList<Integer> data1s1, ArrayList<Integer> data1s2, ArrayList<Integer> data1s3) {

        if (is_first) {
            //首次加载，新建数据
            List<Line> lines = new ArrayList<Line>();
            List<AxisValue> axisValues = new ArrayList<>();
            List<PointValue> values_ssy = new ArrayList<>();
            List<PointValue> values_szy = new ArrayList<>();
            List<PointValue> values_xl = new ArrayList<>();

            for (int i = 0; i < bottomDatas.size(); ++i) {
                // On a first load, point i sits at x = i, and each date label is placed at the
                // same x.
                int newIndex = i * 1;
                Log.i(TAG, "generateData: newIndex=" + newIndex);
                values_ssy.add(new PointValue(newIndex, data1s1.get(i)));
                values_szy.add(new PointValue(newIndex, data1s2.get(i)));
                values_xl.add(new PointValue(newIndex, data1s3.get(i)));

                axisValues.add(new AxisValue(newIndex, bottomDatas.get(i).toCharArray()));
            }
            //折线1属性
            Line line = new Line(values_ssy);
            line.setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_systolic_pressure));
            line.setShape(ValueShape.CIRCLE);
            line.setCubic(false);
            line.setFilled(false);
            line.setHasLabels(false);
            // Point values show only for the selected point, which works with value selection
            // being enabled in initWidget.
            line.setHasLabelsOnlyForSelected(true);
            line.setHasLines(true);
            line.setHasPoints(true);
            line.setStrokeWidth(1);
            line.setPointRadius(3);
            lines.add(line);
            //折线2属性
            Line line1 = new Line(values_szy);
            line1.setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_diastolic_pressure));
            line1.setShape(ValueShape.CIRCLE);
            line1.setCubic(false);
            line1.setFilled(false);
            line1.setHasLabels(false);
            line1.setHasLabelsOnlyForSelected(true);
            line1.setHasLines(true);
            line1.setHasPoints(true);
            line1.setStrokeWidth(1);
            line1.setPointRadius(3);
            lines.add(line1);
            //折线3属性
            Line line3 = new Line(values_xl);
            line3.setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_heart_rate));
            line3.setShape(ValueShape.CIRCLE);
            line3.setCubic(false);
            line3.setFilled(false);
            line3.setHasLabels(false);
            line3.setHasLabelsOnlyForSelected(true);
            line3.setHasLines(true);
            line3.setHasPoints(true);
            line3.setStrokeWidth(1);
            line3.setPointRadius(3);
            lines.add(line3);

            LineChartData data = new LineChartData(lines);

            if (hasAxes) {
                axisX = new Axis();
                axisX.setHasLines(true);
                // The Y axis uses fixed ticks 40 to 200 instead of values drawn from the data.
                axisY = new Axis().setHasLines(true);
                axisY.setMaxLabelChars(6); // max label length, for example 60
                List<AxisValue> valuesY = new ArrayList<>();
                for (int i = 0; i < str_axis_y.length; i++) {
                    AxisValue value = new AxisValue(Integer.parseInt(str_axis_y[i]));
                    String proportionLevel = str_axis_y[i];
                    value.setLabel(proportionLevel);
                    valuesY.add(value);
                }
                axisY.setValues(valuesY);

                axisX.setValues(axisValues);
                // 小标题字号
                axisX.setTextSize(11);

                data.setAxisXBottom(axisX);
                data.setAxisYLeft(axisY);
            } else {
                data.setAxisXBottom(null);
                data.setAxisYLeft(null);
            }

            data.setBaseValue(Float.NEGATIVE_INFINITY);
            chart.setLineChartData(data);
            //设置每个展示页面的日期数量
            int width = chart.getMeasuredWidth();
            int unit_length = 120;
            xAxisNum = width / unit_length;
            if(xAxisNum>7){
                xAxisNum = 7;
            }
            // Set current state to cheart, also add cheart listener to change cheart data if user select node.
            if (data1s1.size() < xAxisNum) {
                //重置最大可查看窗口的区域
                Viewport v = new Viewport(chart.getMaximumViewport());
                v.left = 0;// 确定X轴的左侧起始位置
                v.right = xAxisNum - 1;// 确定X轴的右侧结束位置
                v.bottom = minValue;//最小值
                // The top is 200 plus half a grid step of 20, so the 200 label is not clipped.
                v.top = maxValue + ((maxValue - minValue) / (str_axis_y.length - 1)) / 2;//最大值
                chart.setMaximumViewport(v);
                chart.setCurrentViewport(v);
            } else {
                Viewport v = new Viewport(chart.getMaximumViewport());
                v.bottom = minValue;//最小值
                v.top = maxValue + ((maxValue - minValue) / (str_axis_y.length - 1)) / 2;//最大值
                chart.setMaximumViewport(v);
                v.left = 0;// 确定X轴的左侧起始位置
                v.right = xAxisNum - 1;// 确定X轴的右侧结束位置
                chart.setCurrentViewport(v);
            }
            //滚动到最后一个点时加载更多
            Line line_ssy = (Line) chart.getLineChartData().getLines().get(0);
            List<PointValue> values_ssy_temp = line_ssy.getValues();
            // The x of the last systolic point. The listener triggers a load only when the
            // viewport's right edge exactly equals this float.
            final float firstXValue = values_ssy_temp.get(values_ssy_temp.size() - 1).getX();// 最后一个点坐标值
            chart.setViewportChangeListener(new ViewportChangeListener() {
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
        }else{  //不是首次加载数据
            // The three lines are fetched by index in the order they were added: systolic,
            // diastolic, then heart rate.
            Line line_ssy = (Line) chart.getLineChartData().getLines().get(0);
            List<PointValue> values_ssy_temp = line_ssy.getValues();
            Line line_szy = (Line) chart.getLineChartData().getLines().get(1);
            List<PointValue> values_szy_temp = line_szy.getValues();
            Line line_xl = (Line) chart.getLineChartData().getLines().get(2);
            List<PointValue> values_xl_temp = line_xl.getValues();

            // New points carry on from the current count; with 20 existing and 10 new, they get x
            // 20 to 29.
            int startIndex = values_ssy_temp.size();

            // The existing X label list is extended in place, so the labels stay aligned with the
            // appended points.
            List<AxisValue> axisValues = axisX.getValues();

            for (int i = 0; i < bottomDatas.size(); ++i) {
                int newIndex = startIndex + i;
                Log.i(TAG, "generateData: newIndex=" + newIndex);
                values_ssy_temp.add(new PointValue(newIndex, data1s1.get(i)));
                values_szy_temp.add(new PointValue(newIndex, data1s2.get(i)));
                values_xl_temp.add(new PointValue(newIndex, data1s3.get(i)));

                axisValues.add(new AxisValue(newIndex, bottomDatas.get(i).toCharArray()));
            }
            List<Line> lines = new ArrayList<Line>();
            line_ssy.setValues(values_ssy_temp);
            lines.add(line_ssy);
            line_szy.setValues(values_szy_temp);
            lines.add(line_szy);
            line_xl.setValues(values_xl_temp);
            lines.add(line_xl);

            LineChartData data = new LineChartData(lines);

            axisX.setValues(axisValues);
            // 小标题字号
            axisX.setTextSize(11);

            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
            data.setBaseValue(Float.NEGATIVE_INFINITY);
            chart.setLineChartData(data);

            // Set current state to cheart, also add cheart listener to change cheart data if user select node.
            //重置最大可查看窗口的区域
            Viewport v = new Viewport(chart.getMaximumViewport());
            v.bottom = minValue;//最小值
            v.top = maxValue + ((maxValue - minValue) / (str_axis_y.length - 1)) / 2;//最大值
            chart.setMaximumViewport(v);
            // The current view ends on the first new point: with startIndex 20 and xAxisNum 7 it
            // spans x 14 to 20.
            v.left = startIndex - xAxisNum + 1;// 确定X轴的左侧起始位置
            v.right = startIndex;// 确定X轴的右侧结束位置
            chart.setCurrentViewport(v);

            //滚动到最后一个点时加载更多
            Line line_temp = (Line) chart.getLineChartData().getLines().get(0);
            List<PointValue> values_temp = line_temp.getValues();
            // The trigger moves to the new last x (29 in the example above), and the listener is
            // replaced so the old one no longer fires.
            final float firstXValue = values_temp.get(values_temp.size() - 1).getX();// 最后一个点坐标值
            chart.setViewportChangeListener(new ViewportChangeListener() {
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
            chart.moveTo(23.5f, 11.5f);
        }

    }

    /**
     * Every call redraws all three pies from fixed numbers: a count of 50 as a full ring, a target
     * rate of 80 against 20, and an achieving rate of 98 against 2.
     */
    private void doLoadMonitorData(boolean is_first) {
        //加载监测次数
        doRenderUIMonitorIndex("监测次数", 50, 0, R.color.monitor_data_times, R.color.monitor_data_defaut, chart_pie_monitor_times, false);
        //达标率，80%
        doRenderUIMonitorIndex("达标率", 80, 20, R.color.monitor_data_target_rate, R.color.monitor_data_defaut, chart_pie_monitor_target_rate, true);
        //达成率，98%
        doRenderUIMonitorIndex("达成率", 98, 2, R.color.monitor_data_achieving_rate, R.color.monitor_data_defaut, chart_pie_monitor_achieving_rate, true);

    }

    /**
     * Points per page for the line chart; starts at 5 and is recalculated, up to 7, on each first
     * line-chart build.
     */
    private int xAxisNum = 5;
    /**
     * 延迟500毫秒后在主线程首次加载数据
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
