/*
 * Lets the user switch a device update setting on or off and uploads the choice. onCreateView
 * reads the stored fupdate value from the "equipment" preferences and highlights the matching
 * button. The on and off clicks only change blnLight and the highlight, and the save click calls
 * postUpload. The new value is written back to the preferences only when the reply's fid is
 * neither "0" nor "2", so leaving without saving keeps the old stored setting.
 */
package com.android.drp.fragment.setting;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.widget.MsgTools;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

public class SqwsDeviceSettingUpdateFragment extends Fragment implements
		View.OnClickListener {

	private Button btnOn, btnOff,btnSave;
	/**
	 * Holds 0 for off and 1 for on after a button press; this number is both sent and stored on a
	 * successful save.
	 */
	private int blnLight = 0;

	public static SqwsDeviceSettingUpdateFragment newInstance() {
		SqwsDeviceSettingUpdateFragment fragment = new SqwsDeviceSettingUpdateFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sqws_device_setting_update,
				container, false);
		btnOn = (Button) view.findViewById(R.id.btn_update_on);
		btnOff = (Button) view.findViewById(R.id.btn_update_off);
		btnSave = (Button) view.findViewById(R.id.btn_setting_save);

		btnOn.setOnClickListener(this);
		btnOff.setOnClickListener(this);
		btnSave.setOnClickListener(this);

		SharedPreferences sp = getActivity().getSharedPreferences("equipment",
				getActivity().MODE_PRIVATE);
		// Only 0 highlights Off, and any other stored number highlights On; blnLight keeps the
		// parsed number as it is until a button is pressed.
		blnLight = Integer.parseInt(sp.getString("fupdate", "0"));
		if (blnLight == 0) {
			btnOff.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOn.setBackgroundResource(R.drawable.btn_blue_white);
		} else {
			btnOn.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOff.setBackgroundResource(R.drawable.btn_blue_white);
		}

		return view;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Selecting a button only changes the highlight and the value in memory; nothing is sent
		// until save.
		case R.id.btn_update_on:
			btnOn.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOff.setBackgroundResource(R.drawable.btn_blue_white);
			blnLight = 1;
			break;
		case R.id.btn_update_off:
			btnOff.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOn.setBackgroundResource(R.drawable.btn_blue_white);
			blnLight = 0;
			break;
		case R.id.btn_setting_save:// 保存
			postUpload();
			break;
		}
	}

	/**
	 * 发送设置 同时更新本地数值
	 */
	private void postUpload() {
		// 获取账号，再把当前的更新设置发到服务器
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		// Captured once so the response callbacks use this Activity for toasts and preferences
		// instead of calling getActivity() later.
		final Activity activity = getActivity();
		SharedPreferences sp = getActivity().getSharedPreferences("equipment",
				getActivity().MODE_PRIVATE);
		RequestParams rp = new RequestParams();
		rp.put("faccount", sp.getString("faccount", ""));
		rp.put("ftype", "1");
		// Besides the account and type, the request carries only this setting, passed as an int.
		rp.put("fupdate", blnLight);

		asyncHttpClient.post(getActivity(), "http://www.devicehub.example/drp/device/updateDeviceParams", rp,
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
							String fid = JSONUtil.getString(content, "fid");
							String fdesc = JSONUtil.getString(content, "fdesc");
							// A fid of "0" or "2" is a rejection and shows the server's fdesc; any
							// other value saves the setting locally.
							if (fid.equals("0") || fid.equals("2")) {
								MsgTools.toast(activity, fdesc, 3 * 1000);
							} else {
								MsgTools.toast(activity, "修改成功",
										3 * 1000);
								SharedPreferences sp = activity
										.getSharedPreferences("equipment",
												activity.MODE_PRIVATE);
								SharedPreferences.Editor edit = sp.edit();
								// Stored as a string because onCreateView reads it back with
								// Integer.parseInt.
								edit.putString("fupdate", ""+blnLight);
								edit.commit();
							}
						} catch (Exception e) {
							// Any exception while reading the reply or saving ends here, and the
							// stored value stays unchanged.
							e.printStackTrace();
							MsgTools.toast(activity,
									activity.getString(R.string.request_error), 3 * 1000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Unknown-host and timeout errors get their own messages; HTTP status
						// errors and all others share the generic request error.
						if (error instanceof UnknownHostException) { // 传输时发生网络异常
							MsgTools.toast(activity,
									activity.getString(R.string.request_network_error),
									3 * 1000);
						} else if (error instanceof HttpResponseException) {
							MsgTools.toast(activity,
									activity.getString(R.string.request_error), 3 * 1000);
						} else if (error instanceof SocketTimeoutException) { // 传输时连接超时
							MsgTools.toast(activity,
									activity.getString(R.string.request_timeout),
									3 * 1000);
						} else {
							MsgTools.toast(activity,
									activity.getString(R.string.request_error), 3 * 1000);
						}
					}
				});

	}
}
