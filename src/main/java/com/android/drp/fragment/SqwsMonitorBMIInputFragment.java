/*
 * A data-entry screen for height, weight, waistline and date that uploads a BMI record.
 * onCreateView finds each field and wires picker dialogs to them. It defaults the date to today
 * and pre-fills the other fields through initData. The upload button checks the fields and hands
 * them to postUpload. postUpload computes BMI, saves the numbers locally, posts them and reports
 * the server's answer through a loading dialog, toasts or an alert, all sharing the
 * asyncHttpClient and dialog fields.
 */
package com.android.drp.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.android.drp.ui.BMIWaistLineDialog;
import com.android.drp.ui.BMIWeightDialog;
import com.android.drp.fragment.bmi.BloodPressureDialog;
import com.android.drp.widget.MsgTools;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

public class SqwsMonitorBMIInputFragment extends Fragment {
	/**
	 * Keys under which postUpload writes float values to the default SharedPreferences. This store
	 * is separate from the "userInfo" file that initData reads.
	 */
	public static final String HEIGHTSTR = "HeightValue";
	public static final String WEIGHTSTR = "WeightValue";
	public static final String WAISTLINESTR = "WaistlineValue";
	public static final String SEXSTR = "SexValue";

	private TextView mHeight;
	private TextView mWeight;
	private TextView mWaistline;
	/**
	 * Second waistline field, filled by initData from the same stored value as mWaistline. Only
	 * mWaistline is validated and uploaded.
	 */
	private TextView mWaistline1;
	private TextView mDate;
	private Button resetBtn, uploadBtn;
	private AsyncHttpClient asyncHttpClient;
	/**
	 * Loading dialog, created in onStart of each upload and dismissed in onFinish.
	 */
	private Dialog dialog;

