/*
 * Shows a user's blood-pressure history as a scrollable line chart and a matching number view,
 * filled from the server page by page or, when offline, from local storage. Each load goes through
 * loadData, which picks between the local path and postLoad; both build the same three integer
 * series plus date labels and push them to both views. pageIndex is shared state: it is reset to 1
 * on creation and on every visibility change, advanced when the user scrolls to the right edge,
 * and rolled back by a failed paging request. isPrepared holds off visibility-driven loads until
 * the views are bound.
 */
package com.android.drp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.drp.R;
import com.android.drp.bean.XyBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.NetworkUtils;
import com.android.drp.util.RegexUtils;
import com.android.drp.sdk.StringUtils;
import com.android.drp.storage.BloodPressureSqlManager;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.ScrollViewCustom;
import com.android.drp.widget.chart.LineView;
import com.android.drp.widget.chart.NumberView;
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

/**
 * Views are bound in onViewCreated, so every load path must run after that point; isPrepared
 * records it.
 */
public class SqwsMonitorBloodPressureMapFragment extends Fragment {
	
	private NumberView numberView;
	private LineView lineView;
	private AsyncHttpClient asyncHttpClient;
	/**
	 * Rows currently charted; cleared on a first load and appended to on later pages, so the chart
	 * always redraws the full accumulated list.
	 */
	private List<XyBean> xyList = new ArrayList<>();
	private ScrollViewCustom horizontalScrollView;
	private List<XyBean> xyBeanList;
	private Toast mToast;
	/**
	 * Stays false until onViewCreated has bound the views and done its first load, so an early
	 * setUserVisibleHint call cannot touch null views.
	 */
	private boolean isPrepared = false;
	private String account =null;
	/**
	 * Page number sent to the server; 1-based, since every reset sets it to 1.
	 */
	private int pageIndex = 0;

	public SqwsMonitorBloodPressureMapFragment() {

	}

