/*
 * Shows the logged-in user's consultation records in an expandable list and reloads them from the
 * server when the view is created, when the page becomes visible while attached, and when a tab
 * activity result arrives. postLoad posts the account and asks for the first page. Gson turns the
 * reply's "list" field into consultBean objects, which replace consultList before the adapter
 * receives them and opens every group. Tapping a child row opens a detail screen for that record.
 */
package com.android.drp.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.android.drp.R;
import com.android.drp.adapter.OnlineConsultAdapter;
import com.android.drp.bean.consultBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.OnTabActivityResultListener;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.SingleFragmentActivity;
import com.android.drp.widget.MsgTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

// 会诊记录
@SuppressLint("NewApi")
public class SqwsConsultQuestFragment extends Fragment implements
		OnTabActivityResultListener {
	private List<consultBean> consultList = new ArrayList<consultBean>();
	private ExpandableListView CQListView;
	private OnlineConsultAdapter mAdapter;
	private AsyncHttpClient asyncHttpClient;

	public static SqwsConsultQuestFragment newInstance() {
		SqwsConsultQuestFragment fragment = new SqwsConsultQuestFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.e("TESTA", "SqwsOnlineDoctorFragment onCreate ");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("TESTA", "SqwsOnlineDoctorFragment onCreateView ");
		View view = (View) inflater.inflate(R.layout.consult_request_view,
				container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Log.e("TESTA", "SqwsOnlineDoctorFragment onViewCreated ");
		super.onViewCreated(view, savedInstanceState);

		CQListView = (ExpandableListView) view
				.findViewById(R.id.consult_request_listview);
		mAdapter = new OnlineConsultAdapter(getActivity(), CQListView);
		CQListView.setAdapter(mAdapter);

		// Passing null removes the default expand/collapse indicator drawn beside each group.
		CQListView.setGroupIndicator(null);

		CQListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// The record is taken from the adapter by group and child position, so it
						// matches the tapped row. Passing it as an Intent extra requires
						// consultBean to be Serializable or Parcelable.
						consultBean person = (consultBean) mAdapter.getChild(
								groupPosition, childPosition);
						Intent intent = new Intent(getActivity(),
								SingleFragmentActivity.class);
						intent.putExtra("ConsultBean", person);
						intent.putExtra("action", "consultQuest_info");
						startActivityForResult(intent, 0);
						return false;
					}
				});

		postLoad(true);
	}

	/**
	 * Each call builds a new client and requests page 1 with 50 rows, so at most 50 records are
	 * fetched. isFirstLoad is only forwarded to the adapter, and every caller shown passes true.
	 */
	private void postLoad(final boolean isFirstLoad) {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		// getContext here returns the application object, so the account comes from the user bean
		// it holds. The fragment must be attached for this to work.
		rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		rp.put("pageIndex", "1");
		rp.put("pageSize", "50");

		asyncHttpClient.post(getActivity(),
				"http://www.health-service.example/drp/doctor/queryConsultList", rp,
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
						String content = new String(responseBody);
						try {
							// A body of exactly "0" counts as a server failure. Any other body
							// must be a JSON object with a "list" array, or the catch below shows
							// the error toast.
							if (!"0".equals(content)) {
								JSONObject mJson = new JSONObject(content);
								Gson gson = new Gson();
								// Clearing first makes each load replace the previous records
								// instead of appending to them. If Gson then throws, the list is
								// left empty and the adapter is not updated.
								consultList.clear();
								consultList
										.addAll((List<consultBean>) gson
												.fromJson(
														mJson.getString("list"),
														new TypeToken<List<consultBean>>() {
														}.getType()));
								mAdapter.setDataForLoader(consultList,
										isFirstLoad);
								mAdapter.expandAllGroup();
							} else {
								showToast(R.string.request_error);
							}
						} catch (Exception e) {
							e.printStackTrace();
							showToast(R.string.request_error);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// A lookup failure becomes the network message and a socket timeout gets
						// its own text. HTTP status errors and everything else share the generic
						// error.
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

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The pager may call this before the fragment is attached, when getActivity would be null,
		// so the load runs only if isAdded.
		if (isVisibleToUser && isAdded()) {
			postLoad(true);
		}
	}

	/**
	 * Network callbacks can arrive after detachment, when getString would throw, so the toast is
	 * shown only while the fragment is added.
	 */
	public void showToast(int resId) {
		if (isAdded()) {
			MsgTools.toast(getActivity(), getString(resId), 3000);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}

	/**
	 * Any result from the detail screen reloads page 1, whatever the request and result codes are.
	 */
	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		postLoad(true);
	}

}
