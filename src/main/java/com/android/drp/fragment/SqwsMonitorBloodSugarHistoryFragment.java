/*
 * Lists a user's blood-sugar history in an expandable list whose current group header stays pinned
 * at the top. Data comes from the server's first page of up to 50 rows or, when offline, from
 * local storage. Either way loadData hands the rows to the adapter and expands every group. A load
 * runs once when the view is created and again each time the fragment becomes visible after that.
 */
package com.android.drp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.drp.R;
import com.android.drp.adapter.XtyAdapter;
import com.android.drp.bean.XtyBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.NetworkUtils;
import com.android.drp.storage.BloodSugarSqlManager;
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

public class SqwsMonitorBloodSugarHistoryFragment extends Fragment {

	private AsyncHttpClient asyncHttpClient;
	private PinnedHeaderExpandableListView dateCustomList;
	private XtyAdapter xtyAdapter;
	/**
	 * Rows handed to the adapter; fully replaced on every load, because only page 1 is ever
	 * requested.
	 */
	private List<XtyBean> xtyList = new ArrayList<>();
	private List<XtyBean> xtyBeanList;

	/**
	 * Set after the first load in onViewCreated, so setUserVisibleHint cannot load before the list
	 * and adapter exist.
	 */
	private boolean isPrepared = false;
	private String account =null;

	public SqwsMonitorBloodSugarHistoryFragment() {

	}

	public static SqwsMonitorBloodSugarHistoryFragment newInstance() {
		SqwsMonitorBloodSugarHistoryFragment fragment = new SqwsMonitorBloodSugarHistoryFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * The account is held in a field, not the arguments Bundle; when it is null, requests use the
	 * logged-in user's account.
	 */
	public static SqwsMonitorBloodSugarHistoryFragment newInstance(String account) {
		SqwsMonitorBloodSugarHistoryFragment fragment = new SqwsMonitorBloodSugarHistoryFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		fragment.account = account;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sqws_monitor_blood_sugar_history, container, false);	
		dateCustomList = (PinnedHeaderExpandableListView) view.findViewById(R.id.dateCustomList);
		
		// The adapter gets the list itself, and its expandAllGroup is called again after each data
		// change so new groups open expanded.
		xtyAdapter = new XtyAdapter(getActivity(), dateCustomList);
		dateCustomList.setAdapter(xtyAdapter);
		xtyAdapter.expandAllGroup();
		dateCustomList.setPinnedHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.blood_sugar_history_group_detail, dateCustomList, false));
		dateCustomList.setFastScrollEnabled(false);
		// While scrolling, the list asks the adapter to fill the pinned header with the details of
		// the group at the top.
		dateCustomList.setPinnedHeaderViewListener( new PinnedHeaderExpandableListView.PinnedHeaderViewListener() {
			@Override
			public void updatePinnedHeaderView(View headerView, int groupPos) {
				xtyAdapter.updateGroupViewInfo(headerView, groupPos);
			}
		} );
		return view;
	}
	
	@Override
	public void onViewCreated(View view,Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		loadData();
		isPrepared = true;
	}
	
	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {        
        super.setUserVisibleHint(isVisibleToUser);
        if(isPrepared && isVisibleToUser) {
            loadData();
        }
    }
	
	/**
	 * Offline, the local table is shown; online, the local query result is not used and the
	 * server's page 1 replaces it.
	 */
	private void loadData() {
		xtyBeanList = BloodSugarSqlManager.queryBloodSugar();
		if (!NetworkUtils.isNetworkConnected(getActivity())) {//判断网络状态
			loadXtyDataFromLocal(xtyBeanList, true);
		} else {
			postLoad(true);
		}
	}
	
	private void loadXtyDataFromLocal( List<XtyBean> xtyBeanList, boolean isFirstLoad) {
		xtyList.clear();
		xtyList.addAll(xtyBeanList);
		// true tells the adapter this is a first load.
		xtyAdapter.setDataForLoader(xtyList, isFirstLoad);
		xtyAdapter.expandAllGroup();
	}
	

	private void postLoad(final boolean isFirstLoad) {

		if (asyncHttpClient == null)
			asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		System.out.println(getContext().getUserBean().getFACCOUNT());
		System.out.println("http://www.health-data.example/drp/patient/queryDataGluList");
		if(account ==null){
			rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		}else{
			rp.put("faccount", account);
		}
		// Paging is fixed at one page of 50, so any rows beyond the first 50 the server holds are
		// not shown.
		rp.put("pageIndex", "1");
		rp.put("pageSize", "50");

		asyncHttpClient.post(getActivity(), "http://www.health-data.example/drp/patient/queryDataGluList", rp, new AsyncHttpResponseHandler() {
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
							// A body of exactly "0" means the server reported a failure; any other
							// body must be a JSON object with a "list" array.
							if (!"0".equals(content)) {
								JSONObject mJson = new JSONObject(content);
								Gson gson = new Gson();
								xtyList.clear();
								xtyList.addAll(gson.<List<XtyBean>> fromJson(mJson.getString("list"), new TypeToken<List<XtyBean>>() {
								}.getType()));
								xtyAdapter.setDataForLoader(xtyList, isFirstLoad);
								xtyAdapter.expandAllGroup();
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
	 * Callbacks may arrive after detach, when getString would fail, so nothing is shown then.
	 */
	public void showToast(int resId) {
		if (isAdded()) {
			MsgTools.toast(getActivity(), getString(resId), 3000);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops pending requests tied to this activity so their callbacks do not touch the
		// destroyed list.
		if (asyncHttpClient != null) {
			asyncHttpClient.cancelRequests(getActivity(), true);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * The cast requires the application object to be an ApplicationController; it is the source of
	 * the default account.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}
}
