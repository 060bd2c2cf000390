/*
 * Draws a step-count chart for one account and pages further back as the user scrolls.
 * onCreateView resets pageIndex to 1 and starts postLoad, and onViewCreated finds the scroll view
 * and the two chart views. Reaching the right edge of the scroll view increments pageIndex and
 * loads with isFirstLoad false, so the new records are appended to ydList. Each successful
 * response rebuilds the whole chart from the accumulated list, turning records with a numeric step
 * count into a date label plus a value for both StepLineView and StepNumberView. Failures show a
 * toast and, for an appended page, roll pageIndex back.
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
import com.android.drp.bean.StepsBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.util.RegexUtils;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.ScrollViewCustom;
import com.android.drp.widget.chart.StepLineView;
import com.android.drp.widget.chart.StepNumberView;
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

/*
 * 普通的Fragment
 * 
 * */
public class SqwsMonitorSportMapFragment extends Fragment {

	private ScrollViewCustom horizontalScrollView;
	private StepLineView lineView;
	private StepNumberView numberView;
	private AsyncHttpClient asyncHttpClient;
	private Toast mToast;
	/**
	 * Grows across pages: only a first load clears it, and every response redraws the chart from
	 * all of it.
	 */
	private List<StepsBean> ydList = new ArrayList<StepsBean>();
	/**
	 * One-based page to request next. It is 0 only until onCreateView or a visibility change sets
	 * it to 1.
	 */
	private int pageIndex = 0;

	private String account = null;

	public static SqwsMonitorSportMapFragment newInstance() {
		SqwsMonitorSportMapFragment f = new SqwsMonitorSportMapFragment();
		Bundle bdl = new Bundle();
		f.setArguments(bdl);
		return f;
	}
	
	public static SqwsMonitorSportMapFragment newInstance(String account) {
		SqwsMonitorSportMapFragment f = new SqwsMonitorSportMapFragment();
		Bundle bdl = new Bundle();
		f.setArguments(bdl);
		f.account = account;
		return f;
	}

	public SqwsMonitorSportMapFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);

		View view = inflater.inflate(R.layout.sqws_monitor_sport_map,
				container, false);

		// Must be set before postLoad, because postLoad reads pageIndex into the request.
		pageIndex = 1;
		postLoad(true);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// postLoad's success handler uses these fields. The request started in onCreateView
		// returns asynchronously, and the handler relies on them having been set here.
		horizontalScrollView = (ScrollViewCustom) view
				.findViewById(R.id.horizontalScrollView);
		lineView = (StepLineView) view.findViewById(R.id.line_view);
		numberView = (StepNumberView) view.findViewById(R.id.number_view);

		lineView.setShowFullDate(true);

		horizontalScrollView
				.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Only the finger lift starts the widget's scroller task. Returning false
						// leaves the touch unconsumed, so the scroll view still scrolls normally.
						if (event.getAction() == MotionEvent.ACTION_UP) {
							horizontalScrollView.startScrollerTask();
						}
						return false;
					}
				});

		horizontalScrollView
				.setOnScrollStopListner(new ScrollViewCustom.OnScrollStopListner() {

					@Override
					public void onScrollStoped() {

					}

					@Override
					public void onScrollToRightEdge() {
						// Loads the next page and appends it. If the request fails, the failure
						// handler undoes this increment.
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
		if (isVisibleToUser && isAdded()) {
			// Becoming visible restarts from page 1, and that load clears the accumulated list on
			// success.
			pageIndex = 1;
			postLoad(true);
		}
	}

	/**
	 * 加载数据
	 * 
	 * @param isFirstLoad
	 */
	private void postLoad(final boolean isFirstLoad) {
		if (asyncHttpClient == null) {
			asyncHttpClient = new AsyncHttpClient();
		}

		RequestParams rp = new RequestParams();
		if(account == null)
			rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		else
			rp.put("faccount", account);
		// Captured so the failure handler can tell whether pageIndex has moved on, through another
		// edge scroll, since this request was sent.
		final int requestedPage = pageIndex;
		rp.put("pageIndex", String.valueOf(pageIndex));
		rp.put("pageSize", "50");

		asyncHttpClient.post(this.getActivity(), "http://www.health-monitor.example/drp/patient/queryDataStepList",
				rp, new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						// Initiated the request
						super.onStart();
					}

					@Override
					public void onFinish() {
						// Completed the request (either success or failure)
						super.onFinish();
					}

					@SuppressLint("SimpleDateFormat")
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] body) {
						String content = new String(body);
						try {
							if (!"0".equals(content)) {
								JSONObject mJson = new JSONObject(content);
								Gson gson = new Gson();
								// Only a first load clears the list. Later pages are appended
								// after earlier ones, so ydList keeps the server order page by
								// page.
								if (isFirstLoad) {
									ydList.clear();
								}
								ydList.addAll((List<StepsBean>) (gson.fromJson(
										mJson.getString("list"),
										new TypeToken<List<StepsBean>>() {
										}.getType())));

								SimpleDateFormat targetFormat = new SimpleDateFormat(
										"MM/dd");
								SimpleDateFormat targetYearFormat = new SimpleDateFormat(
										"yyyy/MM/dd");
								SimpleDateFormat sourceformat = new SimpleDateFormat(
										"yyyy-MM-dd");
								horizontalScrollView.setVisibility(View.VISIBLE);

								ArrayList<String> bottomDataList = new ArrayList<String>();
								ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();
								ArrayList<Integer> data1List = new ArrayList<Integer>();

								// Year of the previous label; the year is shown only when it changes
								String yearLast = "";
								// Seeds the year from the first four characters of the first
								// record's FDATE, which assumes the yyyy-MM-dd source format
								// parsed below.
								if (ydList.size() > 0
										&& !StringUtils
												.isNullOrEmpty(ydList.get(0)
														.getFDATE())) {
									yearLast = ydList.get(0).getFDATE()
											.substring(0, 4);
								}

								for (int i = 0; i < ydList.size(); i++) {
									StepsBean stepBean = ydList.get(i);
									// Records whose step value is empty or fails
									// RegexUtils.checkDigit get neither a label nor a value. This
									// keeps bottomDataList and data1List the same length and
									// aligned by index.
									if (!StringUtils.isEmpty(stepBean
											.getFSTEP())
											&& RegexUtils.checkDigit(stepBean
													.getFSTEP())) {
										String yearCurrent = stepBean
												.getFDATE().substring(0, 4);
										// The first label always carries the year; later labels
										// carry it only when the year differs from the previous
										// kept record. For three kept records where the year
										// changes between the second and third, the labels are
										// yyyy/MM/dd, MM/dd, yyyy/MM/dd.
										if (yearLast.equals(yearCurrent)
												&& !bottomDataList.isEmpty()) {
											bottomDataList.add(targetFormat
													.format(sourceformat
															.parse(stepBean
																	.getFDATE())));
										} else {
											bottomDataList
													.add(targetYearFormat
															.format(sourceformat
																	.parse(stepBean
																			.getFDATE())));
										}
										// The value was already checked as non-empty digits. A
										// number too large for int throws NumberFormatException,
										// which the catch turns into a request error toast.
										data1List
												.add(Integer
														.parseInt(!StringUtils
																.isEmpty(stepBean
																		.getFSTEP()) ? stepBean
																.getFSTEP()
																: "0"));
										yearLast = yearCurrent;
									}
								}
								// The "无数据" toast depends on the raw list. If every record was
								// filtered out, the chart still receives one empty series.
								if (ydList.size() == 0) {
									MsgTools.toast(getActivity(), "无数据", 3000);
								} else {
									dataLists.add(data1List);
								}

								// Both chart views get the same labels and the same single-series
								// list, so their columns line up.
								lineView.setBottomTextList(bottomDataList);
								lineView.setDrawDotLine(true);
								lineView.setShowPopup(3);
								lineView.setDataList(dataLists);

								numberView.setBottomTextList(bottomDataList);
								numberView.setDataList(dataLists);

							} else {
								MsgTools.toast(getActivity(),
										getString(R.string.request_error), 3000);
							}
						} catch (Exception e) {
							e.printStackTrace();
							MsgTools.toast(getActivity(),
									getString(R.string.request_error), 3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] body, Throwable error) {
						// Rolls back only an appended page, and only if no later edge scroll has
						// already advanced pageIndex. Example: page 3 is requested and fails while
						// pageIndex is still 3, so it returns to 2 and the next right-edge scroll
						// asks for page 3 again.
						if (!isFirstLoad && pageIndex == requestedPage)
							pageIndex--;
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (asyncHttpClient != null) {
			// Cancels requests registered under this activity, which is the context postLoad
			// passes to post.
			asyncHttpClient.cancelRequests(getActivity(), true);
		}
	}

	/**
	 * Casts the application context to ApplicationController for the user lookup. It needs an
	 * attached activity.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}

}
