/*
 * Records one heart-rate reading by hand, together with a blood-oxygen value and a date, and
 * uploads it. Tapping the heart-rate field opens a BloodHeartRateDialog that is handed both the
 * heart-rate and fzdxlbfb views. The date field starts at today as yyyy-MM-dd, and a date picker
 * that stops at today can replace it. Upload checks that all three fields are filled, then
 * postUpload posts them with the user's account and a stored preference. A loading dialog covers
 * the request, and the reply's "fid" decides between a failure toast and a success alert. A
 * separate button opens SingleFragmentActivity with the "device" action.
 */
package com.android.drp.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.util.DateUtil;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.BloodHeartRateDialog;
import com.android.drp.ui.SingleFragmentActivity;
import com.android.drp.widget.MsgTools;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

/**
 * 功能：手动录入心率值。
 */
public class SqwsMonitorHeartRateInputFragment extends Fragment {

	// 血氧饱和度
	private TextView fxybhdCt;
	/**
	 * Filled through the heart-rate dialog together with fxlCt; in the layout it is found under
	 * the id fzdxlfb.
	 */
	private TextView fzdxlbfb;
	// 心率
	private TextView fxlCt;
	// 日期
	private TextView date;
	// 重置按钮
	private Button resetBtn;
	// 上传按钮
	private Button uploadBtn;
	// 提交等待对话框
	private Dialog dialog;
	// 异步请求
	private AsyncHttpClient asyncHttpClient;

	// 传入的用户账号标识
	private String account;

	// 绑定设备按钮
	private Button bindDeviceBtn;

	public SqwsMonitorHeartRateInputFragment() {
	}

