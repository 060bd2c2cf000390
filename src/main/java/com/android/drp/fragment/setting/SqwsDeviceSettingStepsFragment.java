/*
 * Lets the user edit a step target and a rank value for a device and uploads both in one request.
 * onCreateView fills the step field and the rank label from the "equipment" preferences (keys
 * finfo and fstep). The save click checks the steps, zero-pads them and calls postUpload. Only a
 * reply whose fid is neither "0" nor "2" writes the values back to those preferences, so the
 * stored values stay at the last ones the server accepted.
 */
package com.android.drp.fragment.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 设置目标步数和排名的界面
 */
public class SqwsDeviceSettingStepsFragment extends Fragment implements View.OnClickListener {

	private Button btnSave;
	private EditText et_steps;
	private String strSteps;
	private TextView tv_rank;
	/**
	 * Replaced in onCreateView by the stored fstep value, and again from the rank label on each
	 * valid save.
	 */
	private String strRank="1";

	public static SqwsDeviceSettingStepsFragment newInstance() {
		SqwsDeviceSettingStepsFragment fragment = new SqwsDeviceSettingStepsFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.sqws_device_setting_info,
				container, false);
		btnSave = (Button) view.findViewById(R.id.btn_setting_save);
		btnSave.setOnClickListener(this);
		et_steps = (EditText) view.findViewById(R.id.et_setting_steps);
		
		SharedPreferences sp = getActivity().getSharedPreferences("equipment",
				getActivity().MODE_PRIVATE);
		// Parsing and reformatting drops leading zeros from the stored text, so "02500" shows as
		// "2500"; the cursor then goes to the end of that text.
		int finfoInt= Integer.parseInt(sp.getString("finfo", "0"));
		String finfoStr=String.valueOf(finfoInt);
		et_steps.setText(finfoStr);
		strSteps = sp.getString("finfo", "0");
		et_steps.setSelection(finfoStr.length());
		tv_rank=(TextView) view.findViewById(R.id.tv_setting_rank);
		tv_rank.setOnClickListener(this);
		tv_rank.setText(sp.getString("fstep", "2"));//显示排名数返回值
		strRank=sp.getString("fstep", "2");
		return view;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_setting_save:// 保存
			strSteps = et_steps.getText().toString();
			if ("".equals(strSteps)) {
				strSteps = "0";
			}
			// Rewrites the field without leading zeros, but strSteps keeps the typed text, so the
			// padding below counts its raw length.
			et_steps.setText(""+Integer.parseInt(strSteps));
			// The range is inclusive; values outside it are neither sent nor stored.
			if (Integer.parseInt(strSteps) >= 2000
					&& Integer.parseInt(strSteps) <= 40000) {
				// 步数左侧补零至5位
				int intTemp = 5 - strSteps.length();
				// Example: "3500" has length 4, so one zero is added, giving "03500"; "40000"
				// already has 5 characters and is sent unchanged.
				for (int i = 0; i < intTemp; i++) {
					strSteps = '0' + strSteps;
				}
				// 排名数字符串
				strRank=tv_rank.getText().toString();
				
				// The rank was just read from the label text, so whatever the rank dialog left on
				// screen is what gets sent.
				postUpload();
			} else {
				MsgTools.toast(getActivity(), "目标步数范围 2000~40000", 3 * 1000);
			}

			break;

			case R.id.tv_setting_rank://排名
				// The dialog is handed tv_rank; nothing is uploaded here, and the choice only
				// takes effect on the next save.
				Dialog dialog = new NumberInputDialog(getActivity(),
						tv_rank, 1, 3, 0);
				dialog.setTitle("请选择：");
				dialog.show();
			break;
		}
	}

	/**
	 * 向服务器发送目标步数和排名，成功后更新本地数值
	 */
	private void postUpload() {
		// 获取账号，再把目标步数和排名发到服务器
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		// Captured once so the response callbacks use this Activity for toasts and preferences
		// instead of calling getActivity() later.
		final Activity activity = getActivity();
		SharedPreferences sp = getActivity().getSharedPreferences("equipment",
				getActivity().MODE_PRIVATE);
		RequestParams rp = new RequestParams();
		rp.put("faccount", sp.getString("faccount", ""));
		rp.put("ftype", "1");
		rp.put("finfo", strSteps);
		
		rp.put("fstep", strRank);
		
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
							// A fid of "0" or "2" counts as a rejection and shows the server's
							// fdesc; any other value is treated as accepted.
							if (fid.equals("0") || fid.equals("2")) {
								MsgTools.toast(activity, fdesc, 3 * 1000);
							} else {
								MsgTools.toast(activity, "修改成功",
										3 * 1000);
								SharedPreferences sp = activity
										.getSharedPreferences("equipment",
												activity.MODE_PRIVATE);
								SharedPreferences.Editor edit = sp.edit();
								// Stored as a plain integer string, which strips the upload
								// padding, so "03500" becomes "3500".
								edit.putString("finfo", ""+Integer.parseInt(strSteps));
								edit.putString("fstep", strRank);
								edit.commit();
							}
						} catch (Exception e) {
							// Any exception while reading the reply or saving ends here, and
							// nothing is stored.
							e.printStackTrace();
							MsgTools.toast(activity,
									activity.getString(R.string.request_error), 3 * 1000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Only unknown-host and timeout errors get their own message; HTTP status
						// errors and all other errors share the generic request error.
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
