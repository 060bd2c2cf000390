/*
 * Lets the user view and edit a sleep-period setting for a device: an on/off flag, a start and end
 * time of day, and an interval, all kept in the "equipment" SharedPreferences. onCreateView loads
 * the stored values into the buttons and text views and into the fields hour, minite, hour2,
 * minite2 and blnLight. The click handler then changes those fields through time pickers and the
 * two toggle buttons. Saving formats both times as four-digit HHMM strings and posts them with the
 * interval through postUpload. The sent values are written back to the preferences only when the
 * reply's fid is neither "0" nor "2", so the next onCreateView shows them.
 */
package com.android.drp.fragment.setting;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import android.widget.TimePicker;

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

public class SqwsDeviceSettingSleepFragment extends Fragment implements
		OnClickListener {
	private Button btnOn, btnOff, btnSave;
	private TextView tv_time_start, tv_time_end, tv_time_interval;
	/**
	 * Start time (hour, minite) and end time (hour2, minite2) in 24-hour form; set from
	 * preferences in onCreateView and replaced only when a time picker is confirmed.
	 */
	private int hour, hour2, minite, minite2;
	/**
	 * Interval text copied from tv_time_interval when save is pressed; postUpload sends it and its
	 * success callback stores it.
	 */
	private String interval;
	/**
	 * On/off flag: 1 after the on button, 0 after the off button; it decides which button gets the
	 * blue background.
	 */
	private int blnLight = 0;

	/**
	 * Attaches an empty argument Bundle; nothing in this class reads arguments.
	 */
	public static SqwsDeviceSettingSleepFragment newInstance() {
		SqwsDeviceSettingSleepFragment fragment = new SqwsDeviceSettingSleepFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	public SqwsDeviceSettingSleepFragment() {

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sqws_device_setting_sleep,
				container, false);
		btnOn = (Button) view.findViewById(R.id.btn_clock_on);
		btnOff = (Button) view.findViewById(R.id.btn_clock_off);
		btnSave = (Button) view.findViewById(R.id.btn_setting_save);
		tv_time_start = (TextView) view.findViewById(R.id.tv_setting_time_start);
		tv_time_end = (TextView) view.findViewById(R.id.tv_setting_time_end);
		tv_time_interval = (TextView) view
				.findViewById(R.id.tv_setting_time_minite);

		tv_time_start.setOnClickListener(this);
		tv_time_interval.setOnClickListener(this);
		tv_time_end.setOnClickListener(this);
		btnOn.setOnClickListener(this);
		btnOff.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		SharedPreferences sp = getActivity().getSharedPreferences("equipment",
				Context.MODE_PRIVATE);
		// The flag is stored as a string, so a stored value that is not an integer throws
		// NumberFormatException here; any non-zero value is shown as on.
		blnLight = Integer.parseInt(sp.getString("fsleepset", "0"));
		if (blnLight == 0) {
			btnOff.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOn.setBackgroundResource(R.drawable.btn_blue_white);
		} else {
			btnOn.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOff.setBackgroundResource(R.drawable.btn_blue_white);
		}
		// Times are stored as HHMM strings, and the substrings below need at least four
		// characters; the default "0800" gives hour2 = 8 and minite2 = 0.
		String strTime = sp.getString("fsleepstart", "2100");
		String strTime2 = sp.getString("fsleepend", "0800");
		String strInterval = sp.getString("fsleeptest", "30");
		hour = Integer.parseInt(strTime.substring(0, 2));
		minite = Integer.parseInt(strTime.substring(2, 4));

		hour2 = Integer.parseInt(strTime2.substring(0, 2));
		minite2 = Integer.parseInt(strTime2.substring(2, 4));
		// Only the minute is zero-padded for display, so "0800" shows as "8:00" and "2105" as
		// "21:05".
		if (minite < 10) {
			tv_time_start.setText(hour + ":0" + minite);
		} else {
			tv_time_start.setText(hour + ":" + minite);
		}

		if (minite2 < 10) {
			tv_time_end.setText(hour2 + ":0" + minite2);
		} else {
			tv_time_end.setText(hour2 + ":" + minite2);
		}
		// The interval is shown as the stored text, without parsing.
		tv_time_interval.setText(strInterval);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_clock_on:
			btnOn.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOff.setBackgroundResource(R.drawable.btn_blue_white);
			blnLight = 1;
			break;
		case R.id.btn_clock_off:
			btnOff.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOn.setBackgroundResource(R.drawable.btn_blue_white);
			blnLight = 0;
			break;
		case R.id.btn_setting_save:
			// Read from the view at save time, so the request carries whatever text the view holds
			// at that moment.
			interval = tv_time_interval.getText().toString();
			// Hour and minute are both padded to two digits so the server gets HHMM; hour 8 and
			// minite 5 become "0805", the same format onCreateView parses back.
			String strH = hour + "", strM = minite + "";
			if (hour < 10) {
				strH = "0" + hour;
			}
			if (minite < 10) {
				strM = "0" + minite;
			}

			String strH2 = hour2 + "", strM2 = minite2 + "";
			if (hour2 < 10) {
				strH2 = "0" + hour2;
			}
			if (minite2 < 10) {
				strM2 = "0" + minite2;
			}
			postUpload(strH + strM, strH2 + strM2);
			break;
		case R.id.tv_setting_time_start:

			// Opens at the current start time in 24-hour mode (last argument true); cancelling the
			// picker leaves hour and minite unchanged.
			TimePickerDialog timePickerDialog = new TimePickerDialog(
					getActivity(), new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							if (minute < 10) {
								tv_time_start.setText(hourOfDay + ":0"
										+ minute);
							} else {
								tv_time_start.setText(hourOfDay + ":" + minute);
							}
							hour = hourOfDay;
							minite = minute;
						}
					}, hour, minite, true);
			timePickerDialog.show();

			break;
		case R.id.tv_setting_time_end:
			// Same as the start picker, but for the end time held in hour2 and minite2.
			TimePickerDialog timePickerDialog2 = new TimePickerDialog(
					getActivity(), new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							if (minute < 10) {
								tv_time_end.setText(hourOfDay + ":0" + minute);
							} else {
								tv_time_end.setText(hourOfDay + ":" + minute);
							}
							hour2 = hourOfDay;
							minite2 = minute;
						}
					}, hour2, minite2, true);
			timePickerDialog2.show();
			break;
		case R.id.tv_setting_time_minite:
			// The dialog is given the interval view itself, together with the numbers 1, 60 and
			// 29.
			Dialog dialog = new NumberInputDialog(getActivity(),
					tv_time_interval, 1, 60, 29);
			dialog.setTitle("请选择间隔（分钟）：");
			dialog.show();
			break;

		}
	}

	/**
	 * timeStart and timeEnd are final so the response callback stores exactly the strings that
	 * were sent.
	 */
	private void postUpload(final String timeStart, final String timeEnd) {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		// Captured once because the callbacks run later; they use this Activity instead of calling
		// getActivity() again.
		final Activity activity = getActivity();
		SharedPreferences sp = getActivity().getSharedPreferences("equipment",
				Context.MODE_PRIVATE);

		RequestParams rp = new RequestParams();
		// The account comes from the same preferences file; an empty string is sent when none is
		// stored.
		rp.put("faccount", sp.getString("faccount", ""));
		rp.put("ftype", "1");
		rp.put("fsleepstart", timeStart);
		rp.put("fsleepend", timeEnd);
		rp.put("fsleeptest", interval);
		rp.put("fsleepset", blnLight);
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
						// The body is decoded with the platform default charset before fid and
						// fdesc are read from it as JSON.
						String content = new String(responseBody);
						try {
							String fid = JSONUtil.getString(content, "fid");
							String fdesc = JSONUtil.getString(content, "fdesc");
							// fid "0" or "2" shows the server's own fdesc text and leaves the
							// preferences untouched; any other fid counts as success.
							if (fid.equals("0") || fid.equals("2")) {
								MsgTools.toast(activity, fdesc, 3000);
							} else {
								MsgTools.toast(activity, "修改成功", 3000);
								// Saving under the keys onCreateView reads keeps the screen in
								// step with the server; commit() writes synchronously.
								SharedPreferences sp = activity
										.getSharedPreferences("equipment",
												Context.MODE_PRIVATE);
								SharedPreferences.Editor edit = sp.edit();
								edit.putString("fsleepset",blnLight+"");
								edit.putString("fsleepstart", timeStart);
								edit.putString("fsleepend", timeEnd);
								edit.putString("fsleeptest", interval);
								edit.commit();
							}
						} catch (Exception e) {
							// Any exception while reading the reply or saving, such as a body that
							// is not JSON, falls back to the generic request error message.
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
}
