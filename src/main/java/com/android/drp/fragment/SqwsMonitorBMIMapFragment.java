/*
 * Shows one account's BMI readings as a horizontally scrolling line chart and a matching number
 * row, switchable between Fweight values and Fwc values. A post to queryDataBmiList loads fifty
 * records per page. The first load runs when the fragment becomes visible, and each later page is
 * requested when the scroll view reaches its right edge. Every successful response rebuilds the
 * date labels and both series from the full accumulated list, then hands them to both chart views.
 * The field ftype picks which series is drawn, both here and in chooseTab.
 */
package com.android.drp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.drp.R;
import com.android.drp.bean.BMIBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.ScrollViewCustom;
import com.android.drp.widget.chart.BMILineView;
import com.android.drp.widget.chart.BMINumberView;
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

public class SqwsMonitorBMIMapFragment extends Fragment {
	private ScrollViewCustom horizontalScrollView;
	private BMILineView lineView;
	private BMINumberView numberView;
	/**
	 * 0 selects the weight series (data1List) and 1 the Fwc series (data2List); set by the
	 * segmented radio group.
	 */
	private int ftype = 0;

	private Toast mToast;

	private AsyncHttpClient asyncHttpClient;

	/**
	 * Holds every record fetched so far; the first load clears it and each further page appends to
	 * it.
	 */
	private List<BMIBean> bmiList = new ArrayList<BMIBean>();
	/**
	 * Outer list handed to both chart views; it holds at most one series, the one chosen by ftype.
	 */
	ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();
	ArrayList<Integer> data1List = new ArrayList<Integer>();
	ArrayList<Integer> data2List = new ArrayList<Integer>();
	ArrayList<String> bottomDataList = new ArrayList<String>();
	/**
	 * Last page number confirmed loaded; reset to 1 whenever the view is created or visibility
	 * changes.
	 */
	private int pageIndex = 0;
	/**
	 * Set when a right-edge page request starts and cleared in onFinish, so repeated edge events
	 * send only one request at a time.
	 */
	private boolean loadingNextPage = false;

	SegmentedRadioGroup radioGroup;
	/**
	 * The account this chart queries, given to newInstance. Null means the logged-in user's account.
	 */
	private String account=null;

