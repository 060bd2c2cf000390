/*
 * Shows a patient's blood glucose readings as a horizontally scrolling line chart loaded from the
 * server one page at a time, with three small pie charts above it and links to the data entry and
 * equipment screens. initData decides whose account to load and schedules the first load.
 * doLoadMonitorData redraws the pies and requests one page, filtered by the chosen date range and
 * the ftype segment. Its success callback turns the records into x labels and values for
 * doRenderUIMonitorData. A first load rebuilds the chart; later loads append points when the
 * viewport's right edge reaches the last point. The fields start and isBiss hold the shared paging
 * state.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.UserRecGlu;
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

import info.hoang8f.android.segmented.SegmentedGroup;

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

import okhttp3.ResponseBody;

/**
 * Each date-row and shortcut click comes to this class through its own onClick.
 */
public class MonitorDataBloodGlucoseChartFragment extends BaseFragment implements View.OnClickListener{

	public final static String TAG = "BloodGlucoseChart";

	/**
	 * Static, so every instance of this fragment posts its delayed first load through the same
	 * handler.
	 */
	private static Handler handler = new Handler();
	@BindView(R.id.chart_pie_monitor_times)
	PieChartView chart_pie_monitor_times;//数据统计-监测次数
	@BindView(R.id.chart_pie_monitor_target_rate)
	PieChartView chart_pie_monitor_target_rate;//数据统计-达标率
	@BindView(R.id.chart_pie_monitor_achieving_rate)
	PieChartView chart_pie_monitor_achieving_rate;//数据统计-达成率
	@BindView(R.id.layout_input_data)
	LinearLayout layout_input_data;//录入监测数据
	@BindView(R.id.layout_consumables)
	LinearLayout layout_consumables;//耗材
	@BindView(R.id.layout_monthy_report)
	LinearLayout layout_monthy_report;//月报
	@BindView(R.id.chart_blood_pressure)
	LineChartView chart_blood_pressure;   //线图，血糖指标
	@BindView(R.id.lv_start_time)
	LinearLayout lv_start_time;
	@BindView(R.id.lv_end_time)
	LinearLayout lv_end_time;
	@BindView(R.id.tv_start_time)
	TextView tv_start_time;
	@BindView(R.id.tv_end_time)
	TextView tv_end_time;
	@BindView(R.id.tv_no_record)
	TextView tv_no_record;
	@BindView(R.id.layout_modules)
	LinearLayout layout_modules;
	@BindView(R.id.radio_group)
	SegmentedGroup radio_group;

	/**
	 * Read from the arguments only when is_oneself is false; otherwise the logged-in account is
	 * used.
	 */
	private String patient_account;

	/**
	 * Overwritten by each doRenderUIMonitorIndex call, so after a refresh it holds the data of the
	 * last pie drawn.
	 */
	private PieChartData data_monitor_times;

	private boolean hasLabels = false;
	private boolean hasCenterCircle = true;
	private boolean hasCenterText1 = true;
	private boolean hasCenterText2 = true;

	/**
	 * Built on the first load and reused by refreshes, which append new labels to its value list.
	 */
	private Axis axisX; // x 轴

	private Axis axisY; // y 轴

	/**
	 * True while a page request started by scrolling is pending. Only onSuccess sets it back to
	 * false.
	 */
	private boolean isBiss;

	/**
	 * Fixed y tick values. Together with minValue and maxValue they fix the vertical viewport,
	 * whatever the data range.
	 */
	private String[] str_axis_y = {"3","6","9","12","15","18","21"};
	private int minValue = 0;
	private int maxValue = 21;
	private int xAxisWidth = 6;

	private boolean hasAxes = true;
	private boolean hasAxesNames = true;

	/**
	 * How many x slots are visible at once. It is recomputed from the chart's measured width on
	 * each first load.
	 */
	private int xAxisNum = 5;
	/**
	 * Pixel width given to one visible x slot when xAxisNum is derived.
	 */
	private int unit_length = 120;

	private List<UserRecGlu> list_data;
	private boolean isStartTime = true;
	private CustomDatePicker customDatePicker;
	private SimpleDateFormat sdf;
	/**
	 * Zero-based page index. The server offset is limit*start, and start advances only after a
	 * non-empty page arrives.
	 */
	private int start = 0;
	private int limit = 50;
	/**
	 * Segment filter sent with each request. The radio group sets it to a value from "0" to "4".
	 */
	private String ftype = "0";
	private boolean is_oneself = false;