	public static SqwsMonitorBloodPressureMapFragment newInstance() {
		SqwsMonitorBloodPressureMapFragment fragment = new SqwsMonitorBloodPressureMapFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * The account is kept in a field rather than the arguments Bundle; when it is null, postLoad
	 * falls back to the logged-in user's account.
	 */
	public static SqwsMonitorBloodPressureMapFragment newInstance(String account) {
		SqwsMonitorBloodPressureMapFragment fragment = new SqwsMonitorBloodPressureMapFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		fragment.account = account;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// One Toast is created here and reused through setText, so repeated "no data" messages
		// replace each other instead of queueing.
		mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
		View view = inflater.inflate(R.layout.sqws_monitor_blood_pressure_map, container, false);	
		pageIndex = 1;
		
		return view;
	}
	
	/**
	 * Offline, the whole local table is charted with no paging; online, only the requested server
	 * page is fetched, and isFirstLoad decides whether it replaces or extends xyList.
	 */
	private void loadData(boolean isFirstLoad) {
		xyBeanList = BloodPressureSqlManager.queryBloodPressure();
		if (!NetworkUtils.isNetworkConnected(getActivity())) {//判断网络状态
			loadXyDataFromLocal(xyBeanList);
		} else {
			postLoad(isFirstLoad);
		}
	}
	
	@Override
	public void onViewCreated(View view,Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		horizontalScrollView = (ScrollViewCustom) view.findViewById(R.id.horizontalScrollView);
		lineView = (LineView) view.findViewById(R.id.line_view);
		numberView = (NumberView) view.findViewById(R.id.number_view);
		lineView.setShowFullDate(true);
		loadData(true);
		isPrepared = true;
		
		// On finger lift the scroll view starts its scroller task, which is what later fires the
		// edge callbacks below; returning false leaves normal scrolling to the view.
		horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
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
			public void onScrollToRightEdge() {
				// load the next page when scrolled to the right edge
				pageIndex++;
				// Passing false keeps the rows already shown, so the new page is appended.
				loadData(false);
			}
			
			@Override
			public void onScrollToMiddle() {
			}
			
			@Override
			public void onScrollToLeftEdge() {
			}
		});
		
	}
	
	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {        
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change restarts paging at page 1, whether or not a load follows.
        pageIndex = 1;
        if(isPrepared && isVisibleToUser) {
            loadData(true);
        }
    }
	
	/**
	 * Replaces the chart data with local rows. A row is skipped when any of its three readings is
	 * empty or fails the digit check. Labels are turned from yyyy-MM-dd into MM/dd with no year,
	 * unlike the server path.
	 */
	private void loadXyDataFromLocal( List<XyBean> xyBeanList) {
		xyList.clear();
		xyList.addAll(xyBeanList);
		SimpleDateFormat targetFormat = new SimpleDateFormat("MM/dd");//要转换成为的格式
		SimpleDateFormat sourceformat = new SimpleDateFormat("yyyy-MM-dd");//原格式
		try {
			horizontalScrollView.setVisibility(View.VISIBLE);
			ArrayList<String> bottomDataList = new ArrayList<String>();;
			ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();
			ArrayList<Integer> data1List = new ArrayList<Integer>();
			ArrayList<Integer> data2List = new ArrayList<Integer>();
			ArrayList<Integer> data3List = new ArrayList<Integer>();
			// The three series stay index-aligned with the labels because a row adds to all four
			// lists or to none.
			for (XyBean xyData : xyList) {
				if (StringUtils.isEmpty(xyData.getFssy()) || StringUtils.isEmpty(xyData.getFszy()) || StringUtils.isEmpty(xyData.getFxl())) {
					continue;
				}
				if (RegexUtils.checkDigit(xyData.getFssy()) == false || RegexUtils.checkDigit(xyData.getFszy()) == false || RegexUtils.checkDigit(xyData.getFxl()) == false) {
					continue;
				}
				bottomDataList.add(targetFormat.format(sourceformat.parse(xyData.getFdate())));
				data1List.add(Integer.parseInt(StringUtils.isEmpty(xyData.getFszy()) ? "0" : xyData.getFszy()));
				data2List.add(Integer.parseInt(StringUtils.isEmpty(xyData.getFssy()) ? "0" : xyData.getFssy()));
				data3List.add(Integer.parseInt(StringUtils.isEmpty(xyData.getFxl())  ? "0" : xyData.getFxl()));
			}
			
			// The check is on the unfiltered list, so when rows exist but all are skipped, the
			// views get three empty series and no toast appears.
			if(xyList.size()==0){
				mToast.setText("无数据");
				mToast.show();
			}else{
				dataLists.add(data1List);
				dataLists.add(data2List);
				dataLists.add(data3List);
			}

			lineView.setBottomTextList(bottomDataList);
			lineView.setDrawDotLine(true);
			lineView.setShowPopup(3);
			lineView.setDataList(dataLists);
            numberView.setBottomTextList(bottomDataList);
            numberView.setDataList(dataLists);
		} catch (Exception e) {
			e.printStackTrace();
			showToast(R.string.request_error);
		}
	}
	

	private void postLoad(final boolean isFirstLoad) {

		if (asyncHttpClient == null)
			asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		if(account ==null){
			rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		}else{
			rp.put("faccount", account);
		}
		// Captured so onFailure can tell whether pageIndex has moved since this request was sent.
		final int requestedPage = pageIndex;
		rp.put("pageIndex", String.valueOf(pageIndex));
		rp.put("pageSize", "50");

		asyncHttpClient.post(getActivity(), "http://www.health-data.example/drp/patient/queryDataBpList", rp, new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String content = new String(responseBody);
						try{
							// A body of exactly "0" is treated as a server-side failure rather
							// than as JSON.
							if (!"0".equals(content)) {
								JSONObject mJson = new JSONObject(content);
								Gson gson = new Gson();
								if(isFirstLoad)xyList.clear();
								xyList.addAll(gson.<List<XyBean>> fromJson(mJson.getString("list"), new TypeToken<List<XyBean>>() {
								}.getType()));
								SimpleDateFormat targetFormat = new SimpleDateFormat("MM/dd");//要转换成为的格式
								SimpleDateFormat targetYearFormat = new SimpleDateFormat("yyyy/MM/dd");//要转换成为的包含年的格式
								SimpleDateFormat sourceformat = new SimpleDateFormat("yyyy-MM-dd");//原格式
								horizontalScrollView.setVisibility(View.VISIBLE);
								ArrayList<String> bottomDataList = new ArrayList<String>();;
								ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();
								ArrayList<Integer> data1List = new ArrayList<Integer>();
								ArrayList<Integer> data2List = new ArrayList<Integer>();
								ArrayList<Integer> data3List = new ArrayList<Integer>();
								// Year of the previous kept row; a label shows the full yyyy/MM/dd
								// only when it is the first label or the year differs from that
								// row. For kept rows in two years, the first row and the first row
								// of the later year get the year, and all others get MM/dd.
								String yearLast = "";
								if(xyList.size()>0 && !StringUtils.isNullOrEmpty(xyList.get(0).getFdate())){
									yearLast = xyList.get(0).getFdate().substring(0, 4);
								}
								for (int i=0;i< xyList.size();i++) {
									XyBean xyData = xyList.get(i);
									if (StringUtils.isEmpty(xyData.getFssy()) || StringUtils.isEmpty(xyData.getFszy()) || StringUtils.isEmpty(xyData.getFxl())) {
										continue;
									}
									if (RegexUtils.checkDigit(xyData.getFssy()) == false || RegexUtils.checkDigit(xyData.getFszy()) == false || RegexUtils.checkDigit(xyData.getFxl()) == false) {
										continue;
									}	
									// Assumes every kept row's date starts with a four-digit year;
									// a shorter or null date throws and is handled by the catch
									// below.
									String yearCurrent = xyData.getFdate().substring(0, 4);
									// show the year only on the first label and where the year changes
									if(yearLast.equals(yearCurrent) && !bottomDataList.isEmpty()){
										bottomDataList.add(targetFormat.format(sourceformat.parse(xyData.getFdate())));
									}else{
										bottomDataList.add(targetYearFormat.format(sourceformat.parse(xyData.getFdate())));
									}
									
									// Updated only for kept rows, so a skipped row never hides a
									// year change.
									yearLast = yearCurrent;
									data1List.add(Integer.parseInt(StringUtils.isEmpty(xyData.getFszy()) ? "0" : xyData.getFszy()));
									data2List.add(Integer.parseInt(StringUtils.isEmpty(xyData.getFssy()) ? "0" : xyData.getFssy()));
									data3List.add(Integer.parseInt(StringUtils.isEmpty(xyData.getFxl())  ? "0" : xyData.getFxl()));
								}
								if(xyList.size()==0){
									mToast.setText("无数据");
									mToast.show();
								}else{
									dataLists.add(data1List);
									dataLists.add(data2List);
									dataLists.add(data3List);
								}
								
								lineView.setBottomTextList(bottomDataList);
								lineView.setDrawDotLine(true);
								lineView.setShowPopup(3);
								lineView.setDataList(dataLists);
					            numberView.setBottomTextList(bottomDataList);
					            numberView.setDataList(dataLists);
							} else {
								showToast(R.string.request_error);
							}
						}catch(Exception e){
							e.printStackTrace();
							showToast(R.string.request_error);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						// Rolls back only a paging request and only if no later scroll or reset
						// has changed pageIndex. If page 3 fails while pageIndex is still 3, it
						// returns to 2, so the next right-edge scroll asks for page 3 again.
						if (!isFirstLoad && pageIndex == requestedPage)
							pageIndex--;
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

	/**
	 * Response callbacks can arrive after the fragment is detached; getString needs an attached
	 * fragment, so the toast is skipped then.
	 */
	public void showToast(int resId) {
		if (isAdded()) {
			MsgTools.toast(getActivity(), getString(resId), 3000);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending requests made with this activity are cancelled, so their handlers do not run
		// against a destroyed view.
		if (asyncHttpClient != null) {
			asyncHttpClient.cancelRequests(getActivity(), true);
		}
	}

	/**
	 * Supplies the logged-in user's account for requests; the cast requires the application object
	 * to be an ApplicationController.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}
}