	/**
	 * The account is kept only in the field, not in the argument bundle.
	 */
	public static SqwsMonitorBMIMapFragment newInstance(String accountName) {
		SqwsMonitorBMIMapFragment fragment = new SqwsMonitorBMIMapFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		fragment.account = accountName;
		return fragment;
	}
	public static SqwsMonitorBMIMapFragment newInstance() {
		SqwsMonitorBMIMapFragment fragment = new SqwsMonitorBMIMapFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
        // Created once with empty text so later calls can replace the text and re-show the same
        // toast.
        mToast=Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
		View view = inflater.inflate(R.layout.sqws_monitor_bmi_map, container, false);
		
		radioGroup = (SegmentedRadioGroup) view.findViewById(R.id.bmi_radio_group);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.button_0) {
					ftype = 0;
					chooseTab();
				} else if (checkedId == R.id.button_1) {
					ftype = 1;
					chooseTab();
				}
			}
		});
		pageIndex = 1;
		return view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		horizontalScrollView = (ScrollViewCustom) view.findViewById(R.id.horizontalScrollView);
		lineView = (BMILineView) view.findViewById(R.id.line_view);
		numberView = (BMINumberView) view.findViewById(R.id.number_view);
		// Covers the case where the fragment is already visible when its views appear; otherwise
		// setUserVisibleHint starts the load.
		if (getUserVisibleHint()) {
			postLoad(true);
		}
		
		horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returns false so the scroll view still handles the touch; the scroller task is
				// started only when the finger lifts.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					horizontalScrollView.startScrollerTask();
				}
				return false;
			}
		});
		horizontalScrollView.setOnScrollStopListner(new ScrollViewCustom.OnScrollStopListner() {
			@Override
			public void onScrollStoped() {
			}

			@Override
			public void onScrollToMiddle() {
			}

			@Override
			public void onScrollToRightEdge() {
				if (loadingNextPage) {
					return;
				}
				loadingNextPage = true;
				postLoad(false);
			}

			@Override
			public void onScrollToLeftEdge() {
			}
		});
	}
	/**
	 * 当Fragment可见时 lazy load
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Every visibility change restarts paging at page 1, so a load triggered here refetches
		// from the start and clears bmiList.
		pageIndex=1;
		if (isVisibleToUser && isAdded()) {
			postLoad(true);
		}
	}
	/**
	 * 选择标签
	 */
	private void chooseTab() {
		if (ftype == 0) {
			// An empty series is left out, so the views get an empty outer list instead of a list
			// holding one empty series.
			dataLists.clear();
			if(data1List.size()!=0){
				dataLists.add(data1List);
			}
			lineView.setBottomTextList(bottomDataList);
			lineView.setDataList(dataLists);
			numberView.setBottomTextList(bottomDataList);
			numberView.setDataList(dataLists);
		} else {
			dataLists.clear();
			if(data2List.size()!=0){
				dataLists.add(data2List);
			}
			lineView.setBottomTextList(bottomDataList);
			lineView.setDataList(dataLists);
			numberView.setBottomTextList(bottomDataList);
			numberView.setDataList(dataLists);
		}
	}
	/**
	 * 发送网络请求
	 */
	private void postLoad(final boolean isFirstLoad) {
		// All calls share one client, so onDestroy cancels every request made here.
		if (asyncHttpClient == null) {
			asyncHttpClient = new AsyncHttpClient();
		}
		RequestParams rp = new RequestParams();
		rp.put("faccount",getContext().getUserBean().getFACCOUNT());
		// The first load asks for pageIndex itself; a next-page load asks for one past it. For
		// example, after the first load (page 1), reaching the right edge requests page 2, and
		// pageIndex becomes 2 only if that page returns records; otherwise the next edge event
		// asks for page 2 again.
		rp.put("pageIndex",String.valueOf(isFirstLoad ? pageIndex : pageIndex + 1));
		rp.put("pageSize", "50");
		if(account==null){
			rp.put("faccount",getContext().getUserBean().getFACCOUNT());
		}else{
			rp.put("faccount", account);
		}
		
		String url = "https://www.health-portal.example/drp/patient/queryDataBmiList";
		// Posting with getActivity() as the context lets onDestroy cancel these requests by that
		// same context.
		asyncHttpClient.post(getActivity(), url, rp, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Only next-page loads own the loadingNextPage flag, so only they clear it,
				// whether the request succeeded or failed.
				if (!isFirstLoad) {
					loadingNextPage = false;
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String content = new String(responseBody);
				try {
					// A body of exactly "0" is reported as a request error; any other body must be
					// JSON with a "list" array of BMIBean objects.
					if (!"0".equals(content)) {
						JSONObject mJson = new JSONObject(content);
						Gson gson = new Gson();
						if(isFirstLoad){
							bmiList.clear();
						}
						List<BMIBean> tmpLst = gson.fromJson(mJson.getString("list"), new TypeToken<List<BMIBean>>() {
						}.getType());
						// An empty page changes nothing: the lists, the views and pageIndex stay
						// as they were.
						if (tmpLst.size() <= 0) {
							
						} else {
							bmiList.addAll(tmpLst);
							if (!isFirstLoad) {
								pageIndex++;
							}
							SimpleDateFormat targetFormat = new SimpleDateFormat("MM/dd");
							SimpleDateFormat sourceformat = new SimpleDateFormat("yyyy-MM-dd");
							horizontalScrollView.setVisibility(View.VISIBLE);
							bottomDataList.clear();
							data1List.clear();
							data2List.clear();

							// Records missing either value are skipped entirely, so
							// bottomDataList, data1List and data2List stay the same length and
							// aligned by index. Each date is reparsed from yyyy-MM-dd and shown as
							// MM/dd, and a weight of 62.6 is drawn as 63.
							for (BMIBean bmiBean : bmiList) {
								if (StringUtils.isEmpty(bmiBean.getFweight())||
										StringUtils.isEmpty(bmiBean.getFwc())) {
									continue;
								}
								bottomDataList.add(targetFormat.format(sourceformat.parse(bmiBean.getFdate())));
								float weight = Float.parseFloat(bmiBean.getFweight());
								data1List.add(Math.round(weight));
								// The waistline is rounded the same way.
								data2List.add(Math.round(Float.parseFloat(bmiBean.getFwc())));

							}
							if (bmiList.size() == 0) {
								mToast.setText("无数据");
								mToast.show();
							} else {
								dataLists.clear();
								if (ftype == 0) {
									dataLists.add(data1List);
								} else {
									dataLists.add(data2List);
								}
							}
							lineView.setBottomTextList(bottomDataList);
							lineView.setDrawDotLine(true);// 是否显示圆点
							lineView.setShowPopup(3);
							lineView.setDataList(dataLists);
							numberView.setBottomTextList(bottomDataList);
							numberView.setDataList(dataLists);
						}
					} else {// 返回结果为0
						showToast(R.string.request_error);
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast(R.string.request_error);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// UnknownHostException maps to the network-error text and SocketTimeoutException
				// to the timeout text; everything else maps to the generic request error.
				if (error instanceof UnknownHostException) {
					showToast(R.string.request_network_error);
				} else if (error instanceof HttpResponseException) {
					showToast(R.string.request_error);
				} else if (error instanceof SocketTimeoutException) {
					showToast(R.string.request_timeout);
				} else {
					showToast(R.string.request_error);
				}
			}
		});
	}

	public void showToast(int resId) {
		// Responses can arrive after the fragment is detached, and getString needs an attached
		// fragment, so the toast is skipped then.
		if (isAdded()) {
			MsgTools.toast(getActivity(), getString(resId), 3 * 1000);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (asyncHttpClient != null) {
			asyncHttpClient.cancelRequests(getActivity(), true);
		}
	}
	public ApplicationController getContext(){
		 // Works only while attached to an activity whose application object is an
		 // ApplicationController; otherwise getActivity() is null or the cast throws.
		 return(ApplicationController) getActivity().getApplicationContext();
	}

}
