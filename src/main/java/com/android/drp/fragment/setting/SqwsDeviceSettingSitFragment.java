/*
 * Edits a device setting made of an on/off flag, a start time, an end time and an interval. These
 * are kept as strings in the "equipment" preferences under "fsit", "fsitstart", "fsitend" and
 * "fsittime". onCreateView loads them into fields and labels. The on/off buttons and two
 * TimePickerDialogs then update the fields, while the interval lives only in its TextView until
 * Save. Save formats both times as four-digit HHMM strings, and postUpload sends them with the
 * flag, interval and account. The preferences are rewritten only when the reply's fid is neither
 * "0" nor "2".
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

public class SqwsDeviceSettingSitFragment extends Fragment implements
		View.OnClickListener {
	private Button btnOn, btnOff, btnSave;
	private TextView tv_time_start,tv_time_end,tv_time_interval;
	/**
	 * Start time as 24-hour hour and minute, seeded from "fsitstart" and changed by the first time
	 * picker.
	 */
	private int hour;
	private int minite;
	/**
	 * End time, seeded from "fsitend" and changed by the second time picker.
	 */
	private int hour2;
	private int minite2;
	/**
	 * 1 after the on button is pressed, 0 after the off button; stored and sent as this number.
	 */
	private int blnLight=0;
	/**
	 * Filled from the interval label on Save; the success callback stores this field, not the
	 * label.
	 */
	private String interval;
	
	public static SqwsDeviceSettingSitFragment newInstance() {
		SqwsDeviceSettingSitFragment fragment = new SqwsDeviceSettingSitFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sqws_device_setting_sit, container, false);
		 btnOn=(Button)view.findViewById(R.id.btn_clock_on);
		 btnOff=(Button)view.findViewById(R.id.btn_clock_off);
		 btnSave=(Button)view.findViewById(R.id.btn_setting_save);
		 tv_time_start=(TextView)view.findViewById(R.id.tv_setting_time_start);	
		 tv_time_end=(TextView)view.findViewById(R.id.tv_setting_time_end);
		 tv_time_interval=(TextView)view.findViewById(R.id.tv_setting_time_minite);
		 

		 tv_time_start.setOnClickListener(this);
		 tv_time_interval.setOnClickListener(this);
		 tv_time_end.setOnClickListener(this);
		 btnOn.setOnClickListener(this);
		 btnOff.setOnClickListener(this);
		 btnSave.setOnClickListener(this);
		 
		 SharedPreferences sp = getActivity().getSharedPreferences("equipment",
					Context.MODE_PRIVATE);
		 
		 // Works because the success handler stores the flag as blnLight+"", i.e. "0" or "1"; a
		 // non-numeric stored value would make parseInt throw.
		 blnLight= Integer.parseInt(sp.getString("fsit", "0"));
		 // Whichever button matches the flag gets the blue background and the other the white one,
		 // the same pairing onClick uses.
		 if (blnLight == 0) {
				btnOff.setBackgroundResource(R.drawable.btn_blue_blue);
				btnOn.setBackgroundResource(R.drawable.btn_blue_white);
			} else {
				btnOn.setBackgroundResource(R.drawable.btn_blue_blue);
				btnOff.setBackgroundResource(R.drawable.btn_blue_white);
			}
		 
		 String strTime=sp.getString("fsitstart", "0800");
		 String strTime2=sp.getString("fsitend", "2000");
		 String strInterval=sp.getString("fsittime", "30");
		 
		 // Stored times must be HHMM strings of at least four digits. For example "0830" gives
		 // hour 8 and minite 30; a shorter string makes substring throw.
		 hour=Integer.parseInt(strTime.substring(0, 2));
		 minite=Integer.parseInt(strTime.substring(2, 4));
		 hour2=Integer.parseInt(strTime2.substring(0, 2));
		 minite2=Integer.parseInt(strTime2.substring(2, 4));
		 // Only the minute is zero-padded for display, so 8:05 shows as "8:05", not "08:05".
		 if(minite<10)
			 tv_time_start.setText(hour + ":" + "0" + minite);
		 else
			 tv_time_start.setText(hour + ":" + minite);
		 
		 if(minite2<10)
			 tv_time_end.setText(hour2 + ":" + "0" + minite2);
		 else
			 tv_time_end.setText(hour2 + ":" + minite2);
		 
		 tv_time_interval.setText(strInterval);

		 return view;
	}

	

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Dialog dialog;
		
		switch (id) {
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
			interval=tv_time_interval.getText().toString();
			
			// Both parts are padded to two digits so the saved string matches the HHMM format
			// parsed in onCreateView. For example hour 9 and minite 5 give "09"+"05" = "0905", and
			// 20:30 gives "2030".
			String strH=""+hour;
			String strM=""+minite;
			String strH2=""+hour2;
			String strM2=""+minite2;
			if(hour<10)
				strH="0"+hour;
			if(minite<10)
				strM="0"+minite;
			if(hour2<10){
				strH2="0"+hour2;
			}
				
			if(minite2<10)
				strM2="0"+minite2;
			postUpload(strH+strM, strH2+strM2);
			break;

		case R.id.tv_setting_time_start:
			// The picker opens on the current fields, and true selects the 24-hour view. Only a
			// confirmed choice reaches onTimeSet, which updates both the label and the fields.
			TimePickerDialog timePickerDialog = new TimePickerDialog(
					getActivity(), new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							if(minute<10)
								tv_time_start.setText(hourOfDay + ":" + "0"
										+ minute);
							else
								tv_time_start.setText(hourOfDay + ":"
										+ minute);
							// Save reads these fields, not the label text, so both must be updated
							// together.
							hour = hourOfDay;
							minite = minute;
						}
					}, hour, minite, true);
			timePickerDialog.show();
			break;
		case R.id.tv_setting_time_end:
			 TimePickerDialog timePickerDialog2 = new TimePickerDialog(
						getActivity(), new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view, int hourOfDay,
									int minute) {
								if(minute<10)
									tv_time_end.setText(hourOfDay + ":"
											+ "0" + minute);
								else
									tv_time_end.setText(hourOfDay + ":"
											+ minute);
								
								// Same pattern as the start time, but for the end fields.
								hour2 = hourOfDay;
								minite2 = minute;
							}
						}, hour2, minite2, true);
			 timePickerDialog2.show();
			break;
		case R.id.tv_setting_time_minite:
			// The dialog is given tv_time_interval; whatever it leaves in that label is what Save
			// sends.
			dialog = new NumberInputDialog(getActivity(), tv_time_interval, 1, 9, 0);
			dialog.setTitle("请选择间隔（小时）：");
			dialog.show();
			break;			
		}
	}
	
	/**
	 * Times arrive already formatted as HHMM, and they are final so the success callback can store
	 * exactly what was sent.
	 */
	private void postUpload(final String timeStart,final String timeEnd) {
		
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		final Activity activity = getActivity();
		SharedPreferences sp = getActivity().getSharedPreferences("equipment",
				Context.MODE_PRIVATE);

		RequestParams rp = new RequestParams();
		rp.put("faccount", sp.getString("faccount", ""));
		rp.put("ftype", "1");
		rp.put("fsitstart", timeStart);
		rp.put("fsitend", timeEnd);
		rp.put("fsittime", interval);
		// Sends the flag as it stands at upload time, which the success handler later stores as a
		// string.
		rp.put("fsit", blnLight);
		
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
						// Decodes the body with the platform default charset before the "fid" and
						// "fdesc" fields are read.
						String content = new String(responseBody);
						String fid;
						String fdesc;
						try {
							fid = JSONUtil.getString(content, "fid");
							fdesc = JSONUtil.getString(content, "fdesc");
							// fid "0" or "2" shows the server's fdesc and keeps the old
							// preferences. Any other fid stores the new values, and any exception
							// thrown while reading the reply shows the generic error.
							if (fid.equals("0")
									|| fid.equals("2")) {
								MsgTools.toast(activity, fdesc,
										3000);
							} else {
								MsgTools.toast(activity,"修改成功",
										3000);
								SharedPreferences sp = activity
										.getSharedPreferences("equipment",
												Context.MODE_PRIVATE);
								SharedPreferences.Editor Editor = sp.edit();
								// Stored in the same string forms that onCreateView parses back.
								Editor.putString("fsit", blnLight+"");
								Editor.putString("fsitstart", timeStart);
								Editor.putString("fsitend", timeEnd);
								Editor.putString("fsittime", interval);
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
						// Maps the error to one of three messages: unknown host, socket timeout,
						// or the generic request error for everything else.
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
