/*
 * Edits one value stored under "fstep" in the "equipment" preferences and uploads it to the device
 * service. onCreateView shows the stored value, defaulting to "1". Tapping the text opens a
 * NumberInputDialog that is handed the same TextView. Save copies the label's text into strRank
 * and posts it together with the stored account. The new value is written back to the preferences
 * only after a reply whose fid is neither "0" nor "2", so a rejected or failed upload leaves the
 * stored value as it was.
 */
package com.android.drp.fragment.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.ui.NumberInputDialog;
import com.android.drp.widget.MsgTools;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

public class SqwsDeviceSettingRankFragment extends Fragment implements
		View.OnClickListener {
	private Button btnSave;
	private TextView tv_rank;
	/**
	 * Value sent by postUpload and, on success, written back to "fstep"; the response callback
	 * reads this field when the reply arrives, not a copy taken at send time.
	 */
	private String strRank="1";

	public static SqwsDeviceSettingRankFragment newInstance() {
		SqwsDeviceSettingRankFragment fragment = new SqwsDeviceSettingRankFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sqws_device_setting_rank,
				container, false);
		btnSave = (Button) view.findViewById(R.id.btn_setting_save);
		tv_rank = (TextView) view.findViewById(R.id.tv_setting_rank);
		btnSave.setOnClickListener(this);
		tv_rank.setOnClickListener(this);

		SharedPreferences sp = getActivity().getSharedPreferences("equipment",
				Context.MODE_PRIVATE);
		// Label and strRank read the same key with the same default, so they start equal.
		tv_rank.setText(sp.getString("fstep", "1"));
		this.strRank=sp.getString("fstep", "1");

		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Dialog dialog;
		switch (id) {

		case R.id.btn_setting_save:
			// Read from the label rather than trusting strRank, because the number dialog was
			// given tv_rank and the label holds whatever was last picked.
			strRank = tv_rank.getText().toString();
			postUpload();
			break;

		case R.id.tv_setting_rank:
			dialog = new NumberInputDialog(getActivity(), tv_rank, 1, 3, 0);
			dialog.setTitle("请选择：");
			dialog.show();
			break;
		}
	}

	private void postUpload() {

		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		// Captured as a final local so the response callbacks, which run later, use this reference
		// instead of calling getActivity() again.
		final Activity activity = getActivity();
		SharedPreferences sp = getActivity().getSharedPreferences("equipment",
				Context.MODE_PRIVATE);

		RequestParams rp = new RequestParams();
		// Sends an empty account string when none has been stored.
		rp.put("faccount", sp.getString("faccount", ""));
		rp.put("ftype", "1");
		rp.put("fstep", strRank);

		asyncHttpClient.post(getActivity(),
				"http://www.device-service.example/drp/device/updateDeviceParams", rp,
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
						// Decodes the body with the platform default charset.
						String content = new String(responseBody);
						String fid;
						String fdesc;
						try {
							fid = JSONUtil.getString(content, "fid");
							fdesc = JSONUtil.getString(content, "fdesc");
							// Any fid other than "0" or "2" counts as success. For these two the
							// server's fdesc text is shown instead. Any exception thrown while
							// reading the fields falls to the catch below.
							if (fid.equals("0")
									|| fid.equals("2")) {
								MsgTools.toast(activity, fdesc,
										3000);
							} else {
								MsgTools.toast(activity, "修改成功",
										3000);
								SharedPreferences sp = activity
										.getSharedPreferences("equipment",
												Context.MODE_PRIVATE);
								SharedPreferences.Editor Editor = sp.edit();
								Editor.putString("fstep", strRank);
								// commit() writes synchronously, so the next onCreateView reads
								// the new value.
								Editor.commit();

							}
						} catch (Exception e) {
							e.printStackTrace();
							MsgTools.toast(activity,
									activity.getString(R.string.request_error),
									3000);
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Unknown host gives the network-error message and a socket timeout gives
						// the timeout message. An HttpResponseException or any other error gives
						// the generic request error.
						if (error instanceof UnknownHostException)
							MsgTools.toast(activity,
									activity.getString(R.string.request_network_error),
									3000);
						else {
							if (error instanceof HttpResponseException)
								MsgTools.toast(activity,
										activity.getString(R.string.request_error),
										3000);
							else {
								if (error instanceof SocketTimeoutException)
									MsgTools.toast(activity,
											activity.getString(R.string.request_timeout),
											3000);
								else
									MsgTools.toast(activity,
											activity.getString(R.string.request_error),
											3000);
							}
						}
					}
				});
	}

}
