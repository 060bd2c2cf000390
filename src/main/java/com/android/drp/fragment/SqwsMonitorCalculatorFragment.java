/*
 * Lets the user enter three readings, upload them, and view the stored records as a list or as a
 * chart. onViewCreated adds an input header to the expandable list and starts postLoad;
 * pull-to-refresh calls postLoad again. The upload button checks that each input is non-empty
 * before postUpload sends them with the current time. After the user taps OK on the success
 * dialog, the inputs are cleared and the list is reloaded. xyList holds the loaded records that
 * feed both the adapter and the chart dialog opened by the switch, and onDestroy cancels requests
 * on both HTTP clients.
 */
package com.android.drp.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.android.drp.R;
import com.android.drp.adapter.XyAdapter;
import com.android.drp.bean.XyBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.util.DateUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.ClearEditText;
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

public class SqwsMonitorCalculatorFragment extends Fragment {
	private ClearEditText fszyCt, fssyCt, fxlCt;
	private CheckBox switchBox;
	private Button uploadBtn;
	/**
	 * The loading dialog, built anew in each upload's onStart and dismissed in onFinish.
	 */
	private Dialog dialog;
	private SwipeRefreshLayout swipeLayout;
	/**
	 * Uploads and loads use separate clients. Each is created on first use and kept so onDestroy
	 * can cancel its requests.
	 */
	private AsyncHttpClient asyncHttpClient;
	private AsyncHttpClient loadHttpClient;
	private PinnedHeaderExpandableListView dateCustomList;
	private XyAdapter xyAdapter;
	private View headerView;
	/**
	 * Collects loaded records. postLoad clears it first when isFirstLoad is true, and the switch
	 * hands it to the chart dialog.
	 */
	private List<XyBean> xyList = new ArrayList<XyBean>();

	/**
	 * The argument Bundle is empty, and nothing in this class reads it.
	 */
	public static SqwsMonitorCalculatorFragment newInstance() {
		SqwsMonitorCalculatorFragment f = new SqwsMonitorCalculatorFragment();
		Bundle args = new Bundle();
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.sqws_monitor_calculator, container,
				false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The header is inflated without a parent and added to the list, so the inputs and buttons
		// below are looked up in headerView, not in the fragment's view.
		headerView = getActivity().getLayoutInflater().inflate(
				R.layout.sqws_monitor_calculator_header, null);
		swipeLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);
		swipeLayout.setColorScheme(android.R.color.holo_blue_dark,
				android.R.color.holo_red_dark, android.R.color.holo_blue_dark,
				android.R.color.holo_red_dark);
		dateCustomList = (PinnedHeaderExpandableListView) view
				.findViewById(R.id.dateCustomList);
		// Passing false makes the header unselectable as a list item.
		dateCustomList.addHeaderView(headerView, null, false);

		fszyCt = (ClearEditText) headerView.findViewById(R.id.fszyCt);
		fssyCt = (ClearEditText) headerView.findViewById(R.id.fssyCt);
		fxlCt = (ClearEditText) headerView.findViewById(R.id.fxlCt);
		switchBox = (CheckBox) headerView.findViewById(R.id.switchBox);
		uploadBtn = (Button) headerView.findViewById(R.id.uploadBtn);