	/**
	 * Use this factory method to create a new instance of this fragment.
	 * 
	 * @return A new instance of fragment SqwsMonitorHeartRateInputFragment.
	 */
	public static SqwsMonitorHeartRateInputFragment newInstance() {
		SqwsMonitorHeartRateInputFragment fragment = new SqwsMonitorHeartRateInputFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 使用传入的账号。
	 * 
	 * @param account 用户账号
	 * @return A new instance of fragment SqwsMonitorHeartRateInputFragment.
	 */
	public static SqwsMonitorHeartRateInputFragment newInstance(String account) {
		SqwsMonitorHeartRateInputFragment fragment = new SqwsMonitorHeartRateInputFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		fragment.account = account;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.sqws_monitor_heart_rate_input,
				container, false);

		// 血氧饱和度
		fxybhdCt = (TextView) rootView.findViewById(R.id.fxybhdCt);

		fzdxlbfb = (TextView) rootView.findViewById(R.id.fzdxlfb);

		// 心率
		fxlCt = (TextView) rootView.findViewById(R.id.fxlCt);
		fxlCt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Upload later reads fxlCt's text, so whatever this dialog leaves in that view is
				// what gets sent as fxl.
				Dialog dialog = new BloodHeartRateDialog(getActivity(), fxlCt,
						fzdxlbfb, 1);
				dialog.setTitle("心  率：");
				dialog.show();
			}
		});

		// 日期
		date = (TextView) rootView.findViewById(R.id.date);
		// cd captures the moment the view was built, and the date picker opens at this date, not
		// at whatever date the field currently shows.
		Calendar cd = Calendar.getInstance();
		Date d = new Date();
		cd.setTime(d);
		// 获得现在的年
		int fullYear = cd.get(Calendar.YEAR);
		// 获得现在的月(月份是从0-11,因此+1)
		int month = cd.get(Calendar.MONTH) + 1;
		// 获得现在的日
		int date_int = cd.get(Calendar.DAY_OF_MONTH);

		String monthStr;
		// Pads to two digits: month 3 becomes "03" and day 5 becomes "05", giving a yyyy-MM-dd
		// string.
		if (month >= 1 && month <= 9) {
			monthStr = "0" + String.valueOf(month);
		} else {
			monthStr = String.valueOf(month);
		}
		String dateStr;
		if (date_int >= 1 && date_int <= 9) {
			dateStr = "0" + String.valueOf(date_int);
		} else {
			dateStr = String.valueOf(date_int);
		}

		date.setText(String.valueOf(fullYear) + "-" + monthStr + "-" + dateStr);
		date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog = new DatePickerDialog(getActivity(),
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								String monthStr;
								// DatePicker months run from 0 to 11, so 1 is added before
								// padding: monthOfYear 0 becomes "01" and 11 becomes "12".
								if (monthOfYear + 1 >= 1
										&& monthOfYear + 1 <= 9) {
									monthStr = "0"
											+ String.valueOf(monthOfYear + 1);
								} else {
									monthStr = String
											.valueOf(monthOfYear + 1);
								}
								String dateStr;
								if (dayOfMonth >= 1 && dayOfMonth <= 9) {
									dateStr = "0" + String.valueOf(dayOfMonth);
								} else {
									dateStr = String.valueOf(dayOfMonth);
								}

								date.setText(String.valueOf(year) + "-"
										+ monthStr + "-" + dateStr);
							}
						}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH),
						cd.get(Calendar.DAY_OF_MONTH));

				// 获取日期选择控件
				DatePicker dp = dialog.getDatePicker();
				// 最大可选日期为今天
				dp.setMaxDate(DateUtil.parse(
						DateUtil.format(new Date(), "yyyy-MM-dd"),
						"yyyy-MM-dd").getTime());
				// The picker's maximum, set just above, is today cut to midnight by formatting
				// then parsing, so no later day can be chosen.
				dialog.show();
			}
		});
		// 重置
		resetBtn = (Button) rootView.findViewById(R.id.resetBtn);
		resetBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reset puts "0" in blood oxygen, which passes the non-empty check, but leaves
				// heart rate and date empty, so upload stays blocked until both are filled again.
				fxybhdCt.setText("0");
				fxlCt.setText("");
				date.setText("");
			}
		});

		// 上传
		uploadBtn = (Button) rootView.findViewById(R.id.uploadBtn);
		uploadBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String fxybhdCtStr = fxybhdCt.getText().toString();
				String fxlCtStr = fxlCt.getText().toString();
				String dateStr = date.getText().toString();

				// Checks run in this order and only the first empty field is reported; values are
				// checked for emptiness only, not for range or number format.
				if (StringUtils.isEmpty(fxybhdCtStr)) {
					MsgTools.toast(getActivity(), "请输入血氧值",
							2300);
				} else if (StringUtils.isEmpty(fxlCtStr)) {
					MsgTools.toast(getActivity(), "请输入心率值",
							2300);
				} else if (StringUtils.isEmpty(dateStr)) {
					MsgTools.toast(getActivity(), "请输入日期",
							2300);
				} else {
					postUpload(fxybhdCtStr, fxlCtStr, dateStr);
				}
			}
		});
		
		//绑定设备
		bindDeviceBtn = (Button) rootView.findViewById(R.id.btn_bindDevice);
		bindDeviceBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent deviceIntent = new Intent(getActivity(),
						SingleFragmentActivity.class);
				deviceIntent.putExtra("action", "device");
				getActivity().startActivity(deviceIntent);
			}
		});

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	/**
	 * 上传
	 */
	private void postUpload(String fxybhdCtStr,
			String fxlCtStr, String dateStr) {
		// 异步请求
		asyncHttpClient = new AsyncHttpClient();

		// asyncHttpClient is replaced on every upload, so onDestroy and the dismiss listener
		// cancel through the most recent client.
		RequestParams rp = new RequestParams();

		// Reads the "userInfo" preferences in mode 0 (private); the "fage" entry is sent as
		// fbdate, or an empty string if it is absent.
		SharedPreferences pref = getContext().getSharedPreferences(
				"userInfo", 0);

		// For uploads, faccount always comes from the logged-in user's bean.
		rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		rp.put("fxybhd", fxybhdCtStr);
		rp.put("fxl", fxlCtStr);
		rp.put("fdate", dateStr);
		rp.put("fbdate", pref.getString("fage", ""));

		System.out.println(rp.toString());
		asyncHttpClient.post(getActivity(), "https://www.health-server.example/drp/patient/uploadDataHr", rp,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						// A fresh cancelable loading dialog is built for each request; dismissing
						// it, by back press or by onFinish, cancels this activity's requests.
						dialog = new Dialog(getActivity(), R.style.mystyle);
						dialog.setContentView(R.layout.loading_dialog);
						dialog.setCancelable(true);
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

							@Override
							public void onDismiss(DialogInterface dialog) {
								asyncHttpClient.cancelRequests(getActivity(),
										true);
							}
						});
						dialog.show();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Dismissing here also fires the onDismiss cancel, but by this point the
						// request has already completed.
						dialog.dismiss();
					}

					@Override
					@SuppressLint("NewApi")
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String result = new String(responseBody);

						// The reply's "fid" decides the outcome: "0" or "2" means the upload
						// failed, and any other value is shown as success.
						String code = JSONUtil.getString(result, "fid");

						try {
							if ("0".equals(code) || "2".equals(code)) {
								MsgTools.toast(getActivity(), "上传失败",
										3000);
							} else {
								new AlertDialog.Builder(getActivity(),
										AlertDialog.THEME_HOLO_LIGHT)
										.setIcon(null)
										.setMessage("上传成功")
										.setTitle(R.string.prompt)
										.setPositiveButton(
												R.string.alert_dialog_ok,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int whichButton) {
														// After OK, blood oxygen goes back to "0" and heart
														// rate is cleared, while the date is kept for
														// another reading on the same day.
														fxybhdCt.setText("0");
														fxlCt.setText("");
														dialog.dismiss();
													}
												}).create().show();
							}
						} catch (Exception e) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_error),
									3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Same mapping as the history screen: unknown host gives the network
						// message, a timeout gives the timeout message, and anything else gives
						// the generic error.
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
			// The client is only non-null once an upload has started; this cancels that activity's
			// pending requests.
			asyncHttpClient.cancelRequests(getActivity(), true);
		}
	}

	public ApplicationController getContext() {
		// The cast requires the app's Application object to be an ApplicationController.
		return (ApplicationController) getActivity().getApplicationContext();
	}
}
