/*
 * Shows one account's heart-rate history as an expandable list whose current group header stays
 * pinned at the top. onCreateView builds the list and its XlAdapter, then calls postLoad. postLoad
 * asks for page 1 with 50 records, for either the passed-in account or the logged-in user's
 * account. On success the "list" JSON array is parsed with Gson into XlBean objects, which replace
 * the shared xlList, go to the adapter, and have every group expanded. The data is fetched again
 * whenever the fragment becomes visible while attached, and onDestroy cancels requests still in
 * flight.
 */
package com.android.drp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.drp.R;
import com.android.drp.adapter.XlAdapter;
import com.android.drp.bean.XlBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.PinnedHeaderExpandableListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

/**
 * 功能：心率历史记录。
 */
public class SqwsMonitorHeartRateHistoryFragment extends Fragment {

	// 心率数据List
	private List<XlBean> xlList = new ArrayList<XlBean>();

	// 时间自定义list
	private PinnedHeaderExpandableListView dateCustomList;

	// 自定义list的适配器
	private XlAdapter xlAdapter;

	// 异步请求
	private AsyncHttpClient asyncHttpClient;

	// 传入的用户账号标识
	private String account;

	/**
	 * Empty public constructor the framework needs to recreate the fragment; callers use
	 * newInstance.
	 */
	public SqwsMonitorHeartRateHistoryFragment() {
	}

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the current user's account.
	 * 
	 * @return A new instance of fragment SqwsMonitorHeartRateHistoryFragment.
	 */
	public static SqwsMonitorHeartRateHistoryFragment newInstance() {
		SqwsMonitorHeartRateHistoryFragment fragment = new SqwsMonitorHeartRateHistoryFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 使用传入的账号。
	 * 
	 * @param account 要查询的用户账号
	 * @return A new instance of fragment SqwsMonitorHeartRateHistoryFragment.
	 */
	public static SqwsMonitorHeartRateHistoryFragment newInstance(String account) {
		SqwsMonitorHeartRateHistoryFragment fragment = new SqwsMonitorHeartRateHistoryFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		// The account is kept in a field, not in the Bundle, so it is lost if the framework
		// recreates the fragment; postLoad then falls back to the logged-in user's account.
		fragment.account = account;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.sqws_monitor_blood_pressure_history, container, false);

		// 初始化自定义列表控件
		dateCustomList = (PinnedHeaderExpandableListView) rootView
				.findViewById(R.id.dateCustomList);
		// 设置适配器
		xlAdapter = new XlAdapter(getActivity(), dateCustomList);
		// The adapter also holds the list view, so it can expand groups on it after data arrives.
		dateCustomList.setAdapter(xlAdapter);
		// 设置悬浮头部视图
		dateCustomList.setPinnedHeaderView(LayoutInflater.from(getActivity())
				.inflate(R.layout.blood_pressure_history_group_detail,
						dateCustomList, false));
		dateCustomList.setFastScrollEnabled(false);// 去掉右侧滚动条
		dateCustomList
				.setPinnedHeaderViewListener(new PinnedHeaderExpandableListView.PinnedHeaderViewListener() {

					@Override
					public void updatePinnedHeaderView(View headerView,
							int headerPosition) {
						// While scrolling, the adapter fills the floating header from the group at
						// headerPosition, so the pinned header matches the group on screen.
						xlAdapter.updateGroupViewInfo(headerView,
								headerPosition);
					}
				});

		// 请求数据并更新显示
		postLoad(true);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The isAdded check matters because this hint can arrive before the fragment is attached,
		// when getActivity would still be null.
		if (isVisibleToUser && isAdded()) {
			// 请求数据并更新显示
			postLoad(true);
		}
	}

	/**
	 * 请求数据并更新显示
	 */
	private void postLoad(final boolean isFirstLoad) {
		// 异步请求
		if (asyncHttpClient == null)
			asyncHttpClient = new AsyncHttpClient();

		RequestParams rp = new RequestParams();

		// A null account means the logged-in user, whose account comes from the
		// ApplicationController's user bean.
		if (account == null) {
			rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		} else {
			rp.put("faccount", account);
		}
		// Only the first page is requested, capped at 50 records; no later pages are loaded.
		rp.put("pageIndex", "1");
		rp.put("pageSize", "50");

		asyncHttpClient.post(getActivity(), "http://www.health-server.example/drp/patient/queryDataHrList", rp,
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
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String result = new String(responseBody);
						JSONObject mJson;
						try {
							// A body of exactly "0" counts as a server error; any other body must
							// be a JSON object whose "list" member holds the record array.
							if (!"0".equals(result)) {
								mJson = new JSONObject(result);
								// 记录数据
								Gson gson = new Gson();
								// Clearing before addAll keeps only the latest response, and the
								// same list instance goes to the adapter on every load.
								xlList.clear();
								xlList.addAll((List<XlBean>) gson.fromJson(
										mJson.getString("list"),
										new TypeToken<List<XlBean>>() {
										}.getType()));
								// Both callers pass true, so isFirstLoad is always true here.
								xlAdapter.setDataForLoader(xlList, isFirstLoad);
								// 展开所有组
								xlAdapter.expandAllGroup();
							} else {
								MsgTools.toast(getActivity(),
										getString(R.string.request_error),
										3000);
							}
						} catch (Exception e) {
							// Malformed JSON or a missing "list" member ends up here and shows the
							// generic request error.
							e.printStackTrace();
							MsgTools.toast(getActivity(),
									getString(R.string.request_error),
									3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// The error type picks the message: unknown host gives the network error,
						// a socket timeout gives the timeout message, and any other error gives
						// the generic one.
						if (error instanceof UnknownHostException) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_network_error),
									3000);
						} else if (error instanceof HttpResponseException) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_error),
									3000);
						} else if (error instanceof SocketTimeoutException) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_timeout),
									3000);
						} else {
							MsgTools.toast(getActivity(),
									getString(R.string.request_error),
									3000);
						}
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (asyncHttpClient != null) {
			// Cancels the requests tied to this activity so no response callback runs after the
			// fragment is gone.
			asyncHttpClient.cancelRequests(getActivity(), true);
		}
	}

	public ApplicationController getContext() {
		// The cast requires the app's Application object to be an ApplicationController.
		return (ApplicationController) getActivity().getApplicationContext();
	}
}