	/**
	 * The bundle is expected to carry "is_oneself" and, for another patient, "patient_account".
	 * initData reads both keys through getArguments.
	 */
	public static Fragment getInstance(Bundle bundle){
		MonitorDataBloodGlucoseChartFragment fragment = new MonitorDataBloodGlucoseChartFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_data_blood_glucose_chart;
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);

		lv_start_time.setOnClickListener(this);
		lv_end_time.setOnClickListener(this);
		layout_monthy_report.setOnClickListener(this);
		layout_consumables.setOnClickListener(this);
		layout_input_data.setOnClickListener(this);
		sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		String now = sdf.format(new Date());
		// The picker's range runs from its fixed lower bound up to today. isStartTime, set by
		// onClick, decides which TextView receives the picked day. The text before the first space
		// is kept so only the date part is shown. Either choice restarts paging at page 0.
		customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(String time) { // 回调接口，获得选中的时间

				if(isStartTime){
					tv_start_time.setText(time.split(" ")[0]);
					start = 0;
					doLoadMonitorData(true);
				}else{
					tv_end_time.setText(time.split(" ")[0]);
					start = 0;
					doLoadMonitorData(true);

				}

			}
		}, "2010-01-01", now);

		customDatePicker.showSpecificTime(false); // 不显示时和分
		customDatePicker.setIsLoop(true); // 允许循环滚动

		WindowManager manager = getActivity().getWindowManager();
		DisplayMetrics outMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(outMetrics);
		int width = outMetrics.widthPixels;
		ViewGroup.LayoutParams params = chart_pie_monitor_times.getLayoutParams();
		// The pies are square, a quarter of the screen width each. All three receive the same
		// LayoutParams instance.
		params.width = width / 4;
		params.height = width / 4;
		chart_pie_monitor_times.setLayoutParams(params);
		chart_pie_monitor_target_rate.setLayoutParams(params);
		chart_pie_monitor_achieving_rate.setLayoutParams(params);

		chart_blood_pressure.setInteractive(true);
		chart_blood_pressure.setZoomType(ZoomType.HORIZONTAL);
		chart_blood_pressure.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
		chart_blood_pressure.setValueSelectionEnabled(true);

		chart_blood_pressure.offsetLeftAndRight(20);
		chart_blood_pressure.offsetTopAndBottom(20);

		int height = outMetrics.heightPixels;
		ViewGroup.LayoutParams params_line = chart_blood_pressure.getLayoutParams();
		// The line chart is one third of the screen height.
		params_line.height = height / 3;
		chart_blood_pressure.setLayoutParams(params_line);

		// Each segment sets ftype, rewinds to page 0 and rebuilds the chart. Ids not listed here
		// are ignored.
		radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				if(i == R.id.button_0){
					ftype = "0";
					start = 0;
					doLoadMonitorData(true);
				} else if(i == R.id.button_1){
					ftype = "1";
					start = 0;
					doLoadMonitorData(true);

				} else if(i == R.id.button_2){
					ftype = "2";
					start = 0;
					doLoadMonitorData(true);

				} else if(i == R.id.button_3){
					ftype = "3";
					start = 0;
					doLoadMonitorData(true);

				} else if(i == R.id.button_4){
					ftype = "4";
					start = 0;
					doLoadMonitorData(true);

				}
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		// getBoolean returns false when the key is absent, so a bundle without "is_oneself" is
		// treated as another patient's data.
		is_oneself = getArguments().getBoolean("is_oneself");

		if(!is_oneself){
			patient_account = getArguments().getString("patient_account");
			// Hides the shortcut modules when viewing someone else's data.
			layout_modules.setVisibility(View.GONE);
		}

		// The thread only posts the first load. The load itself runs through the handler passed to
		// postUntilViewDestroyed.
		new Thread(new SyncAreaThread()).start();
	}

	/**
	 * Public entry to reload from the first page while keeping the current date range and ftype.
	 */
	public void reloadDate(){
		start = 0;
		doLoadMonitorData(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.layout_consumables:
				Intent intent_consumable = new Intent(getActivity(), EquipmentManageActivity.class);
				startActivity(intent_consumable);
				break;
			case R.id.layout_input_data:
				Intent intent = new Intent(getActivity(), InputMonitorDataActivity.class);
				intent.putExtra("type","BloodGlucose");
				// Request code 2. No result handling appears in this class.
				startActivityForResult(intent, 2);
				break;
			case R.id.layout_monthy_report:
				// Shows a toast instead of opening a screen.
				ToastSimple.show(DRPApplication.getInstance(), "开发中。。。");
				break;
			case R.id.lv_end_time:
				isStartTime = false;
				// The picker opens on the current end date, or on today when the field is blank.
				customDatePicker.show(StringUtils.isTrimEmpty(tv_end_time.getText().toString()) ? sdf.format(new Date()) : tv_end_time.getText().toString());
				break;
			case R.id.lv_start_time:
				isStartTime = true;
				customDatePicker.show(StringUtils.isTrimEmpty(tv_start_time.getText().toString()) ? sdf.format(new Date()) : tv_start_time.getText().toString());
				break;
		}
	}

	/**
	 * Builds a ring-style pie from one or two slices. The center shows v_value1 and the caption
	 * v_name. For example, 80 and 20 with isPercent give slices of 80 and 20 and the center text
	 * "80%".
	 */
	private void doRenderUIMonitorIndex(String v_name, double v_value1, double v_value2, int color1, int color2, PieChartView pieChartView,boolean isPercent){

		List<SliceValue> values = new ArrayList<>();
		SliceValue sliceValue = new SliceValue((float)v_value1, getResources().getColor(color1));
		values.add(sliceValue);
		// A zero or negative second value adds no slice, so the monitor-times pie is a single full
		// ring.
		if(v_value2 > 0) {
			sliceValue = new SliceValue((float) v_value2, getResources().getColor(color2));
			values.add(sliceValue);
		}

		data_monitor_times = new PieChartData(values);
		data_monitor_times.setHasLabels(hasLabels);
		data_monitor_times.setHasCenterCircle(hasCenterCircle);
		data_monitor_times.setCenterCircleScale(0.8f);

		if(hasCenterText1){
			if(isPercent){
				data_monitor_times.setCenterText1(NumberFormat.getInstance().format(v_value1) +"%");
			}else{
				data_monitor_times.setCenterText1(NumberFormat.getInstance().format(v_value1) );

			}
			// The dimension is read in pixels and converted to sp with the screen's scaled
			// density.
			data_monitor_times.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
					(int) getResources().getDimension(R.dimen.lay_16)));
		}
		if(hasCenterText2){
			data_monitor_times.setCenterText2(v_name);
			data_monitor_times.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
					(int) getResources().getDimension(R.dimen.lay_12)));
		}
		pieChartView.setPieChartData(data_monitor_times);

	}

	/**
	 * bottomDataList and data1List1 must have the same length, because values are read by the same
	 * index j. isFirstLoad chooses between building a new chart and appending a page to the
	 * existing line.
	 */
	private void doRenderUIMonitorData(LineChartView lineChartView, boolean isFirstLoad, ArrayList<String> bottomDataList, ArrayList<Float> data1List1){
		if(isFirstLoad) {
			List<Line> lines = new ArrayList<>();
			List<AxisValue> axisValues = new ArrayList<>();
			{
				List<PointValue> values_ssy = new ArrayList<>();
				for (int j = 0; j < bottomDataList.size(); j++) {
					int newIndex = j * 1;
					Log.i(TAG, "generateData: newIndex=" + newIndex);
					values_ssy.add(new PointValue(newIndex, data1List1.get(j)));
					// The x position is the record's index, so points sit one unit apart whatever
					// their time gap.
					axisValues.add(new AxisValue(newIndex, bottomDataList.get(j).toCharArray()));
				}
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
				LineChartValueFormatter chartValueFormatter = new SimpleLineChartValueFormatter(1);
				line.setFormatter(chartValueFormatter);
				lines.add(line);
			}

			LineChartData data = new LineChartData(lines);

			if (hasAxes) {
				axisX = new Axis();
				axisX.setHasLines(true);

				axisY = new Axis().setHasLines(true);

				if (hasAxesNames) {
					axisX.setName(getResources().getString(R.string.monitor_index_blood_glucose)+"mmol/L");
				}
				axisX.setTextColor(getResources().getColor(R.color.text_date));
				axisY.setTextColor(getResources().getColor(R.color.text_date));

				axisY.setMaxLabelChars(6);

				List<AxisValue> valuesY = new ArrayList<>();

				for(int i = 0;i < str_axis_y.length;i++){
					// The labels are integers, so each string parses directly into its tick
					// position.
					AxisValue valueY = new AxisValue(Integer.parseInt(str_axis_y[i]));
					String label = str_axis_y[i];
					valueY.setLabel(label);
					valuesY.add(valueY);
				}

				axisY.setValues(valuesY);
				axisX.setValues(axisValues);
				axisX.setMaxLabelChars(4);
				axisX.setTextSize(11);

				data.setAxisXBottom(axisX);
				data.setAxisYLeft(axisY);
			} else {
				data.setAxisXBottom(null);
				data.setAxisYLeft(null);
			}

			// A negative infinite base value means no fill area is drawn under the line.
			data.setBaseValue(Float.NEGATIVE_INFINITY);

			lineChartView.setLineChartData(data);

			int width = lineChartView.getMeasuredWidth();
			// Example: a measured width of 1080 px gives 1080/120 = 9 slots, which the cap below
			// reduces to 7.
			xAxisNum = width/unit_length;
			if(xAxisNum > 7){
				xAxisNum = 7;
			}

			// With fewer points than slots, the maximum viewport is widened to the full window, so
			// the points start at the left and cannot scroll. Otherwise the maximum viewport keeps
			// the data's horizontal extent and only the visible window is narrowed to xAxisNum
			// slots.
			if (data1List1.size() < xAxisNum) {
				Viewport v = new Viewport(lineChartView.getMaximumViewport());
				v.left = 0;
				v.right = xAxisNum - 1;
				v.bottom = minValue;
				// Integer arithmetic: 21 + 21/6/2 = 21 + 3/2 = 22, which leaves room above the top
				// tick.
				v.top = maxValue + (maxValue - minValue)/(str_axis_y.length - 1)/2;
				lineChartView.setMaximumViewport(v);
				lineChartView.setCurrentViewport(v);
			} else {

				Viewport v = new Viewport(lineChartView.getMaximumViewport());
				v.bottom = minValue;
				v.top = maxValue + (maxValue - minValue)/(str_axis_y.length - 1)/2;
				lineChartView.setMaximumViewport(v);
				v.left = 0;
				v.right = xAxisNum - 1;
				lineChartView.setCurrentViewport(v);
			}

			Line line_temp = (Line) lineChartView.getLineChartData().getLines().get(0);
			List<PointValue> values = line_temp.getValues();
			// Despite its name, this is the x of the last point, which the scroll listener
			// compares with the viewport's right edge.
			final float firstXValue = values.get(values.size() - 1).getX();
			// 滑到最后一个点时加载下一页
			lineChartView.setViewportChangeListener(new ViewportChangeListener() {
				@Override
				public void onViewportChanged(Viewport viewport) {

					// Loads the next page only when the right edge lands exactly on the last
					// point's x, and only while no page request is pending. isBiss stays true
					// until a response clears it, so repeated viewport events do not
					// fire duplicate requests.
					if (!isBiss && viewport.right == firstXValue) {
						isBiss = true;
						doLoadMonitorData(false);
					}

				}
			});
		}else{
			//refresh
			Line line_ssy = (Line) lineChartView.getLineChartData().getLines().get(0);
			// New points continue the x numbering. After 50 existing points, the new ones start at
			// x = 50.
			List<PointValue> values_ssy = line_ssy.getValues();
			int startIndex = values_ssy.size();

			List<AxisValue> axisValues = axisX.getValues();

			for (int j = 0; j < bottomDataList.size(); j++) {
				int newIndex = startIndex + j;
				Log.i(TAG, "generateData: newIndex=" + newIndex);
				values_ssy.add(new PointValue(newIndex, data1List1.get(j)));
				axisValues.add(new AxisValue(newIndex, bottomDataList.get(j).toCharArray()));
			}

			List<Line> lines = new ArrayList<>();
			line_ssy.setValues(values_ssy);
			lines.add(line_ssy);

			LineChartData data = new LineChartData(lines);
			axisX.setValues(axisValues);
			axisX.setTextSize(11);

			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
			data.setBaseValue(Float.NEGATIVE_INFINITY);

			lineChartView.setLineChartData(data);

			Viewport v = new Viewport(lineChartView.getMaximumViewport());
			v.bottom = minValue;
			v.top = maxValue + (maxValue - minValue)/(str_axis_y.length - 1)/2;
			lineChartView.setMaximumViewport(v);
			// Example: startIndex 50 and xAxisNum 7 show x 44 to 50, the last six old points and
			// the first new one.
			v.left = startIndex - xAxisNum + 1;
			v.right = startIndex;
			lineChartView.setCurrentViewport(v);

			Line line_temp2 = (Line) lineChartView.getLineChartData().getLines().get(0);
			List<PointValue> values_temp2 = line_temp2.getValues();
			// The listener is replaced so that it watches the new last point. Otherwise reaching
			// the old end again would refetch.
			final float firstXValue = values_temp2.get(values_temp2.size() - 1).getX();
			lineChartView.setViewportChangeListener(new ViewportChangeListener() {
				@Override
				public void onViewportChanged(Viewport viewport) {

					if (!isBiss && viewport.right == firstXValue) {
						isBiss = true;
						doLoadMonitorData(false);
					}

				}
			});
		}

	}

	private void doLoadMonitorData(final boolean isFirstLoad){

		// Before each request, the three pies are redrawn with these fixed values.
		doRenderUIMonitorIndex("监测次数", 50, 0, R.color.monitor_data_times, R.color.monitor_data_defaut, chart_pie_monitor_times, false);
		doRenderUIMonitorIndex("达标率", 80, 20, R.color.monitor_data_target_rate, R.color.monitor_data_defaut, chart_pie_monitor_target_rate, true);
		doRenderUIMonitorIndex("达成率", 98, 2, R.color.monitor_data_achieving_rate, R.color.monitor_data_defaut, chart_pie_monitor_achieving_rate, true);

		try {
			OnSuccessAndFaultListener listener=new OnSuccessAndFaultListener<BaseResultBean<List<UserRecGlu>>>() {

				@Override
				public void onSuccess(BaseResultBean<List<UserRecGlu>> baseResultBean) {

					isBiss = false;
					// Concatenating with "" compares the code as text, whatever its declared type.
					if ("1".equals(""+baseResultBean.code)) {
						list_data = baseResultBean.entity;

						if(baseResultBean.entity == null || baseResultBean.entity.size() <= 0){
							// An empty first page shows the no-record text. An empty later page
							// just ends paging without advancing start.
							if(start == 0) {
								tv_no_record.setVisibility(View.VISIBLE);
								chart_blood_pressure.setVisibility(View.INVISIBLE);
							}
							return;
						}

						if(start == 0) {
							tv_no_record.setVisibility(View.GONE);
							chart_blood_pressure.setVisibility(View.VISIBLE);
						}

						// Advanced before parsing, so the next scroll-triggered request asks for
						// offset limit*start, for example 50 after the first page.
						start = start + 1;
						ArrayList<String> bottomDataList = new ArrayList<>();
						ArrayList<Float> dataList1 = new ArrayList<>();
						// Holds the previous record's day, and is reset for each response. The
						// first point of every page therefore gets the longer label.
						String patentDate = "";

						try {

							for(UserRecGlu obj : list_data){
								// Records with a non-numeric value or a blank date add neither a
								// label nor a value, which keeps the two lists the same length.
								if(!NumUtil.isNumber(obj.getFvalue())){
									continue;
								}
								String currentDateAll = obj.getFdate();

								if (!StringUtils.isTrimEmpty(currentDateAll)) {
									String currentDate = currentDateAll.split(" ")[0];
									String currentTime = currentDateAll.split(" ")[1];

									String ssy_ssy = currentDate.substring(0, 4);

									// 同一天只显示月日，新的一天显示年月日
									if(patentDate.equals(currentDate)){
										// For a "yyyy-MM-dd" date, substring(5) leaves "MM-dd",
										// while substring(2) below keeps "yy-MM-dd".
										bottomDataList.add(currentDate.substring(5));
									}else{
										bottomDataList.add(currentDate.substring(2));
										patentDate = currentDate;
									}

									dataList1.add(Float.parseFloat(obj.getFvalue()));
								}
							}

							if(bottomDataList == null || bottomDataList.size() <= 0) {
								if(isFirstLoad) {
									tv_no_record.setVisibility(View.VISIBLE);
									chart_blood_pressure.setVisibility(View.INVISIBLE);
								}
							}else{
								doRenderUIMonitorData(chart_blood_pressure, isFirstLoad, bottomDataList, dataList1);
							}

						}catch (NumberFormatException e){
							e.printStackTrace();
						}

					}

				}

			};

			String faccount = "";

			if(is_oneself){
				faccount = AppManager.getUserAccount();
			}else{
				faccount = patient_account;
			}

			// The false argument is passed unchanged to OnSuccessAndFaultSub.
			OnSuccessAndFaultSub<ResponseBody> sub = new OnSuccessAndFaultSub(listener, this.getActivity(), false);

			// Sends the text of both date fields as the range, with page size limit and offset
			// limit*start.
			MonitorDataServiceApi.doLoadMonitorGlu(sub, faccount, ftype, tv_start_time.getText().toString(), tv_end_time.getText().toString(), limit, limit*start);
		} catch(Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs on a plain thread and only posts. The posted runnable resets paging and performs the
	 * first load, and 500 is passed to postUntilViewDestroyed with it.
	 */
	public class SyncAreaThread implements Runnable {
		public SyncAreaThread() {
		}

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

}
