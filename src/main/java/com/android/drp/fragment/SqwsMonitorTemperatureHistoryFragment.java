/*
 * Shows temperature history records for one account in a pinned-header expandable list driven by
 * TwjAdapter. onCreateView builds the list, pinned header and adapter, then calls postLoad;
 * setUserVisibleHint calls it again whenever the fragment becomes visible while attached. postLoad
 * posts the account with page 1 and 50 rows. On success it replaces xtyList with the XtyBean
 * objects parsed from the JSON "list" and hands them to the adapter. Errors end in a toast, and
 * onDestroy cancels any request still tied to the activity.
 */
package com.android.drp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.drp.R;
import com.android.drp.adapter.TwjAdapter;
import com.android.drp.bean.XtyBean;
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

/*
 * 普通的Fragment
 * 
 * */
public class SqwsMonitorTemperatureHistoryFragment extends Fragment {

	private PinnedHeaderExpandableListView dateCustomList;
	private AsyncHttpClient asyncHttpClient;

	private TwjAdapter twjAdapter;

	/**
	 * Cleared on each successful response, so it holds only the latest result.
	 */
	private List<XtyBean> xtyList = new ArrayList<XtyBean>();
	/**
	 * Set only by the one-argument factory, directly on the instance. When it is null, postLoad
	 * uses the logged-in user's account.
	 */
	private String account = null;

	public static SqwsMonitorTemperatureHistoryFragment newInstance() {
		SqwsMonitorTemperatureHistoryFragment f = new SqwsMonitorTemperatureHistoryFragment();
		Bundle bdl = new Bundle();
		f.setArguments(bdl);
		return f;
	}
	
	public static SqwsMonitorTemperatureHistoryFragment newInstance(String account) {
		SqwsMonitorTemperatureHistoryFragment f = new SqwsMonitorTemperatureHistoryFragment();
		Bundle bdl = new Bundle();
		f.setArguments(bdl);
		f.account = account;
		return f;
	}

	public SqwsMonitorTemperatureHistoryFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sqws_monitor_temperature_history,
				container, false);

		dateCustomList = (PinnedHeaderExpandableListView) view
				.findViewById(R.id.dateCustomList);
		twjAdapter = new TwjAdapter(getActivity(), dateCustomList);
		dateCustomList.setAdapter(twjAdapter);
		// This expansion runs before any data is loaded. The success handler expands again once
		// rows exist.
		twjAdapter.expandAllGroup();

		// The header view is inflated once, and the adapter refills it for the first visible group
		// as the list scrolls.
		dateCustomList.setPinnedHeaderView(LayoutInflater.from(getActivity())
				.inflate(R.layout.blood_sugar_history_group_detail,
						dateCustomList, false));
		dateCustomList.setFastScrollEnabled(false);

		dateCustomList
				.setPinnedHeaderViewListener(new PinnedHeaderExpandableListView.PinnedHeaderViewListener() {

					public void updatePinnedHeaderView(View headerView,
							int firstVisibleGroupPos) {
						twjAdapter.updateGroupViewInfo(headerView,
								firstVisibleGroupPos);
					}
				});

		postLoad(true);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// isAdded keeps postLoad, which dereferences getActivity, from running before the fragment
		// is attached.
		if (isVisibleToUser && isAdded()) {
			postLoad(true);
		}
	}

	/**
	 * 加载数据
	 * 
	 * @param isFirstLoad
	 */
	private void postLoad(final boolean isFirstLoad) {

		if (asyncHttpClient == null)
			asyncHttpClient = new AsyncHttpClient();

		RequestParams rp = new RequestParams();
		System.out.println(getContext().getUserBean().getFACCOUNT());
		System.out.println("http://www.health-monitor.example/drp/patient/queryDataGluList");
		if(account == null)
			rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		else
			rp.put("faccount", account);
		// A fixed first page of 50 rows. isFirstLoad only reaches the adapter.
		rp.put("pageIndex", "1");
		rp.put("pageSize", "50");

		asyncHttpClient.post(this.getActivity(), "http://www.health-monitor.example/drp/patient/queryDataTwList",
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

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] body) {
						String content = new String(body);
						try {
							// A body of exactly "0" is treated as a failure reply, not JSON, and
							// shown as a request error.
							if (!"0".equals(content)) {
								JSONObject mJson = new JSONObject(content);
								Gson gson = new Gson();

								xtyList.clear();
								// The TypeToken lets Gson build XtyBean objects for the generic
								// list. A missing "list" key or malformed JSON throws into the
								// catch, which shows the request error toast.
								xtyList.addAll((List<XtyBean>) (gson.fromJson(
										mJson.getString("list"),
										new TypeToken<List<XtyBean>>() {
										}.getType())));
								twjAdapter.setDataForLoader(xtyList, isFirstLoad);
								// Expanding after each load keeps every group open once the
								// adapter has the new rows.
								twjAdapter.expandAllGroup();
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
						// Maps the failure to one of three messages: network error for an unknown
						// host, timeout for a socket timeout, and the generic request error for
						// HTTP status errors and everything else.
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
			// Cancels requests registered under this activity, the same context postLoad passes to
			// post, including one already in flight.
			asyncHttpClient.cancelRequests(getActivity(), true);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Casts the application context to ApplicationController for the user lookup. It throws if the
	 * fragment has no activity.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}

}
