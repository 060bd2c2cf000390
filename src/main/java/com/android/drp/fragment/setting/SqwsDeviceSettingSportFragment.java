/*
 * Lets the user view and edit a sport setting for a device: an on/off flag plus hour and minute
 * values, kept as strings in the "equipment" SharedPreferences. onCreateView loads the stored
 * values into the two toggle buttons and two text views. The on/off buttons change blnLight, and
 * the hour and minute views open number dialogs bound to them. Saving copies the text of both
 * views into hour and minite and posts them with the flag through postUpload. When the server's
 * fid is neither "0" nor "2", the sent values are written back under the keys onCreateView reads.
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
import android.view.View.OnClickListener;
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

public class SqwsDeviceSettingSportFragment extends Fragment implements
		OnClickListener {
	private Button btnOn, btnOff, btnSave;
	private TextView tv_hour, tv_minite;
	/**
	 * Hour and minute as text; refreshed from the views only when save is pressed, so they hold
	 * what postUpload sends and then stores.
	 */
	private String hour, minite;
	/**
	 * On/off flag: 1 after the on button, 0 after the off button; it picks which button shows the
	 * blue background.
	 */
	private int blnLight=0;
	public static SqwsDeviceSettingSportFragment newInstance() {
		SqwsDeviceSettingSportFragment fragment = new SqwsDeviceSettingSportFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	public SqwsDeviceSettingSportFragment() {

	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sqws_device_setting_sport,
				container, false);
		btnOn = (Button) view.findViewById(R.id.btn_clock_on);
		btnOff = (Button) view.findViewById(R.id.btn_clock_off);
		btnSave = (Button) view.findViewById(R.id.btn_setting_save);
		tv_hour = (TextView) view.findViewById(R.id.tv_setting_hour);
		tv_minite = (TextView) view.findViewById(R.id.tv_setting_minite);

		tv_hour.setOnClickListener(this);
		tv_minite.setOnClickListener(this);
		btnOn.setOnClickListener(this);
		btnOff.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		SharedPreferences sp = getActivity().getSharedPreferences("equipment",
				Context.MODE_PRIVATE);
		// Stored as a string, so a non-integer value throws NumberFormatException here; any
		// non-zero value is shown as on.
		blnLight = Integer.parseInt(sp.getString("fsport", "0"));
		if (blnLight == 0) {
			btnOff.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOn.setBackgroundResource(R.drawable.btn_blue_white);
		} else {
			btnOn.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOff.setBackgroundResource(R.drawable.btn_blue_white);
		}
		// These values are shown and later sent as the stored text, without parsing; the defaults
		// are "1" and "5".
		hour = sp.getString("fsporth", "1");
		minite = sp.getString("fsportm", "5");

		tv_hour.setText(hour);
		tv_minite.setText(minite);

		return view;
	}

	/**
	 * Reads the hour, minite and blnLight fields, so onClick must copy hour and minite from the
	 * views before calling it.
	 */
	private void postUpload() {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		// Captured once because the callbacks run later; they use this Activity instead of calling
		// getActivity() again.
		final Activity activity = getActivity();
		SharedPreferences sp = getActivity().getSharedPreferences("equipment",
				Context.MODE_PRIVATE);

		RequestParams rp = new RequestParams();
		// An empty account string is sent when none is stored.
		rp.put("faccount", sp.getString("faccount", ""));
		rp.put("ftype", "1");
		rp.put("fsporth", hour);
		rp.put("fsportm", minite);
		rp.put("fsport", blnLight);
		asyncHttpClient.post(getActivity(),
				"http://www.drp-service.example/drp/device/updateDeviceParams", rp,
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
						// Decoded with the platform default charset, then fid and fdesc are read
						// from it as JSON.
						String content = new String(responseBody);
						try {
							String fid = JSONUtil.getString(content, "fid");
							String fdesc = JSONUtil.getString(content, "fdesc");
							// fid "0" or "2" shows the server's fdesc text and stores nothing; any
							// other fid counts as success.
							if (fid.equals("0") || fid.equals("2")) {
								MsgTools.toast(activity, fdesc, 3000);
							} else {
								MsgTools.toast(activity, "修改成功", 3000);

								// Stored under the same keys onCreateView reads, so reopening the
								// screen shows the saved values; commit() writes synchronously.
								SharedPreferences sp = activity
										.getSharedPreferences("equipment",
												Context.MODE_PRIVATE);
								SharedPreferences.Editor edit = sp.edit();
								edit.putString("fsport", blnLight + "");
								edit.putString("fsporth", hour);
								edit.putString("fsportm", minite);
								edit.commit();
							}
						} catch (Exception e) {
							// Any exception while reading the reply or saving falls back to the
							// generic request error message.
							e.printStackTrace();
							MsgTools.toast(activity,
									activity.getString(R.string.request_error), 3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Unknown host maps to the network error, a socket timeout to the timeout
						// message, and HTTP status errors and everything else to the generic
						// request error.
						if (error instanceof UnknownHostException) {
							MsgTools.toast(
									activity,
									activity.getString(R.string.request_network_error),
									3000);
						} else if (error instanceof HttpResponseException) {
							MsgTools.toast(activity,
									activity.getString(R.string.request_error), 3000);
						} else if (error instanceof SocketTimeoutException) {
							MsgTools.toast(activity,
									activity.getString(R.string.request_timeout), 3000);
						} else {
							MsgTools.toast(activity,
									activity.getString(R.string.request_error), 3000);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_clock_on:
			btnOn.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOff.setBackgroundResource(R.drawable.btn_blue_white);
			blnLight=1;
			break;
		case R.id.btn_clock_off:
			btnOff.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOn.setBackgroundResource(R.drawable.btn_blue_white);
			blnLight=0;
			break;
		case R.id.btn_setting_save:
			// Copying the view text here means the request carries whatever the views show at save
			// time.
			hour = tv_hour.getText().toString();
			
			minite = tv_minite.getText().toString();
			postUpload();

			break;
		case R.id.tv_setting_hour:
			// The dialog is given tv_hour itself, together with the numbers 1, 8 and 2.
			Dialog dialog = new NumberInputDialog(getActivity(), tv_hour, 1, 8,
					2);
			dialog.setTitle("请选择小时：");
			dialog.show();
			break;
		case R.id.tv_setting_minite:

			// The dialog is given tv_minite itself, together with the numbers 1, 5 and 4.
			Dialog dialog2 = new NumberInputDialog(getActivity(), tv_minite, 1,
					5, 4);
			dialog2.setTitle("请选择分钟：");
			dialog2.show();
			break;

		}
	}

}
