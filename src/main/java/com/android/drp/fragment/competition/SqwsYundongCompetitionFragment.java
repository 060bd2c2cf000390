/*
 * Shows the user's daily step counts and the step competitions they have entered. A segmented
 * radio group shows one of three content panes at a time. Step records fill a horizontally
 * scrolling line chart, a number strip and a pinned-header expandable list: cached JSON is shown
 * first, then the server's first page replaces it, and scrolling to the right edge fetches and
 * appends later pages. A separate single request fills the list of entered competitions. Both step
 * paths share `ydList`, `pageIndex`, `isLoadingPage` and `isHaveLocalData`, and `setLocalData`
 * must run only after the chart views and `stepAdapter` are bound.
 */
package com.android.drp.fragment.competition;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.android.drp.R;
import com.android.drp.adapter.StepsAdapter;
import com.android.drp.adapter.StepsCompetitionAdapter;
import com.android.drp.bean.CompetitionBean;
import com.android.drp.bean.StepsBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.util.RegexUtils;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.UserData;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.PinnedHeaderExpandableListView;
import com.android.drp.widget.ScrollViewCustom;
import com.android.drp.widget.chart.StepLineView;
import com.android.drp.widget.chart.StepNumberView;
import com.android.drp.widget.radiogroup.SegmentedRadioGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

/**
 * 运动赛事
 */
public class SqwsYundongCompetitionFragment extends Fragment {
	//第一个View(内容区域)
	private View first_view;
	//第二个View(内容区域)
	private View second_view;
	//第三个View(内容区域)
	private View third_view;
	private SegmentedRadioGroup radioGroup;
	private ScrollViewCustom horizontalScrollView;
	private StepLineView lineView;
	private StepNumberView numberView;
	private PinnedHeaderExpandableListView dateCustomList;
	private StepsAdapter stepAdapter;
	/**
	 * All step records loaded so far, across every page; it feeds both the chart and
	 * `stepAdapter`, and is written to the "StepsMap" cache after each successful load.
	 */
	private List<StepsBean> ydList = new ArrayList<StepsBean>();
	private AsyncHttpClient asyncHttpClient;
	/**
	 * One-based server page of step records; it is raised before a right-edge request and lowered
	 * again when that request fails or the server answers "0".
	 */
	private int pageIndex = 1;
	/**
	 * True from the moment a step request is sent until its `onFinish`, so right-edge scrolls
	 * during a pending request do not queue more pages.
	 */
	private boolean isLoadingPage = false;
	/**
	 * Set by `setLocalData` when a cached string exists; while true, failed step requests show no
	 * toast because cached data is already on screen.
	 */
	private boolean isHaveLocalData = false;
	private StepsCompetitionAdapter stepsCompetitionAdapter;
	/**
	 * Backing list for the competition adapter; each successful competition response replaces its
	 * whole content.
	 */
	private List<CompetitionBean> resultBeanListStep;
	private ListView listView;
	
