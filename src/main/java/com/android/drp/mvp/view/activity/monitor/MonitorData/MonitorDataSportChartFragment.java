/*
 * Shows a patient's step counts as a horizontally scrolling line chart, paged from
 * MonitorDataServiceApi.doGetPatientStep, next to three pie charts drawn from fixed values.
 * initWidget sets up the clicks, the date picker and the chart sizes. initData reads the arguments
 * and schedules the first load, and each date pick reloads from page zero. doLoadMonitorData
 * redraws the pies, asks for limit records at offset start*limit between the two date texts, and
 * turns the response into axis labels and summed step counts for doRenderUIMonitorData. That
 * method builds or extends the chart, and its viewport listener calls doLoadMonitorData again once
 * the view reaches the last point; isBiss, start, axisX and axisY are shared across these calls.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.UserRecSteps;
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

public class MonitorDataSportChartFragment extends BaseFragment implements View.OnClickListener{
    public static final String TAG = "DataSportChart";

    /**
     * Each doRenderUIMonitorIndex call assigns this again, so after a load it holds the data of
     * the last pie drawn, the achieving-rate chart.
     */
    private PieChartData data_monitor_times;

    /**
     * doRenderUIMonitorIndex reads these switches: slice labels are off, and the center circle
     * with two lines of center text is on.
     */
    private boolean hasLabels = false;
    private boolean hasCenterCircle = true;
    private boolean hasCenterText1 = true;
    private boolean hasCenterText2 = true;

    /**
     * hasAxes chooses whether the first load sets bottom and left axes. The load-more path reuses
     * axisX and axisY from that first load.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;

    @BindView(R.id.lv_start_time)
    LinearLayout lv_start_time;
    @BindView(R.id.lv_end_time)
    LinearLayout lv_end_time;
    @BindView(R.id.layout_modules)
    LinearLayout layout_modules;
    @BindView(R.id.layout_consumables)
    LinearLayout layout_consumables;
    @BindView(R.id.layout_monthy_report)
    LinearLayout layout_monthy_report;
    @BindView(R.id.layout_input_data)
    LinearLayout layout_input_data;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;

    @BindView(R.id.tv_legent_ssy)
    TextView tv_legent_ssy;

    @BindView(R.id.chart_pie_monitor_times)
    PieChartView chart_pie_monitor_times;
    @BindView(R.id.chart_pie_monitor_target_rate)
    PieChartView chart_pie_monitor_target_rate;
    @BindView(R.id.chart_pie_monitor_achieving_rate)
    PieChartView chart_pie_monitor_achieving_rate;
    @BindView(R.id.chart_blood_pressure)
    LineChartView chart_blood_pressure;

    /**
     * Holds the entity list of the latest successful response and is replaced on each page.
     */
    private List<UserRecSteps> list_blood_pressure;

    /**
     * Integer.parseInt reads each of these labels, so only integer strings work here. The array
     * length also sets the headroom added above maxValue.
     */
    private String[] str_axis_y = new String[]{"0", "5000", "10000", "15000", "20000", "25000","30000", "35000"};//Y轴的值
    /**
     * These are the vertical bounds of the viewport. The top is raised by half a label step, using
     * integer division: 36000 + 36000 / 7 / 2 = 36000 + 2571 = 38571.
     */
    private int minValue = 0;
    private int maxValue = 36000;
    private int xAxisWidth = 6;
    /**
     * The number of points visible at once. The first load recomputes it as chart width /
     * unit_length, capped at 7, where unit_length is the pixel spacing per point; a 720-pixel
     * chart gives 6.
     */
    private int xAxisNum = 5;
    private int unit_length = 120;

    /**
     * The first load creates these, and load-more reuses them, appending to axisX's own value
     * list.
     */
    private Axis axisX;
    private Axis axisY;

    /**
     * The viewport listeners read this guard, set it when they start a next-page load, and
     * onSuccess clears it.
     */
    private boolean isBiss;//是否正在加载下一页
    /**
     * Tells the shared date picker's handler which text view gets the picked date; onClick sets it
     * before showing the picker.
     */
    private boolean isStartTime = true;

    /**
     * Counts the non-empty pages received; it is not a row offset. The request sends start*limit,
     * so after two pages the offset is 100. Each date pick and the initial load reset it to 0.
     */
    private int start = 0;
    private int limit = 50;

    /**
     * Sent as the account only when is_oneself is false; otherwise AppManager.getUserAccount() is
     * used.
     */
    private String patient_account;
    private boolean is_oneself = false;

    private SimpleDateFormat sdf;
    private CustomDatePicker customDatePicker;


    /**
     * initData reads is_oneself from this bundle and, when it is false, also patient_account, so
     * the bundle must carry them.
     */
    public static Fragment getInstance(Bundle bundle){
        MonitorDataSportChartFragment fragment = new MonitorDataSportChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_sport_chart;
    }

    /**
     * Sets up the click listeners, sdf, the date picker and the chart sizes that the later loads
     * rely on.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        lv_start_time.setOnClickListener(this);
        lv_end_time.setOnClickListener(this);
        layout_monthy_report.setOnClickListener(this);
        layout_consumables.setOnClickListener(this);
        layout_input_data.setOnClickListener(this);

        // The input-data entry is hidden, and onClick has no case for it, so its click falls to
        // default.
        layout_input_data.setVisibility(View.GONE);

        // Dates are handled as yyyy-MM-dd text. This sdf gives the picker's upper bound and also
        // the fallback shown when a date field is blank.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());

        // One picker serves both fields. The picked value is cut at the first space so only the
        // date part is kept; then start is reset and the chart is rebuilt from the first page for
        // the new range.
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

        // Picking is date-only, which matches the yyyy-MM-dd texts sent as the query range.
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(true);

        WindowManager manager = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;//获取屏幕分辨率宽度
        // All three pie charts share one LayoutParams object sized to a quarter of the screen
        // width, so they stay square: a 1080-pixel screen gives 270 by 270.
        ViewGroup.LayoutParams params = chart_pie_monitor_times.getLayoutParams();
        params.width = width/4;
        params.height  = width/4;
        chart_pie_monitor_times.setLayoutParams(params);
        chart_pie_monitor_target_rate.setLayoutParams(params);
        chart_pie_monitor_achieving_rate.setLayoutParams(params);
        // Horizontal zoom and scroll let the user pan along the points, and panning to the last
        // point is what starts the next load.
        chart_blood_pressure.setInteractive(true);
        chart_blood_pressure.setZoomType(ZoomType.HORIZONTAL);
        chart_blood_pressure.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chart_blood_pressure.setValueSelectionEnabled(true);
        chart_blood_pressure.offsetLeftAndRight(20);
        chart_blood_pressure.offsetTopAndBottom(20);
        int height = outMetrics.heightPixels;//获取屏幕分辨率高度
        // The line chart's height is set to a third of the screen height. Its width comes from the
        // layout and is read later as the measured width.
        ViewGroup.LayoutParams params_line = chart_blood_pressure.getLayoutParams();
        params_line.height  = height/3;
        chart_blood_pressure.setLayoutParams(params_line);

        // The legend background must be a GradientDrawable or this cast throws. It is tinted with
        // the line's color.
        GradientDrawable drawable = (GradientDrawable) tv_legent_ssy.getBackground();
        drawable.setColor(getResources().getColor(R.color.monitor_systolic_pressure));
    }

    @Override
    protected void initData() {
        super.initData();
        is_oneself = getArguments().getBoolean("is_oneself");
        if (!is_oneself) {
            patient_account = getArguments().getString("patient_account");
            layout_modules.setVisibility(View.GONE);
        }
        // The new thread only hands a first-page load to the shared handler with a 500 ms delay;
        // the load runs where that handler posts it.
        new Thread(new SyncAreaThread()).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_start_time:
                isStartTime = true;
                // Opens the picker at the field's current text, or at today's date when the field
                // is blank.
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
                // Opens EquipmentManageActivity. The monthly report entry above only shows a
                // toast.
                Intent intent = new Intent(getActivity(), EquipmentManageActivity.class);
                startActivity(intent);
                break;
            default:
                break;

        }
    }



    /**
     * Draws one ring chart. v_value1 is the colored slice, and v_value2 is the default-colored
     * rest, added only when above zero. With 80 and 20 the ring is split 80:20 and reads 80%; with
     * 50 and 0 it is a full ring reading 50.
     */
    private void doRenderUIMonitorIndex(String v_name, double v_value1, double v_value2,int color1,int color2, PieChartView pieChartView, boolean isPercent) {
        List<SliceValue> values = new ArrayList<SliceValue>();
        SliceValue sliceValue = new SliceValue((float) v_value1, getResources().getColor(color1));
        values.add(sliceValue);
        if(v_value2>0){
            sliceValue = new SliceValue((float) v_value2, getResources().getColor(color2));
            values.add(sliceValue);
        }


        // Builds a new PieChartData on each call and replaces the chart's data with it instead of
        // updating the old data.
        data_monitor_times = new PieChartData(values);
        data_monitor_times.setHasLabels(hasLabels);
        data_monitor_times.setHasCenterCircle(hasCenterCircle);
        data_monitor_times.setCenterCircleScale(0.8f);

        // 中心字体
        if (hasCenterText1) {
            // NumberFormat uses the default locale, so 98.0 prints as 98 with no decimal part, and
            // isPercent appends the % sign.
            if(isPercent){
                data_monitor_times.setCenterText1(NumberFormat.getInstance().format(v_value1)+"%");
            }else{
                data_monitor_times.setCenterText1(NumberFormat.getInstance().format(v_value1));
            }

            // Get font size from dimens.xml and convert it to sp(butChart using
            // pixels).
            data_monitor_times.setCenterText1FontSize(ChartUtils.px2sp(getResources()
                    .getDisplayMetrics().scaledDensity, (int) getResources().getDimension(
                    R.dimen.lay_16)));
        }

        if (hasCenterText2) {
            // The second center line is the chart's name as passed in.
            data_monitor_times.setCenterText2(v_name);

            // Get font size from dimens.xml and convert it to sp(but chart using
            // pixels).
            data_monitor_times.setCenterText2FontSize(ChartUtils.px2sp(
                    getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.lay_12)));
        }

        // 依次在饼状图上画出所有扇形图
        pieChartView.setPieChartData(data_monitor_times);
    }




    // 绘制步数折线图，首次加载时新建数据，否则在原有数据后追加
    private void doRenderUIMonitorData(LineChartView lineChartView, boolean isFirstLoad, ArrayList<String> bottomDataList,ArrayList<Integer> data1List1, ArrayList<Integer> data1List2,ArrayList<Integer> data1List3) {
        // isFirstLoad decides whether the line, both axes and the listener are created fresh or
        // reused. Callers pass true after start has been reset to 0.
        if(isFirstLoad){  //第一次加载
            List<Line> lines = new ArrayList<Line>();
            List<AxisValue> axisValues = new ArrayList<AxisValue>();

            List<PointValue> values_ssy = new ArrayList<PointValue>();
            // Point j sits at x = j and its axis label at the same x, so points and labels stay
            // paired by index. bottomDataList and data1List1 must therefore be the same length.
            for (int j = 0; j < bottomDataList.size(); j++) {
                int newIndex =j * 1;
                Log.i(TAG, "generateData: newIndex="+newIndex);
                values_ssy.add(new PointValue(newIndex, data1List1.get(j)));
                axisValues.add(new AxisValue(newIndex, (bottomDataList.get(j)).toCharArray()));
            }

            // This is the chart's only line, and later code reaches it as getLines().get(0).
            Line line = new Line(values_ssy);
            line.setColor(DRPApplication.getInstance().getResources().getColor(R.color.monitor_systolic_pressure));
            line.setShape(ValueShape.CIRCLE);
            line.setCubic(false);//曲线是否平滑
            line.setFilled(false);//是否填充曲线的面积
            line.setHasLabels(false);//曲线的数据坐标是否加上备注
            // A point's value appears only when that point is selected; initWidget turns on value
            // selection.
            line.setHasLabelsOnlyForSelected(true);//点击数据坐标提示数据，设置了这个line.setHasLabels(true);就无效
            line.setHasLines(true);//是否用线显示。如果为false则没有曲线只有点显示
            line.setHasPoints(true);//是否显示圆点 如果为false则没有原点只有点显示
            line.setStrokeWidth(1);//线条的粗细，默认是3
            line.setPointRadius(3);//坐标点半径
            lines.add(line);
            //*********************************
            LineChartData data = new LineChartData(lines);

            if (hasAxes) {
                axisX = new Axis();//X轴
                axisX.setHasLines(true);
                axisY = new Axis().setHasLines(true);

                boolean hasAxesNames = this.hasAxesNames;
                axisY.setMaxLabelChars(6);
                List<AxisValue> valuesY = new ArrayList<AxisValue>();
                // Each Y label is placed at its own numeric value, so 5000 sits at y 5000.
                for (int i = 0; i < str_axis_y.length; i++) {
                    AxisValue valueY = new AxisValue(Integer.parseInt(str_axis_y[i]));
                    String label = str_axis_y[i];
                    valueY.setLabel(label);
                    valuesY.add(valueY);
                }
                axisY.setValues(valuesY);
                axisX.setValues(axisValues);
                axisX.setTextSize(11);
                //设置x轴，y轴的显示线以及底部数据描述
                data.setAxisXBottom(axisX);
                data.setAxisYLeft(axisY);
            } else {
                data.setAxisXBottom(null);
                data.setAxisYLeft(null);
            }
            data.setBaseValue(Float.NEGATIVE_INFINITY);
            lineChartView.setLineChartData(data);



            //根据chartView的像素和每个点间距的像素，获取x轴显示的点数
            int width = lineChartView.getMeasuredWidth();
            // Measured width is 0 if the chart has not been laid out yet, which makes xAxisNum 0
            // and the window's right edge -1.
            xAxisNum = width / unit_length;
            if(xAxisNum>7){
                xAxisNum = 7;
            }


            // When there are fewer points than fit, the maximum viewport is also fixed to x 0
            // through xAxisNum-1, so the points sit at the left with nothing to scroll. With 3
            // points and xAxisNum 6 the window spans 0 to 5.
            if(data1List1.size()<xAxisNum){
                Viewport v = new Viewport(lineChartView.getMaximumViewport());
                v.left = 0;
                v.right = (float) xAxisNum - 1;
                v.bottom = minValue;
                v.top = maxValue + (maxValue - minValue) / (str_axis_y.length - 1) / 2;
                lineChartView.setMaximumViewport(v);
                lineChartView.setCurrentViewport(v);
            }else{
                // When there are enough points to scroll, the maximum viewport is set before left
                // and right change, and only the current window opens at x 0 through xAxisNum-1.
                Viewport v = new Viewport(lineChartView.getMaximumViewport());
                v.bottom = minValue;
                v.top = maxValue + (maxValue - minValue) / (str_axis_y.length - 1) / 2;
                lineChartView.setMaximumViewport(v);
                v.left = 0;
                v.right = (float) xAxisNum - 1;
                lineChartView.setCurrentViewport(v);
            }


            final Line line_temp = lineChartView.getLineChartData().getLines().get(0);//获取收拾折线对象
            final List<PointValue> values = line_temp.getValues();
            // Despite its name, this is the x of the last point, or 0 when the page gave no
            // plottable records. Scrolling until the right edge equals it asks for the next page.
            final float firstXValue = values.isEmpty() ? 0 : values.get(values.size() - 1).getX();

            lineChartView.setViewportChangeListener(new ViewportChangeListener() {
                @Override
                public void onViewportChanged(Viewport viewport) {
                    // isBiss stops repeated viewport events from starting a second load while one
                    // is running. It is cleared when a response arrives.
                    if(!isBiss){
                        // The comparison is exact float equality, so the load starts only when the
                        // window's right edge lands on that x.
                        if (viewport.right == firstXValue){
                            isBiss = true;
                            doLoadMonitorData(false);
                        }
                    }
                }
            });


        }else{   //加载更多，则在原有的基础上，净重对象
            // Relies on the line, axisX and axisY built by the first load.
            final Line line_ssy = lineChartView.getLineChartData().getLines().get(0);//获取收拾折线对象
            final List<PointValue> values_ssy = line_ssy.getValues();

            // New points continue the x sequence: with 50 points already drawn, the next page
            // starts at x 50.
            int startIndex = values_ssy.size();

            // axisX's own label list is extended in place and then set back, which keeps the
            // labels aligned with the added points.
            List<AxisValue> axisValues = axisX.getValues();
            for (int j = 0; j < bottomDataList.size(); j++) {
                int newIndex = startIndex + j;
                Log.i(TAG, "generateData: newIndex="+newIndex);
                values_ssy.add(new PointValue(newIndex, data1List1.get(j)));
                axisValues.add(new AxisValue(newIndex, (bottomDataList.get(j)).toCharArray()));
            }
            //*********************************
            List<Line> lines = new ArrayList<Line>();
            line_ssy.setValues(values_ssy);
            lines.add(line_ssy);
            //*********************************
            LineChartData data = new LineChartData(lines);

            axisX.setValues(axisValues);
            axisX.setTextSize(11);
            //设置x轴，y轴的显示线以及底部数据描述
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
            data.setBaseValue(Float.NEGATIVE_INFINITY);
            // A fresh LineChartData wraps the same line and axes and replaces the chart's data.
            lineChartView.setLineChartData(data);

            // The window is moved to end on the first new point. With startIndex 50 and xAxisNum 6
            // it spans 45 to 50, showing where the old and new pages join.
            Viewport v = new Viewport(lineChartView.getMaximumViewport());
            v.bottom = minValue;
            v.top = maxValue + (maxValue - minValue) / (str_axis_y.length - 1) / 2;
            lineChartView.setMaximumViewport(v);
            v.left = startIndex-xAxisNum+1;
            v.right = startIndex;
            lineChartView.setCurrentViewport(v);


            final Line line_temp = lineChartView.getLineChartData().getLines().get(0);//获取收拾折线对象
            final List<PointValue> values_temp = line_temp.getValues();
            // The trigger moves to the x of the new last point, and the listener registered next
            // takes over from the one set before.
            final float firstXValue = values_temp.get(values_temp.size() - 1).getX();

            lineChartView.setViewportChangeListener(new ViewportChangeListener() {
                @Override
                public void onViewportChanged(Viewport viewport) {
                    if(!isBiss){
                        if (viewport.right == firstXValue){
                            isBiss = true;
                            doLoadMonitorData(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Schedules the initial load. start is reset so the request asks for offset 0 and the chart is
     * built rather than extended.
     */
    public class SyncAreaThread implements Runnable {
        @Override
        public void run() {
            postUntilViewDestroyed(handler, new Runnable() {
                @Override
                public void run() {
                    start = 0;
                    doLoadMonitorData(true);
                }
            }, 500);
        }

    }




    /**
     * A single static handler serves every instance of the fragment; it is created when the class
     * is initialised.
     */
    private static Handler handler = new Handler();
    /**
     * The pies are redrawn with fixed numbers on every call, including each load-more.
     */
    private void doLoadMonitorData(boolean isFirstLoad) {
        doRenderUIMonitorIndex("监测次数", 50.0, 0, R.color.monitor_data_times,R.color.monitor_data_defaut, chart_pie_monitor_times,false);
        doRenderUIMonitorIndex("达标率", 80.0, 20, R.color.monitor_data_target_rate,R.color.monitor_data_defaut, chart_pie_monitor_target_rate,true);
        doRenderUIMonitorIndex("达成率", 98.0, 2, R.color.monitor_data_achieving_rate,R.color.monitor_data_defaut, chart_pie_monitor_achieving_rate,true);
        try {
            // onSuccess clears isBiss whatever the result code is, so a later scroll can start
            // another request; only code 1 is processed further.
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<List<UserRecSteps>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<UserRecSteps>> resultBean) {
                    isBiss = false;
                    // code is turned into a string before the comparison, so a numeric 1 and the
                    // string 1 both match.
                    if ("1".equals(""+resultBean.code)) {
                        list_blood_pressure = resultBean.entity;
                        if(resultBean.entity!=null && resultBean.entity.size()>0){
                            // start is still 0 only for the first non-empty page, so the no-record
                            // text and the chart visibility change once per reload.
                            if(start==0){
                                tv_no_record.setVisibility(View.GONE);
                                chart_blood_pressure.setVisibility(View.VISIBLE);
                            }
                            // start is advanced before parsing, so the next request asks for the
                            // following page even if this one fails to parse.
                            start++;
                            //加载处理好的数据
                            ArrayList<String> bottomDataList = new ArrayList<String>();
                            ArrayList<Integer> dataList1 = new ArrayList<Integer>();
                            ArrayList<Integer> dataList2 = new ArrayList<Integer>();
                            ArrayList<Integer> dataList3 = new ArrayList<Integer>();
                            // Holds the previous record's date within this page, so repeated dates
                            // are labelled by time only. It starts empty for each page, so a
                            // page's first record always shows its date.
                            String patentDate = "";
                            try {
                                for (UserRecSteps obj : list_blood_pressure) {
                                    // Records whose fstep fails NumUtil.isNumber, or whose date is
                                    // blank, are skipped before anything is added, which keeps
                                    // labels and counts the same length.
                                    if(!NumUtil.isNumber(obj.getFstep())){
                                        continue;
                                    }
                                    String currentDateAll = obj.getFdate();

                                    if (StringUtils.isTrimEmpty(currentDateAll)) {
                                        continue;
                                    }

                                    // A date with no space loses its first two characters, so
                                    // yyyy-MM-dd shows as yy-MM-dd. With a time part, the date is
                                    // shown only when it changes; otherwise the label is the time.
                                    String[] tempDate = currentDateAll.split(" ");
                                    String currentDate = "";
                                    String currentTime = "";
                                    if (tempDate.length < 2) {
                                        currentDate = tempDate[0];
                                        bottomDataList.add(currentDate.substring(2));
                                        patentDate = currentDate;
                                    } else {
                                        currentDate = tempDate[0];
                                        currentTime = tempDate[1];
                                        if (patentDate.equals(currentDate)) {
                                            bottomDataList.add(currentTime);
                                        } else {
                                            bottomDataList.add(currentDate.substring(2));
                                            patentDate = currentDate;
                                        }
                                    }

                                    // The plotted value is fstep plus fstepSlow plus fstepFast,
                                    // with blank fields counted as 0. A non-numeric slow or fast
                                    // value throws NumberFormatException, and the catch below then
                                    // skips rendering this page.
                                    dataList1.add(
                                            (StringUtils.isTrimEmpty(obj.getFstep()) ? 0:
                                                    Integer.parseInt(obj.getFstep()))+
                                                    (StringUtils.isTrimEmpty(obj.getFstepSlow()) ? 0:
                                                            Integer.parseInt(obj.getFstepSlow()))+
                                                    (StringUtils.isTrimEmpty(obj.getFstepFast()) ? 0:
                                                            Integer.parseInt(obj.getFstepFast()))
                                    );
                                }
                                doRenderUIMonitorData(chart_blood_pressure, isFirstLoad, bottomDataList, dataList1, dataList2, dataList3);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }else{
                            // An empty page after the first changes nothing: the chart keeps its
                            // data and start stays the same.
                            if(start==0){
                                tv_no_record.setVisibility(View.VISIBLE);
                                chart_blood_pressure.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            };
            // Uses the user's own account when viewing oneself, otherwise the account passed in
            // the arguments.
            String faccount;
            if(is_oneself){
                faccount = AppManager.getUserAccount();
            }else{
                faccount = patient_account;
            }
            OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub<ResponseBody>(listener, getActivity(),false);

            // The range is the raw text of the two date fields, which stays empty until a date is
            // picked. limit and start*limit page the results.
            MonitorDataServiceApi.doGetPatientStep(onSuccessAndFaultSub, faccount, tv_start_time.getText().toString(),tv_end_time.getText().toString(),limit,start*limit);
        } catch (Exception e) { e.printStackTrace(); }
    }

}