	/**
	 * The argument bundle is always empty, so the fragment needs nothing passed in.
	 */
	public static SqwsMonitorBMIInputFragment newInstance() {
		SqwsMonitorBMIInputFragment fragment = new SqwsMonitorBMIInputFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sqws_monitor_bmi_input,
				container, false);
		mHeight = (TextView) view.findViewById(R.id.height);
		mHeight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Height is picked with the same dialog class used for waistline, but it gets only
				// mHeight and no partner view.
				Dialog dialog = new BloodPressureDialog(getActivity(), mHeight,
						null, 4);
				dialog.setTitle("请选择身高：");
				dialog.show();

			}

		});

		mWeight = (TextView) view.findViewById(R.id.weight);

		mWeight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Dialog dialog = new BMIWeightDialog(getActivity(), mWeight);

				dialog.setTitle("请选择体重：");
				dialog.show();
			}

		});

		mWaistline = (TextView) view.findViewById(R.id.waistline);

		mWaistline.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each waistline picker receives both waistline views, so either dialog can reach
				// the other field.
				Dialog dialog = new BloodPressureDialog(getActivity(),
						mWaistline, mWaistline1, 5);
				dialog.setTitle("请选择腰围：（CM）");
				dialog.show();
			}

		});
		mWaistline1 = (TextView) view.findViewById(R.id.waistline1);

		mWaistline1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Dialog dialog = new BMIWaistLineDialog(getActivity(),
						mWaistline1, mWaistline);
				dialog.setTitle("请选择腰围:（尺）");
				dialog.show();

			}

		});
		mDate = (TextView) view.findViewById(R.id.date);
		// cd is final because the date picker listener reads it as the dialog's start date. It
		// stays at the time of view creation, not at the date shown in mDate.
		final Calendar cd = Calendar.getInstance();
		Date date1 = new Date();
		cd.setTime(date1);
		int year = cd.get(Calendar.YEAR);// 获取年份
		int month = cd.get(Calendar.MONTH) + 1;// 获取月份
		int day = cd.get(Calendar.DAY_OF_MONTH);// 获取日期
		String monthStr;
		String dayOfMonthStr;
		// Zero-pads month and day to two digits, e.g. month 3 and day 5 give "03" and "05", so the
		// text matches yyyy-MM-dd.
		if (month >= 1 && month <= 9) {
			monthStr = "0" + String.valueOf(month);
		} else {
			monthStr = String.valueOf(month);
		}
		if (day >= 1 && day <= 9) {
			dayOfMonthStr = "0" + String.valueOf(day);
		} else {
			dayOfMonthStr = String.valueOf(day);
		}
		mDate.setText(new StringBuilder().append(year).append("-")
				.append(monthStr).append("-").append(dayOfMonthStr));
		mDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				DatePickerDialog dialog = new DatePickerDialog(getActivity(),
						new OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// DatePicker months are zero-based like Calendar.MONTH, so 1 is
								// added before padding.
								int month = monthOfYear + 1;
								String monthStr;
								String dayOfMonthStr;
								if (month >= 1 && month <= 9) {
									monthStr = "0" + String.valueOf(month);
								} else {
									monthStr = String.valueOf(month);
								}
								if (dayOfMonth >= 1 && dayOfMonth <= 9) {
									dayOfMonthStr = "0"
											+ String.valueOf(dayOfMonth);
								} else {
									dayOfMonthStr = String.valueOf(dayOfMonth);
								}

								mDate.setText(new StringBuilder().append(year)
										.append("-").append(monthStr)
										.append("-").append(dayOfMonthStr));
							}
						}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH),
						cd.get(Calendar.DAY_OF_MONTH));
				DatePicker datePicker = dialog.getDatePicker();
				// Formatting today as yyyy-MM-dd and parsing it back drops the time of day. The
				// max date is then midnight today, so future days cannot be picked.
				String date = DateUtil.format(new Date(), "yyyy-MM-dd");
				datePicker.setMaxDate(DateUtil.parse(date, "yyyy-MM-dd")
						.getTime());
				dialog.show();
			}
		});

		resetBtn = (Button) view.findViewById(R.id.resetBtn);

		resetBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the date too, so after a reset the upload is refused until a date is
				// picked again.
				mHeight.setText("");
				mWeight.setText("");
				mWaistline.setText("");
				mWaistline1.setText("");
				mDate.setText("");

			}

		});

		uploadBtn = (Button) view.findViewById(R.id.uploadBtn);
		uploadBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String mHeightStr = mHeight.getText().toString();
				String mWeightStr = mWeight.getText().toString();
				String mWaistlineStr = mWaistline.getText().toString();
				String dateStr = mDate.getText().toString();

				// Fields are checked in the order height, weight, date, waistline. Only the first
				// empty one gets a toast, and the upload starts only when all four are filled.
				if (StringUtils.isEmpty(mHeightStr)) {
					MsgTools.toast(getActivity(), "请输入身高", 2300);

				} else if (StringUtils.isEmpty(mWeightStr)) {
					MsgTools.toast(getActivity(), "请输入体重", 2300);

				} else if (StringUtils.isEmpty(dateStr)) {
					MsgTools.toast(getActivity(), "请输入日期", 2300);
				} else if (StringUtils.isEmpty(mWaistlineStr)) {
					MsgTools.toast(getActivity(), "请输入腰围", 2300);
				} else {
					postUpload(mHeightStr, mWeightStr, mWaistlineStr, dateStr);
				}
			}

		});

		// Runs after every field has been looked up, so the null guard in initData passes on this
		// path.
		initData();
		return view;
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Returns without reading preferences if any field view is not yet bound.
		if (mHeight == null || mWeight == null || mWaistline == null
				|| mWaistline1 == null) {
			return;
		}
		// Height and weight are copied as stored, and a missing key sets empty text. The waistline
		// fields are filled only when a non-empty value exists.
		SharedPreferences sp = this.getActivity().getSharedPreferences(
				"userInfo", Context.MODE_PRIVATE);
		String height = sp.getString("fheight", null);// 身高
		String weight = sp.getString("fweight", null);// 体重
		String wc = sp.getString("fwc", null);// 腰围
		mHeight.setText(height);
		mWeight.setText(weight);
		if (!StringUtils.isEmpty(wc)) {
			mWaistline.setText(wc);// 腰围--厘米
			// wc must be numeric text. It is rounded to a whole number, divided by 33.33 and
			// raised by 0.05. For example "80" gives 80 / 33.33 + 0.05 ≈ 2.45, shown as "2.5". A
			// result below 1.0, such as 0.95 from "30", is always shown as "1.0".
			int number = Math.round(Float.parseFloat(wc));
			float waistLine = number / 33.33F + 0.05F;
			DecimalFormat decimalFormat = new DecimalFormat(".0");
			if (waistLine < 1.0) {
				mWaistline1.setText("1.0");
			} else {
				mWaistline1.setText(decimalFormat.format(waistLine));
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 上传数据
	 */
	private void postUpload(final String mHeightStr, String mWeightStr,
			String mWaistlineStr, String dateStr) {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		
		// Height is entered in centimetres and turned into metres. For example 170 and 65 give 65
		// / (1.7 × 1.7) ≈ 22.49, formatted "22.5" with one decimal and at least one integer digit.
		float height = (float) (Float.valueOf(mHeightStr) / 100.0);
		float weight = (float) (Float.valueOf(mWeightStr) / 1.0);
		float bmi = (float) (weight / (height * height));
		DecimalFormat fnum = new DecimalFormat("##0.0");
		final String mBMIStr = fnum.format(bmi);

		SharedPreferences perference = PreferenceManager
				.getDefaultSharedPreferences(getActivity());

		// Height and waistline are stored as entered, and weight as the parsed float. commit
		// writes synchronously before the request is sent.
		Editor editor = perference.edit();
		editor.putFloat(HEIGHTSTR, Float.valueOf(mHeightStr));
		editor.putFloat(WEIGHTSTR, weight);
		editor.putFloat(WAISTLINESTR, Float.valueOf(mWaistlineStr));
		editor.commit();

		// The account comes from the user bean held by the application object. The numbers are
		// sent as the entered text, with the BMI as the formatted string.
		rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		rp.put("fheight", mHeightStr);
		rp.put("fweight", mWeightStr);
		rp.put("fwc", mWaistlineStr);
		rp.put("fbmi", mBMIStr);
		rp.put("fdate", dateStr);
		System.out.println(rp.toString());
		// A fresh client is made for each upload and kept in the field, so onDestroy and the
		// loading dialog cancel this latest request.
		asyncHttpClient.post(getActivity(),
				"http://www.monitor.example/drp/doctor/uploadDataBmi", rp,
				new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// The dialog is cancelable, and any dismissal, whether by back press or by
				// onFinish, calls cancelRequests for this activity.
				dialog = new Dialog(getActivity(), R.style.mystyle);
				dialog.setContentView(R.layout.loading_dialog);
				dialog.setCancelable(true);
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						asyncHttpClient.cancelRequests(getActivity(), true);
					}
				});
				dialog.show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Dismisses the loading dialog after success or failure, which also fires the
				// dismiss listener set in onStart.
				dialog.dismiss();
			}

			@Override
			@SuppressLint("NewApi")
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String s = new String(responseBody);
				String fid = JSONUtil.getString(s, "fid");
				try {
					// A fid of "0" or "2" is treated as a failed upload. Any other value shows the
					// computed BMI in a confirmation alert. An exception while building the alert
					// becomes a generic request-error toast.
					if ("0".equals(fid) || "2".equals(fid)) {
						showToast(R.string.upload_error);
					} else {
						AlertDialog alertDialog = new AlertDialog.Builder(
								getActivity(), AlertDialog.THEME_HOLO_LIGHT)
								.setIcon(null).setMessage("上传成功 BMI = " + mBMIStr)
								.setTitle(R.string.prompt)
								.setPositiveButton(R.string.alert_dialog_ok,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												dialog.dismiss();
											}
										}).create();
						alertDialog.show();

					}
				} catch (Exception e) {
					showToast(R.string.request_error);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Maps the failure type to a message. An unknown host means no network, and a
				// socket timeout gets its own text. HTTP errors and all other errors share the
				// generic request error.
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
		// Callbacks can arrive after the fragment is detached, when getString and getActivity
		// cannot be used, so the toast is skipped then.
		if (isAdded()) {
			MsgTools.toast(getActivity(), getString(resId), 3000);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any upload still running so its callbacks do not touch a destroyed fragment. The
		// null check covers screens where no upload was ever started.
		if (asyncHttpClient != null) {
			asyncHttpClient.cancelRequests(getActivity(), true);
		}
	}

	public ApplicationController getContext() {
		// Casts the activity's application context, so the app's application class must be
		// ApplicationController. This method is called by postUpload to read the user bean.
		return (ApplicationController) getActivity()
				.getApplicationContext();
	}

}
