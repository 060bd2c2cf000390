/*
 * Fetches pages of heart-rate records for one account from the server and draws them as a
 * scrollable line chart with a matching number strip. Page 1 is loaded from onCreateView and from
 * setUserVisibleHint, and that load replaces the list. A scroll to the right edge loads the next
 * page and appends it. Each response handler in postLoad rebuilds every chart series from the
 * whole accumulated xlList. The handler also updates pendingLoads and isLastPage, which decide
 * whether another edge load may start, and onDestroy cancels whatever requests the shared client
 * still has open.
 */
package com.android.drp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.drp.R;
import com.android.drp.bean.XlBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.util.RegexUtils;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.ScrollViewCustom;
import com.android.drp.widget.chart.XLHRLineView;
import com.android.drp.widget.chart.XLHRNumberView;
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

public class SqwsMonitorHeartRateMapFragment extends Fragment {
	/**
	 * Every record received since the last first-page load; the charts are rebuilt from this whole
	 * list on each response, not just from the newest page.
	 */
	private List<XlBean> xlList = new ArrayList<XlBean>();
	private XLHRLineView lineView;
	private ScrollViewCustom horizontalScrollView;
	private XLHRNumberView numberView;
	/**
	 * Page number, starting at 1, of the most recent request; a right-edge scroll raises it and a
	 * failed append lowers it again.
	 */
	private int pageIndex = 0;
	private Toast mToast;; 
	/**
	 * Account to query; when null, postLoad uses the logged-in user's account from the application
	 * instead.
	 */
	private String account;
	private AsyncHttpClient asyncHttpClient;
	/**
	 * Number of requests started by postLoad that have not finished; it rises before each post and
	 * falls in onFinish.
	 */
	private int pendingLoads = 0;
	/**
	 * Set when a page returns fewer than 50 records (the requested page size), which stops further
	 * right-edge loads.
	 */
	private boolean isLastPage = false;
	public static SqwsMonitorHeartRateMapFragment newInstance() {
		SqwsMonitorHeartRateMapFragment fragment = new SqwsMonitorHeartRateMapFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * The account is kept only in the field; the arguments bundle stays empty.
	 */
	public static SqwsMonitorHeartRateMapFragment newInstance(String _account) {
		SqwsMonitorHeartRateMapFragment fragment = new SqwsMonitorHeartRateMapFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		fragment.account = _account;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT); 
		View view = inflater.inflate(R.layout.sqws_monitor_heart_rate_map, container, false);
		// Page 1 with isFirstLoad true, so a successful response replaces any earlier records
		// instead of appending to them.
		pageIndex = 1;
		postLoad(true);
		return view;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		horizontalScrollView = (ScrollViewCustom) view.findViewById(R.id.hr_horizontalScrollView);
		lineView = (XLHRLineView) view.findViewById(R.id.hr_line_view);
		numberView = (XLHRNumberView) view.findViewById(R.id.hr_number_view);
		lineView.setShowFullDate(true);
		
		// Lifting the finger starts the scroll view's scroller task; returning false leaves the
		// touch to the scroll view's own handling.
		horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {  
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                if(event.getAction()==MotionEvent.ACTION_UP){  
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
				// An arrival at the right edge, with no load pending and more data left, requests
				// the following page and appends it to the list.
				if (pendingLoads > 0 || isLastPage) {
					return;
				}
				pageIndex++;
				postLoad(false);
			}
			@Override
			public void onScrollToLeftEdge() {
			}
			@Override
			public void onScrollToMiddle() {
				
			}  
        });
		
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The page resets to 1 on every visibility change, but a load is posted only when the
		// fragment becomes visible while attached.
		pageIndex = 1;
		if (isVisibleToUser && isAdded()){
			postLoad(true);
		}
	}
	
	/**
	 * One client is reused across calls, so onDestroy can cancel every pending request.
	 */
	private void postLoad(final boolean isFirstLoad){
		if (this.asyncHttpClient == null) {
			this.asyncHttpClient = new AsyncHttpClient();
		}
		pendingLoads++;
		RequestParams rp = new RequestParams();
        if(account == null){
        	rp.put("faccount", getContext().getUserBean().getFACCOUNT());
        }else{
        	rp.put("faccount", account);
        }
		// Remembers which page this request asked for, so onFailure can tell whether pageIndex has
		// changed since.
		final int requestedPage = pageIndex;
		rp.put("pageIndex", String.valueOf(pageIndex));
		// This size must match the 50 used in onSuccess to decide isLastPage.
		rp.put("pageSize", "50");
		asyncHttpClient.post(getActivity(), "https://healthportal.example/drp/patient/queryDataHrList", rp,
		new AsyncHttpResponseHandler(){
				@Override
				public void onStart() {
					super.onStart();
				}
				@Override
				public void onFinish() {
					super.onFinish();
					// onFinish follows both success and failure, so each request gives back its
					// count here; the guard keeps the count from going below zero.
					if (pendingLoads > 0) {
						pendingLoads--;
					}
				}
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String content = new String(responseBody);
					try {
						// A body of exactly "0" is treated as a server error. Any other body must
						// be a JSON object with a "list" array of records; otherwise parsing
						// throws and the catch shows the error toast.
						if(!"0".equals(content)){
							JSONObject mJson = new JSONObject(content);
							Gson gson = new Gson();
							
							if(isFirstLoad){
								xlList.clear();
							}
							List<XlBean> page = (List<XlBean>) gson.fromJson(mJson.getString("list"), new TypeToken<List<XlBean>>(){}.getType());
							// A short page, such as 37 records against a size of 50, marks the
							// end. A full page of 50 allows another edge load, even if the next
							// page turns out to be empty.
							isLastPage = page.size() < 50;
							xlList.addAll(page);
							 SimpleDateFormat targetFormat = new SimpleDateFormat("MM/dd");
							 SimpleDateFormat targetYearFormat = new SimpleDateFormat("yyyy/MM/dd");
							 SimpleDateFormat sourceformat = new SimpleDateFormat("yyyy-MM-dd");
							
							 horizontalScrollView.setVisibility(View.VISIBLE);
							 ArrayList<String> bottomDataList = new ArrayList<String>();
							 ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();
							 ArrayList<Integer> data1List = new ArrayList<Integer>();
							 ArrayList<Integer> data2List = new ArrayList<Integer>();
							 ArrayList<Integer> data3List = new ArrayList<Integer>();
							 
							 // Seeded with the first record's year so the loop can detect when the
							 // year changes.
							 String yearLast = "";
							 if (xlList.size() > 0 && !StringUtils.isNullOrEmpty(xlList.get(0).getFDATE())) {
								 yearLast = xlList.get(0).getFDATE().substring(0, 4);
							 }
							 for (int i = 0; i < xlList.size(); i++) {
								XlBean xlBean = xlList.get(i);
								// Records without a numeric FXL or with an empty FXYBHD are
								// skipped, so the labels and every series stay the same length.
								if (!StringUtils.isEmpty(xlBean.getFXL())
										&& !StringUtils.isEmpty(xlBean.getFXYBHD())
										&& !StringUtils.isEmpty(xlBean.getFXL())
										&& RegexUtils.checkDigit(xlBean.getFXL())
										&& RegexUtils.checkDigit(xlBean.getFXL())) {

									String yearCurrent = xlBean.getFDATE().substring(0, 4);
									// The first label, and the first label after a change of year,
									// show the full yyyy/MM/dd date; the rest show only MM/dd.
									if (yearLast.equals(yearCurrent) && !bottomDataList.isEmpty()) {
										bottomDataList.add(targetFormat.format(sourceformat.parse(xlBean.getFDATE())));
									} else {
										bottomDataList.add(targetYearFormat.format(sourceformat.parse(xlBean.getFDATE())));
									}
									data1List.add(Integer.parseInt(!StringUtils.isEmpty(xlBean.getFXYBHD()) ? xlBean.getFXYBHD() : "0"));
									data2List.add(Integer.parseInt((!StringUtils.isEmpty(xlBean.getFXL()) ? xlBean.getFXL() : "0")));
									data3List.add(Integer.parseInt((!StringUtils.isEmpty(xlBean.getFZDXLBFB()) ? xlBean.getFZDXLBFB() : "0")));
									yearLast = yearCurrent;
								}
							 }
							 // An empty list shows a no-data toast, and the views then receive
							 // empty label and data lists.
							 if(xlList.size() == 0){
								 mToast.setText("无数据"); 
								 mToast.show(); 
							 }else{
								 // The FXL series is charted first and the FZDXLBFB series second.
								 dataLists.add(data2List);
								 dataLists.add(data3List);
							 }
							 

							lineView.setBottomTextList(bottomDataList);
							lineView.setDrawDotLine(true);
							lineView.setShowPopup(3);
							lineView.setDataList(dataLists);

							numberView.setBottomTextList(bottomDataList);
							numberView.setDataList(dataLists);
						}else{
							MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);	
						}
					} catch (Exception e) {
						e.printStackTrace();
						MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// Only a failed append moves the page back, and only if pageIndex still equals
					// the page that was requested; after a reset to 1 it is left alone. The same
					// page is then requested again on the next right-edge arrival.
					if (!isFirstLoad && pageIndex == requestedPage)
						pageIndex--;
					// The toast text depends on the failure type: unknown host, HTTP error status,
					// timeout, or anything else.
					if(error instanceof UnknownHostException){
						MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
					}else if(error instanceof HttpResponseException){
						MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
					}else if(error instanceof SocketTimeoutException){
						MsgTools.toast(getActivity(), getString(R.string.request_timeout), 3000);
					}else{
						MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
					}
				}
			});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		//联网取消
		if(asyncHttpClient != null){
			// Cancels, with interruption allowed, the requests that were posted with this activity
			// as context.
			asyncHttpClient.cancelRequests(getActivity(), true);
		}
	}

	/**
	 * The cast only succeeds when the application object is an ApplicationController, and
	 * getActivity must not be null.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}
}
