/*
 * Fetches a person's temperature readings from the server, page by page, and draws them as a line
 * chart with a matching number strip, split into four tabs by each reading's type code. postLoad
 * posts the account, a page index and a page size of 50, then merges the returned list into
 * xtyList. It rebuilds four sets of scaled values, raw values and date labels from that list, and
 * chooseTab passes the set for the selected tab to both chart views. A first load resets paging to
 * page 1 and replaces the held list, while scrolling to the right edge requests the next page and
 * appends it.
 */
package com.android.drp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.drp.R;
import com.android.drp.bean.XtyBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.ScrollViewCustom;
import com.android.drp.widget.chart.TWLineView;
import com.android.drp.widget.chart.TWNumberView;
import com.android.drp.widget.radiogroup.SegmentedRadioGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

public class SqwsMonitorTemperatureMapFragment extends Fragment {
	private TWLineView lineView;// 曲线view
	private TWNumberView numberView;// 折线数字view
	private Toast mToast;// 提示框
	SegmentedRadioGroup radioGroup;// tab点击管理
	private ScrollViewCustom horizontalScrollView;// 带滚定事件的滚动条

	/**
	 * Holds "0" to "3", set by the radio buttons and compared in chooseTab; onSuccess sorts
	 * readings with the same codes, and any type other than "1", "2" or "3" lands in tab "0".
	 */
	private String ftype = "0";// 当前tab点击
	/**
	 * When null, postLoad sends the logged-in user's account instead; it is only set by the
	 * one-argument newInstance and is not stored in the arguments bundle, so a fragment rebuilt by
	 * the system starts with it null.
	 */
	private String account;
	/**
	 * 创建一个实例.
	 */
	public static SqwsMonitorTemperatureMapFragment newInstance() {
		// Bundle存储一些信息
		SqwsMonitorTemperatureMapFragment fragment = new SqwsMonitorTemperatureMapFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 创建一个实例.
	 */
	public static SqwsMonitorTemperatureMapFragment newInstance(String faccount) {
		// Bundle存储一些信息
		Log.e("fs",
									"monitor patient SqwsMonitorBloodSugarMapFragment newInstance  0");
		SqwsMonitorTemperatureMapFragment fragment = new SqwsMonitorTemperatureMapFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		fragment.account = faccount;
		return fragment;
	}

	// 接口集合
	private List<XtyBean> xtyList = new ArrayList<XtyBean>();

	//体温
	ArrayList<Integer> dataList_0 = new ArrayList<Integer>();// 曲线坐标数据
	/**
	 * Index i of dataList_n, originaln_dataList and bottomDataList_n describe the same reading,
	 * because onSuccess appends to all three in one step and skips a reading entirely when it has
	 * no value.
	 */
	ArrayList<Integer> dataList_1 = new ArrayList<Integer>();
	ArrayList<Integer> dataList_2 = new ArrayList<Integer>();// 曲线坐标数据
	ArrayList<Integer> dataList_3 = new ArrayList<Integer>();

	/**
	 * Raw readings as parsed, handed to lineView through setOriginalDataList next to the scaled
	 * integers in dataLists.
	 */
	ArrayList<Float> original0_dataList = new ArrayList<Float>();
	ArrayList<Float> original1_dataList = new ArrayList<Float>();
	ArrayList<Float> original2_dataList = new ArrayList<Float>();
	ArrayList<Float> original3_dataList = new ArrayList<Float>();
	ArrayList<String> bottomDataList_0 = new ArrayList<String>();// 底部x坐标文本内容
	ArrayList<String> bottomDataList_1 = new ArrayList<String>();// 底部x坐标文本内容
	ArrayList<String> bottomDataList_2 = new ArrayList<String>();// 底部x坐标文本内容
	ArrayList<String> bottomDataList_3 = new ArrayList<String>();// 底部x坐标文本内容
	/**
	 * Holds at most one series, the selected tab's, and is left empty when that tab has no
	 * readings; lineView and numberView are given the same list object.
	 */
	ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();// 曲线坐标群

	ArrayList<ArrayList<Float>> original_dataLists = new ArrayList<ArrayList<Float>>();// 曲线原始数据群

	
	private AsyncHttpClient asyncHttpClient;

	/**
	 * 创建View，加载布局文件
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);// 提示框
		View view = inflater.inflate(R.layout.sqws_monitor_temperature_map,
				container, false);

		// tab单选按钮响应事件
		radioGroup = (SegmentedRadioGroup) view.findViewById(R.id.radio_group);
		// Switching tabs only sets ftype and redraws from lists already loaded; no new request is
		// sent.
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.button_0) {
							ftype = "0";
							chooseTab();
						} else if (checkedId == R.id.button_1) {
							ftype = "1";
							chooseTab();
						} else if (checkedId == R.id.button_2) {
							ftype = "2";
							chooseTab();
						} else if (checkedId == R.id.button_3) {
							ftype = "3";
							chooseTab();
						}
					}
				});

		// Starts from page 1 so the first response replaces xtyList instead of appending to it.
		pageIndex = 1;
		postLoad(true);
		return view;
	}

	/**
	 * 加载布局文件（绑定id）
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 查找滚动条、曲线view、折线数字view
		horizontalScrollView = (ScrollViewCustom) view
				.findViewById(R.id.horizontalScrollView);
		lineView = (TWLineView) view.findViewById(R.id.line_view);
		numberView = (TWNumberView) view.findViewById(R.id.number_view);

		// 滚动停止监听
		horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Action 1 is MotionEvent.ACTION_UP, so the stop-detection task starts when the
				// finger lifts; returning false leaves normal scrolling to the scroll view.
				if (event.getAction() == 1) {
					horizontalScrollView.startScrollerTask();
				}
				return false;
			}
		});

		// 自定义滚动监听器
		horizontalScrollView
				.setOnScrollStopListner(new ScrollViewCustom.OnScrollStopListner() {
					@Override
					public void onScrollToRightEdge() {
						// The index moves forward before the request; onFailure moves it back for
						// non-first loads, so a failed page is asked for again on the next edge
						// scroll.
						pageIndex++;
						postLoad(false);
					}

					@Override
					public void onScrollToMiddle() {
					}

					@Override
					public void onScrollToLeftEdge() {
					}

					@Override
					public void onScrollStoped() {
					}
				});
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Paging is reset on every visibility change, hiding included, but a request is only sent
		// when the page is visible and already attached, since this hint can arrive before the
		// fragment is added.
		pageIndex = 1;
		if (isVisibleToUser && isAdded()) {
			postLoad(true);
		}
	}

	/**
	 * 选择tab（切换tab时调用）
	 */
	private void chooseTab() {

		// 数据拼接

		if (ftype.equals("0")) {
			// Each branch rebuilds dataLists from scratch, so an empty tab gets empty lists and
			// its bottom labels, clearing whatever the previous tab drew.
			dataLists.clear();
			original_dataLists.clear();
			if (dataList_0.size() != 0) {
				dataLists.add(dataList_0);
				original_dataLists.add(original0_dataList);
			}
			lineView.setBottomTextList(bottomDataList_0);
			lineView.setDrawDotLine(true);// 是否显示圆点
			lineView.setShowPopup(3);//点结点位置
			lineView.setOriginalDataList(original_dataLists);
			lineView.setDataList(dataLists);// 数据
			// 折线数字view
			numberView.setBottomTextList(bottomDataList_0);
			numberView.setDataList(dataLists);// 数据
		} else if (ftype.equals("1")) {
			dataLists.clear();
			original_dataLists.clear();
			Log.d("ZXH","##########size = " + dataList_1.size());
			if (dataList_1.size() != 0) {
				dataLists.add(dataList_1);
				original_dataLists.add(original1_dataList);
			}
			lineView.setBottomTextList(bottomDataList_1);
			lineView.setDrawDotLine(true);// 是否显示圆点
			lineView.setShowPopup(3);
			lineView.setOriginalDataList(original_dataLists);
			lineView.setDataList(dataLists);// 数据
			// 折线数字view
			numberView.setBottomTextList(bottomDataList_1);
			numberView.setDataList(dataLists);// 数据
		} else if (ftype.equals("2")) {
			dataLists.clear();
			original_dataLists.clear();
			if (dataList_2.size() != 0) {
				dataLists.add(dataList_2);
				original_dataLists.add(original2_dataList);
			}
			lineView.setBottomTextList(bottomDataList_2);
			lineView.setDrawDotLine(true);// 是否显示圆点
			lineView.setShowPopup(3);
			lineView.setOriginalDataList(original_dataLists);
			lineView.setDataList(dataLists);// 数据
			// 折线数字view
			numberView.setBottomTextList(bottomDataList_2);
			numberView.setDataList(dataLists);// 数据
		} else if (ftype.equals("3")) {
			dataLists.clear();
			original_dataLists.clear();
			if (dataList_3.size() != 0) {
				dataLists.add(dataList_3);
				original_dataLists.add(original3_dataList);
			}
			lineView.setBottomTextList(bottomDataList_3);
			lineView.setDrawDotLine(true);// 是否显示圆点
			lineView.setShowPopup(3);
			lineView.setOriginalDataList(original_dataLists);
			lineView.setDataList(dataLists);// 数据
			// 折线数字view
			numberView.setBottomTextList(bottomDataList_3);
			numberView.setDataList(dataLists);// 数据
		}
	}

	/**
	 * Starts at 0, but every path into postLoad first sets it to 1 or increments it.
	 */
	private int pageIndex = 0;

	/**
	 * 异步加载数据方法 *
	 *
	 * @param isFirstLoad
	 *            是否清空已加载的数据后重新加载
	 */
	private void postLoad(final boolean isFirstLoad) {

		Log.e("fs",
										"monitor patient SqwsMonitorTemperatMapFragment postLoad  0");
		// Created on first use and kept, so later pages and onDestroy use the same client.
		if (asyncHttpClient == null)
			asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		System.out.println(getContext().getUserBean()
				.getFACCOUNT());
		System.out.println("http://www.health-data.example/drp/patient/queryDataGluList");
		if (account == null)
			rp.put("faccount", getContext().getUserBean()
					.getFACCOUNT());
		else
			rp.put("faccount", account);

		// With a page size of 50, page 1 asks for the first 50 readings and page 2 for the next
		// 50.
		rp.put("pageIndex", String.valueOf(pageIndex));
		
		rp.put("pageSize", "50");
		asyncHttpClient.post(getActivity(),
				"http://www.health-data.example/drp/patient/queryDataTwList", rp,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						// 开始请求网络
						super.onStart();
					}

					@Override
					public void onFinish() {
						// 结束请求网络
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// 请求网络成功
						String content = new String(responseBody);
						try {
							// A body of exactly "0" is treated as a failed query and only shows
							// the error toast, leaving the chart as it was.
							if (!"0".equals(content)) {
								JSONObject mJson = new JSONObject(content);
								String mString = mJson.getString("list");
								Gson mGson = new Gson();
								// Later pages are appended, so xtyList grows across pages and the
								// chart is rebuilt from every page loaded so far.
								if (isFirstLoad) {
									xtyList.clear();
								}
								xtyList.addAll((List<XtyBean>) mGson.fromJson(
										mString, new TypeToken<List<XtyBean>>() {
										}.getType()));
								// 底部x坐标文本内容
								SimpleDateFormat targetFormat = new SimpleDateFormat(
										"MM/dd");

								// 需要转换的时间格式
								SimpleDateFormat sourceformat = new SimpleDateFormat(
										"yyyy-MM-dd");
								// 显示滚动条
								horizontalScrollView.setVisibility(View.VISIBLE);

								// 曲线坐标数字数据
								dataList_0.clear();

								// All twelve series lists are cleared before the loop, because it
								// re-sorts the whole of xtyList each time rather than only the new
								// page.
								dataList_1.clear();

								dataList_2.clear();

								dataList_3.clear();

								original0_dataList.clear();
								original1_dataList.clear();
								original2_dataList.clear();
								original3_dataList.clear();

								// 底部x坐标文本内容（日期）
								bottomDataList_0.clear();
								bottomDataList_1.clear();
								bottomDataList_2.clear();
								bottomDataList_3.clear();
								// 循环添加需要显示的数据到四个集合中
								for (XtyBean xyBean : xtyList) {
										// Float.parseFloat throws on text that is not a number;
										// the catch below then ends the update with the lists only
										// partly filled and chooseTab not called.
										if (!StringUtils.isEmpty(xyBean.getFvalue())) {
											float f = Float.parseFloat(xyBean
													.getFvalue());
											
											// The chart series uses hundredths as integers, e.g. a
											// value of 36.5 becomes Math.round(3650.0) = 3650; the
											// raw float is kept beside it.
											int fvalueint = Math.round(f * 100);
											
											if(xyBean.getFtype().equals("1"))
											{
											
												dataList_1.add(fvalueint);
												original1_dataList.add(f);
												// Turns the yyyy-MM-dd date into a MM/dd label; a
												// date that does not match throws ParseException,
												// which the catch below handles like any other
												// failure.
												bottomDataList_1.add(targetFormat
														.format(sourceformat
																.parse(xyBean
																		.getFdate())));
											}else if(xyBean.getFtype().equals("2"))
											{
												dataList_2.add(fvalueint);
												original2_dataList.add(f);
												bottomDataList_2.add(targetFormat
														.format(sourceformat
																.parse(xyBean
																		.getFdate())));
											}else if(xyBean.getFtype().equals("3"))
											{
												dataList_3.add(fvalueint);
												original3_dataList.add(f);
												bottomDataList_3.add(targetFormat
														.format(sourceformat
																.parse(xyBean
																		.getFdate())));
											}else{
												dataList_0.add(fvalueint);
												original0_dataList.add(f);
												bottomDataList_0.add(targetFormat
														.format(sourceformat
																.parse(xyBean
																		.getFdate())));
											}
		
										}
									
								}

								// Redraws only the tab named by ftype; the other tabs pick up
								// their fresh lists when selected.
								chooseTab();// 选择tab（显示选中tab对应数据）
							} else {
								MsgTools.toast(getActivity(),
										getString(R.string.request_error), 3000);
							}
						} catch (Exception e) {
							// Any parse or JSON error ends the whole update with the same generic
							// message used for a "0" body.
							e.printStackTrace();
							MsgTools.toast(getActivity(),
									getString(R.string.request_error), 3000);
						}
					}

					// A first load keeps pageIndex at 1 on failure; only appended pages are rolled
					// back.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// 请求网络失败
						if (!isFirstLoad)
							pageIndex--;
						// An unknown host shows the network message and a timeout shows the
						// timeout message; HTTP errors and all other errors share the generic
						// request error.
						if (error instanceof UnknownHostException) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_network_error),
									3000);
						} else if (error instanceof HttpResponseException) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_error), 3000);
						} else if (error instanceof SocketTimeoutException) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_timeout), 3000);
						} else {
							MsgTools.toast(getActivity(),
									getString(R.string.request_error), 3000);
						}
					}
				});

	}

	/**
	 * 销毁链接
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 取消所有请求的链接
		if (asyncHttpClient != null)
			asyncHttpClient.cancelRequests(getActivity(), true);
	}

	/**
	 * 全局变量.
	 */
	public ApplicationController getContext() {
		// Reaches the app-wide object through the activity, so it needs the fragment to be
		// attached and the application class to be ApplicationController, or the call or cast
		// fails.
		return (ApplicationController) getActivity().getApplicationContext();
	}
}