		xyAdapter = new XyAdapter(getActivity(), dateCustomList);
		dateCustomList.setAdapter(xyAdapter);
		uploadBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String fszyCtStr = fszyCt.getText().toString();
				String fssyCtStr = fssyCt.getText().toString();
				String fxlCtStr = fxlCt.getText().toString();
				// Fields are checked in this order and only the first empty one is reported. The
				// text is not checked for digits here, so any non-empty text is uploaded.
				if (StringUtils.isEmpty(fszyCtStr)) {
					MsgTools.toast(getActivity(), "请输入舒张压值", 2300);
				} else if (StringUtils.isEmpty(fssyCtStr)) {
					MsgTools.toast(getActivity(), "请输入收缩压值", 2300);
				} else if (StringUtils.isEmpty(fxlCtStr)) {
					MsgTools.toast(getActivity(), "请输入心率值", 2300);
				} else {
					postUpload(fszyCtStr, fssyCtStr, fxlCtStr);
				}
			}
		});

		swipeLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					public void onRefresh() {
						// Every call in this class passes true, so a refresh replaces the list
						// rather than appending to it.
						postLoad(true);
					}
				});

		switchBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				System.out.println(xyList.size());
				// Opens the chart with action "xy" and the current xyList; the other two lists are
				// null because the xy branch never reads them. Before any load succeeds the list
				// is empty, and the chart gets no points.
				DialogFragment myFragment = SqwsMonitorCalculatorDialogFragment
						.newInstance("血压监测", "xy", xyList, null, null);
				myFragment.setStyle(DialogFragment.STYLE_NORMAL,
						R.style.mystyle3);
				myFragment.show(getFragmentManager(), getTag());
			}
		});
		// The first load starts as soon as the views exist, and its onStart turns the refresh
		// spinner on.
		postLoad(true);
	}

	/**
	 * Posts the user's account as fphone and fills xyList from the JSON array the server returns.
	 */
	private void postLoad(final boolean isFirstLoad) {
		if (loadHttpClient == null) {
			loadHttpClient = new AsyncHttpClient();
		}
		RequestParams rp = new RequestParams();
		rp.put("fphone", getContext().getUserBean().getFACCOUNT());
		loadHttpClient.post(getActivity(),
				"https://www.health-records.example/drp/patient/queryDataBpList", rp,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						// The spinner is set in onStart and cleared in onFinish, so it covers both
						// success and failure.
						swipeLayout.setRefreshing(true);
					}

					public void onFinish() {
						swipeLayout.setRefreshing(false);
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String content = new String(responseBody);
						try {
							// A body of exactly "0" is an error reply. Anything else is parsed as
							// a JSON array of records. A parse error, or an empty body (which Gson
							// turns into null, failing addAll), lands in the catch and shows the
							// error toast.
							if (!"0".equals(content)) {
								Gson gson = new Gson();
								List<XyBean> loaded = gson.fromJson(content,
										new TypeToken<List<XyBean>>() {
										}.getType());
								// Clearing happens only after a successful parse, so the old
								// records stay when the reply cannot be read.
								if (isFirstLoad) {
									xyList.clear();
								}
								xyList.addAll(loaded);
								xyAdapter.setDataForLoader(xyList, isFirstLoad);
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
							byte[] responseBody, Throwable error) {
						// An unknown host gets the network-error message and a socket timeout gets
						// the timeout message. HTTP status errors and everything else share the
						// generic error message.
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

	/**
	 * Sends the three inputs as typed, plus the current time formatted as yyyyMMdd HHmmss, under
	 * the user's account.
	 */
	private void postUpload(String fszyCtStr, String fssyCtStr, String fxlCtStr) {
		if (asyncHttpClient == null) {
			asyncHttpClient = new AsyncHttpClient();
		}
		RequestParams rp = new RequestParams();
		rp.put("fphone", getContext().getUserBean().getFACCOUNT());
		rp.put("fszy", fszyCtStr);
		rp.put("fssy", fssyCtStr);
		rp.put("fxl", fxlCtStr);
		rp.put("fdate", DateUtil.getCurrentDay("yyyyMMdd HHmmss"));
		System.out.println(rp.toString());
		asyncHttpClient.post(getActivity(),
				"https://www.health-records.example/drp/patient/uploadDataBp", rp,
				new AsyncHttpResponseHandler() {
					public void onStart() {
						super.onStart();
						// A fresh loading dialog is built for each upload and stored in the shared
						// field that onFinish dismisses.
						dialog = new Dialog(getActivity(), R.style.mystyle);
						dialog.setContentView(R.layout.loading_dialog);
						dialog.setCancelable(true);
						// dismissing the loading dialog cancels the upload
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								// This listener also runs for the dismiss in onFinish, so
								// cancelRequests is called there too, after the request has
								// already ended.
								asyncHttpClient.cancelRequests(getActivity(),
										true);
							}
						});
						dialog.show();
					}

					public void onFinish() {
						super.onFinish();
						dialog.dismiss();
					}

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String content = new String(responseBody);
						try {
							// Here the reply "0" means the upload failed. Any other body, even an
							// empty one, counts as success.
							if ("0".equals(content)) {
								MsgTools.toast(getActivity(), "上传失败", 3000);
							} else {
								new AlertDialog.Builder(getActivity(),
										AlertDialog.THEME_HOLO_LIGHT).setIcon(null)
								// 设置对话框的图标
										.setMessage("上传成功")
										// 设置对话框的内容
										.setTitle(R.string.prompt)
										.setPositiveButton(
												R.string.alert_dialog_ok,
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int whichButton) {
														// The inputs are cleared and the list reloaded only
														// when the user taps OK. Closing the dialog another
														// way skips the reload.
														fszyCt.setText("");
														fssyCt.setText("");
														fxlCt.setText("");
														postLoad(true);
														dialog.dismiss();
													}
												}).create().show();
							}
						} catch (Exception e) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_error), 3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Same error-to-message mapping as in postLoad.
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
		// Each client stays null until its first request, hence the null checks before cancelling.
		if (null != asyncHttpClient) {
			asyncHttpClient.cancelRequests(getActivity(), true);
		}
		if (null != loadHttpClient) {
			loadHttpClient.cancelRequests(getActivity(), true);
		}
	}

	/**
	 * Casts the application context to ApplicationController. Call it only while attached, since
	 * getActivity() is null otherwise.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity()
				.getApplicationContext();
	}

}