	/**
	 * Builds the fragment with an empty argument bundle, because it takes no parameters.
	 */
	public static SqwsYundongCompetitionFragment newInstance() {
		SqwsYundongCompetitionFragment fragment = new SqwsYundongCompetitionFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// `attachToRoot` is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.sqws_competition_yundong, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Created here; both load methods also create a client if this field is null.
		asyncHttpClient = new AsyncHttpClient();
		
		first_view = view.findViewById(R.id.first_view);
		second_view = view.findViewById(R.id.second_view);
		third_view = view.findViewById(R.id.third_view);
		
		radioGroup = (SegmentedRadioGroup) view.findViewById(R.id.dabiao_radio_group);
			// Each known button shows its own pane and hides the other two; any other checked id
			// leaves all visibilities as they are.
			radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.button_0) {
					first_view.setVisibility(View.VISIBLE);
					second_view.setVisibility(View.GONE);
					third_view.setVisibility(View.GONE); 
				} else if (checkedId == R.id.button_1){
					first_view.setVisibility(View.GONE);
					second_view.setVisibility(View.VISIBLE);
					third_view.setVisibility(View.GONE);
				} else if (checkedId == R.id.button_2){
					first_view.setVisibility(View.GONE);
					second_view.setVisibility(View.GONE);
					third_view.setVisibility(View.VISIBLE);
				}
			}
		});
	
		
		
		
		
		//运动赛事的page
		horizontalScrollView = (ScrollViewCustom) view.findViewById(R.id.horizontalScrollView);
		lineView = (StepLineView) view.findViewById(R.id.line_view);
		numberView = (StepNumberView) view.findViewById(R.id.number_view);

		lineView.setShowFullDate(true);
		// Returns false so the scroll view still handles the gesture; on finger lift it starts the
		// view's scroller task, and edge events then arrive through the stop listener registered
		// next.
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
			public void onScrollToRightEdge() {
				//启动加载下一页的动作
				if (isLoadingPage) {
					return;
				}
				// Advanced before the request; because `isFirstLoad` is false here, the failure
				// and "0" paths roll it back so the same page is retried on the next edge hit.
				pageIndex++;
				postLoadRaceYdNum(false);
			}

			@Override
			public void onScrollToMiddle() {
				// no Need
			}

			@Override
			public void onScrollStoped() {
				// no Need
			}

			@Override
			public void onScrollToLeftEdge() {
				// no Need
			}
		});
		dateCustomList = (PinnedHeaderExpandableListView) view.findViewById(R.id.dateCustomList);
		stepAdapter = new StepsAdapter(getActivity(), dateCustomList);
		dateCustomList.setAdapter(stepAdapter);
		// One group-header layout is pinned at the top, and `updateGroupViewInfo` rewrites its
		// content for whichever group is currently at the top.
		dateCustomList.setPinnedHeaderView(LayoutInflater.from(getActivity())
				.inflate(R.layout.blood_pressure_history_group_detail, dateCustomList, false));
		dateCustomList.setFastScrollEnabled(false);
		dateCustomList.setPinnedHeaderViewListener(new PinnedHeaderExpandableListView.PinnedHeaderViewListener() {

			@Override
			public void updatePinnedHeaderView(View view, int groupPos) {
				stepAdapter.updateGroupViewInfo(view, groupPos);
			}

		});
		
		// The cache is drawn first so the chart is not blank while the first server page loads;
		// that page then replaces `ydList`.
		setLocalData();
		
		postLoadRaceYdNum(true);

		/*
		 * 初始化已经报名列表
		 */
		resultBeanListStep = new ArrayList<CompetitionBean>();
		listView = (ListView) view.findViewById(R.id.listView);
		stepsCompetitionAdapter = new StepsCompetitionAdapter(getActivity());
		listView.setAdapter(stepsCompetitionAdapter);
		//加载数据
		postLoadStepData();
		
	}
	
	/**
	 * 设置本地数据
	 */
	@SuppressLint("SimpleDateFormat")
	private void setLocalData() {
		Gson gson = new Gson();
		// Only a non-null stored string counts as local data; if it is null, the chart area is
		// left untouched.
		String mData = UserData.getData("StepsMap");
		isHaveLocalData = false;
		if (mData != null) {
			isHaveLocalData = true;
			ydList.clear();
			// The `TypeToken` carries the generic `List<StepsBean>` type that Gson cannot infer
			// from a raw class.
			ydList.addAll((List<StepsBean>) gson.fromJson(mData, new TypeToken<List<StepsBean>>() {
			}.getType()));
			SimpleDateFormat targetFormat = new SimpleDateFormat("MM/dd");
			SimpleDateFormat targetYearFormat = new SimpleDateFormat("yyyy/MM/dd");
			SimpleDateFormat sourceformat = new SimpleDateFormat("yyyy-MM-dd");

			horizontalScrollView.setVisibility(View.VISIBLE);

			ArrayList<String> bottomDataList = new ArrayList<String>();
			ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();
			ArrayList<Integer> data1List = new ArrayList<Integer>();

			// Seeded with the first record's year, so the first label's form depends only on the
			// empty-list check below; `substring(0, 4)` assumes `FDATE` begins with a four-digit
			// year.
			String yearLast = "";
			if (ydList.size() > 0 && !StringUtils.isNullOrEmpty(ydList.get(0).getFDATE())) {
				yearLast = ydList.get(0).getFDATE().substring(0, 4);
			}
			for (int i = 0; i < ydList.size(); i++) {
				StepsBean stepBean = ydList.get(i);
				// Records whose step value is empty or not all digits are skipped entirely, adding
				// neither a label nor a value, so both lists stay index-aligned.
				if (!StringUtils.isEmpty(stepBean.getFSTEP())) {
					if (!RegexUtils.checkDigit(stepBean.getFSTEP())) {
						continue;
					}
				} else {
					continue;
				}
				String yearCurrent = stepBean.getFDATE().substring(0, 4);
				// Labels have the form yyyy/MM/dd for the first kept record and whenever the year
				// changes, and MM/dd otherwise. For example, three kept records in one year
				// followed by one in the next give full, short, short, full.
				if (yearLast.equals(yearCurrent) && !bottomDataList.isEmpty()) {
					try {
						bottomDataList.add(targetFormat.format(sourceformat.parse(stepBean.getFDATE())));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {
					try {
						bottomDataList.add(targetYearFormat.format(sourceformat.parse(stepBean.getFDATE())));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}

				data1List.add(Integer.parseInt(!StringUtils.isEmpty(stepBean.getFSTEP()) ? stepBean.getFSTEP() : "0"));
				// Updated only for kept records, so skipped records never trigger a full-year
				// label.
				yearLast = yearCurrent;

			}
			// Exactly one series is added whenever records exist, even if every record was skipped
			// and the series is empty.
			if (ydList.size() != 0) {
				dataLists.add(data1List);
			}
			
			lineView.setBottomTextList(bottomDataList);
			lineView.setDrawDotLine(true);
			lineView.setShowPopup(3);
			lineView.setDataList(dataLists);

			numberView.setBottomTextList(bottomDataList);
			numberView.setDataList(dataLists);
			
			// 计步事件
			stepAdapter.setDataForLoader(ydList, true);
			stepAdapter.expandAllGroup();
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	/**
	 * Casts the application context to `ApplicationController` to reach the logged-in user; this
	 * needs the fragment to be attached to an activity.
	 */
	public ApplicationController getContext() {
		return (ApplicationController)getActivity().getApplicationContext();
	}
	/**
	 * 加载运动数据
	 */
	private void postLoadRaceYdNum(final boolean isFirstLoad) {
		if (asyncHttpClient == null) {
			asyncHttpClient = new AsyncHttpClient();
		}
		RequestParams rp = new RequestParams();
		// The account comes from the logged-in user bean and the page size is fixed at 50;
		// `pageIndex` chooses which block of 50 is returned.
		rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		rp.put("pageIndex", String.valueOf(pageIndex));
		rp.put("pageSize", "50");
		
		// Set before sending; `onFinish` clears it on both success and failure.
		isLoadingPage = true;
		asyncHttpClient.get(getActivity(), "https://www.health-portal.example/drp/patient/queryDataStepList", rp,

				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						isLoadingPage = false;
					}

					@SuppressLint("SimpleDateFormat")
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String content = new String(responseBody);
						try {
							// A body of exactly "0" means an error; any other body must be a JSON
							// object with a "list" array, or the exception path shows the generic
							// error.
							if (!"0".equals(content)) {
								JSONObject mJson = new JSONObject(content);
								Gson gson = new Gson();
								// A first load replaces the list; later pages are appended after
								// the records already held.
								if (isFirstLoad) {
									ydList.clear();
								}
								ydList.addAll((List<StepsBean>) gson.fromJson(mJson.getString("list"), new TypeToken<List<StepsBean>>() {
										}.getType()));
								// The whole accumulated list is cached, so the next `setLocalData`
								// shows every page loaded so far, not only the newest one.
								UserData.setData("StepsMap", gson.toJson(ydList));
								SimpleDateFormat targetFormat = new SimpleDateFormat("MM/dd");
								SimpleDateFormat targetYearFormat = new SimpleDateFormat("yyyy/MM/dd");
								SimpleDateFormat sourceformat = new SimpleDateFormat("yyyy-MM-dd");

								horizontalScrollView.setVisibility(View.VISIBLE);

								ArrayList<String> bottomDataList = new ArrayList<String>();
								ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();
								ArrayList<Integer> data1List = new ArrayList<Integer>();

								String yearLast = "";
								if (ydList.size() > 0 && !StringUtils.isNullOrEmpty(ydList.get(0).getFDATE())) {
									yearLast = ydList.get(0).getFDATE().substring(0, 4);
								}
								for (int i = 0; i < ydList.size(); i++) {
									StepsBean stepBean = ydList.get(i);
									if (!StringUtils.isEmpty(stepBean.getFSTEP())) {
										// Unlike the cache path, this also rejects values that
										// parse below zero.
										if (!RegexUtils.checkDigit(stepBean.getFSTEP()) || Integer.parseInt(stepBean.getFSTEP()) < 0) {
											continue;
										}
									} else {
										continue;
									}
									String yearCurrent = stepBean.getFDATE().substring(0, 4);
									if (yearLast.equals(yearCurrent) && !bottomDataList.isEmpty()) {
										// A `ParseException` here is not caught per record: it
										// leaves the loop and reaches the outer catch, which shows
										// the error toast after the cache has already been
										// written.
										bottomDataList.add(targetFormat.format(sourceformat.parse(stepBean.getFDATE())));
									} else {
										bottomDataList.add(targetYearFormat.format(sourceformat.parse(stepBean.getFDATE())));
									}

									data1List.add(Integer.parseInt(!StringUtils.isEmpty(stepBean.getFSTEP()) ? stepBean.getFSTEP() : "0"));
									yearLast = yearCurrent;

								}
								// The full list is passed together with `isFirstLoad`, which tells
								// the adapter whether this is a first load or a later page.
								stepAdapter.setDataForLoader(ydList, isFirstLoad);
								stepAdapter.expandAllGroup();
								if (ydList.size() != 0) {
									dataLists.add(data1List);
								}
								lineView.setBottomTextList(bottomDataList);
								lineView.setDrawDotLine(true);
								lineView.setShowPopup(3);
								lineView.setDataList(dataLists);

								numberView.setBottomTextList(bottomDataList);
								numberView.setDataList(dataLists);
							} else {
								// Only page requests triggered by scrolling advanced `pageIndex`,
								// so only they roll it back.
								if (!isFirstLoad) {
									pageIndex--;
								}
								// `isAdded` guards `getString` and `getActivity` when the response
								// arrives after the fragment has been detached.
								if (isAdded()) {
									MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
							if (isAdded()) {
								MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						Log.e("TESTA", "1--onFailure--");
						if (!isFirstLoad) {
							pageIndex--;
						}
						// Failure toasts appear only when no cache was shown; the message depends
						// on the exception: unknown host gives the network message, timeout gives
						// the timeout message, and everything else gives the generic one.
						if (!isHaveLocalData && isAdded()) {
							if (error instanceof UnknownHostException) {
								MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
							} else if (error instanceof HttpResponseException) {
								MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
							} else if (error instanceof SocketTimeoutException) {
								MsgTools.toast(getActivity(), getString(R.string.request_timeout), 3000);
							} else {
								MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
							}
						}
					}

				});

	}
	
	/**
	 * 加载步数赛事数据
	 */
	private void postLoadStepData() {
		if (asyncHttpClient == null) {
			asyncHttpClient = new AsyncHttpClient();
		}
		RequestParams rp = new RequestParams();
		rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		// The request always asks for page one with up to 200 entries and type "1"; no further
		// pages are ever requested.
		rp.put("pageIndex", 1);
		rp.put("pageSize", 200);
		rp.put("ftype", "1");
		asyncHttpClient.get(getActivity(), "http://www.health-portal.example/drp/competition/data_listRaceStepNum", rp,
				new AsyncHttpResponseHandler() {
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
						try {
							if (!"0".equals(content)) {
								JSONObject mJson = new JSONObject(content);
								Gson gson = new Gson();

								List<CompetitionBean> list = (List<CompetitionBean>) gson.fromJson(mJson.getString("list"), new TypeToken<List<CompetitionBean>>() {
										}.getType());
								// Cleared before the add, so a refresh never duplicates
								// competitions already shown.
								resultBeanListStep.clear();
								resultBeanListStep.addAll(list);
								stepsCompetitionAdapter.setDataForLoader(resultBeanListStep, true);
							} else {
								if (isAdded()) {
									MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (isAdded()) {
								MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						Log.e("TESTA", "5--onFailure--");
						// Unlike the step request, this has no local-data check, so every failure
						// while attached shows a message.
						if (isAdded()) {
							if (error instanceof UnknownHostException) {
								showMessage(R.string.request_network_error);
							} else if (error instanceof HttpResponseException) {
								showMessage(R.string.request_error);
							} else if (error instanceof SocketTimeoutException) {
								showMessage(R.string.request_timeout);
							} else {
								showMessage(R.string.request_error);
							}
						}
					}

				});
	}
	/**
	 * Shows the resource text when attached; otherwise it falls back to a fixed literal, because
	 * `getString` needs an attached fragment.
	 */
	private void showMessage(int id) {
		if (isAdded()) {
			MsgTools.toast(getActivity(), getString(id), 3000);
		}else{
			MsgTools.toast(getActivity(), "请求失败", 3000);
		}
	}
	/**
	 * 报名列表item的点击事件
	 */
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}
	};
}
