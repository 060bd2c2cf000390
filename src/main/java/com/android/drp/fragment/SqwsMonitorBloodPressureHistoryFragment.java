/*
 * Shows blood pressure records in an expandable list whose group header stays pinned at the top
 * while scrolling. Each load reads the local records first. When the device is offline it shows
 * those; otherwise it posts the account to the server and shows the list parsed from the reply. A
 * load runs when the view is created and again each time the page becomes visible afterwards. The
 * account comes from newInstance or, when none was given, from the signed-in user, and any pending
 * requests are cancelled when the fragment is destroyed.
 */
package com.android.drp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.drp.R;
import com.android.drp.adapter.XyAdapter;
import com.android.drp.bean.XyBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.NetworkUtils;
import com.android.drp.storage.BloodPressureSqlManager;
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

public class SqwsMonitorBloodPressureHistoryFragment extends Fragment {

	/**
	 * Created on the first online load and reused for later ones.
	 */
	private AsyncHttpClient asyncHttpClient;
	private PinnedHeaderExpandableListView dateCustomList;
	private XyAdapter xyAdapter;
	/**
	 * The list handed to the adapter; it is cleared and refilled in place rather than replaced.
	 */
	private List<XyBean> xtyList = new ArrayList<>();
	/**
	 * Holds the latest local query result, which the offline branch displays.
	 */
	private List<XyBean> xtyBeanList;

	/**
	 * Turns true only after the view exists and the first load has run, so a visibility change
	 * arriving before onViewCreated does not touch null views.
	 */
	private boolean isPrepared = false;
	/**
	 * Null means the signed-in user's account is sent.
	 */
	private String account =null;

	/**
	 * Fragments need a public no-argument constructor so the system can recreate them.
	 */
	public SqwsMonitorBloodPressureHistoryFragment() {

	}

	public static SqwsMonitorBloodPressureHistoryFragment newInstance() {
		SqwsMonitorBloodPressureHistoryFragment fragment = new SqwsMonitorBloodPressureHistoryFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	
	public static SqwsMonitorBloodPressureHistoryFragment newInstance(String account) {
		SqwsMonitorBloodPressureHistoryFragment fragment = new SqwsMonitorBloodPressureHistoryFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		// The account is kept in a plain field, and the arguments Bundle stays empty.
		fragment.account = account;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sqws_monitor_blood_pressure_history, container, false);	
		dateCustomList = (PinnedHeaderExpandableListView) view.findViewById(R.id.dateCustomList);
		
		xyAdapter = new XyAdapter(getActivity(), dateCustomList);
		dateCustomList.setAdapter(xyAdapter);
		xyAdapter.expandAllGroup();
		// The pinned header uses the group row layout, and the listener below fills it with the
		// data of whichever group is currently at the top.
		dateCustomList.setPinnedHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.blood_pressure_history_group_detail, dateCustomList, false));
		dateCustomList.setFastScrollEnabled(false);
		dateCustomList.setPinnedHeaderViewListener( new PinnedHeaderExpandableListView.PinnedHeaderViewListener() {
			@Override
			public void updatePinnedHeaderView(View headerView, int groupPos) {
				xyAdapter.updateGroupViewInfo(headerView, groupPos);
			}
		} );
		return view;
	}
	
	@Override
	public void onViewCreated(View view,Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		// The first load happens here, once the list and its adapter exist.
		loadData();
		isPrepared = true;
	}
	
	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {        
        super.setUserVisibleHint(isVisibleToUser);
        // When this page inside a ViewPager becomes visible again, this is called with true, and
        // once prepared it reloads.
        if(isPrepared && isVisibleToUser) {
            loadData();
        }
    }
	
	private void loadData() {
		// The local query runs on every load, before the network check.
		xtyBeanList = BloodPressureSqlManager.queryBloodPressure();
		if (!NetworkUtils.isNetworkConnected(getActivity())) {//判断网络状态
			// Both branches pass true as the first-load flag to the adapter.
			loadXtyDataFromLocal(xtyBeanList, true);
		} else {
			postLoad(true);
		}
	}
	
	private void loadXtyDataFromLocal( List<XyBean> xtyBeanList, boolean isFirstLoad) {
		// Copies into the shared list in place; a null query result would throw in addAll.
		xtyList.clear();
		xtyList.addAll(xtyBeanList);
		xyAdapter.setDataForLoader(xtyList, isFirstLoad);
		// The groups are expanded again after every data change.
		xyAdapter.expandAllGroup();
	}
	

	private void postLoad(final boolean isFirstLoad) {

		if (asyncHttpClient == null)
			asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		// getContext here is the override at the bottom, which returns the application object; the
		// account and endpoint go to standard output.
		System.out.println(getContext().getUserBean().getFACCOUNT());
		System.out.println("http://www.health-data.example/drp/patient/queryDataBpList");
		// A null account falls back to the signed-in user's account, so newInstance() without an
		// account shows the user's own records.
		if(account ==null){
			rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		}else{
			rp.put("faccount", account);
		}
		// Sends pageIndex 1 and pageSize 50, and no later page is ever requested.
		rp.put("pageIndex", "1");
		rp.put("pageSize", "50");

		// The activity passed here is the same one onDestroy passes to cancelRequests.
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
						// Decoded with the platform's default charset.
						String content = new String(responseBody);
						try{
							// A body of exactly "0" is treated as an error. Any other body must be
							// a JSON object whose list field Gson parses into XyBean records.
							if (!"0".equals(content)) {
								JSONObject mJson = new JSONObject(content);
								Gson gson = new Gson();
								// The clear runs before the list field is read and parsed, so a
								// failure in either leaves xtyList empty and goes to the catch.
								xtyList.clear();
								// The TypeToken subclass keeps the List<XyBean> generic type,
								// which a class literal cannot express because of type erasure.
								xtyList.addAll(gson.<List<XyBean>> fromJson(mJson.getString("list"), new TypeToken<List<XyBean>>() {
								}.getType()));
								xyAdapter.setDataForLoader(xtyList, isFirstLoad);
								xyAdapter.expandAllGroup();
							} else {
								showToast(R.string.request_error);
							}
						}catch(Exception e){
							// Any parse error, including a body that is not JSON, ends here with
							// the generic error toast.
							e.printStackTrace();
							showToast(R.string.request_error);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						// An unknown host gets the network message and a socket timeout gets the
						// timeout message; an HTTP status error and every other failure get the
						// generic error.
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
		// Callbacks can arrive after the fragment is detached, when getActivity is null and
		// getString would throw, so the toast is skipped then.
		if (isAdded()) {
			MsgTools.toast(getActivity(), getString(resId), 3000);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The client exists only if an online load was ever started.
		if (asyncHttpClient != null) {
			asyncHttpClient.cancelRequests(getActivity(), true);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Overrides Fragment.getContext with a narrower return type and casts the application object
	 * to ApplicationController. Before attach or after detach getActivity is null, and this
	 * throws.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}
}
