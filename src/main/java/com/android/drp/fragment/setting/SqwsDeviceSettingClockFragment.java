/*
 * Lets the user edit three clock entries, each an hour:minute time plus an on/off flag, and posts
 * all three together to a device-parameter endpoint. onCreateView fills the per-group fields and
 * views from the "equipment" SharedPreferences, and onClick changes those fields as the buttons
 * and time pickers are used. The save button formats the times and calls postUpload. The same
 * values are written back to the preferences only when the server reply is accepted, so the next
 * onCreateView shows what the server took. onCreateView must run before any click, since it
 * assigns every view and registers this fragment as their listener.
 */
package com.android.drp.fragment.setting;

import android.app.Activity;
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
import com.android.drp.widget.MsgTools;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

public class SqwsDeviceSettingClockFragment extends Fragment implements View.OnClickListener  {

    
	/**
	 * Dispatches on the clicked view id. The three groups are handled by parallel cases that touch
	 * only their own buttons, label and fields, and nothing is sent until the save button is
	 * pressed.
	 */
	@Override
	public void onClick(View arg0) {
		int res_id=arg0.getId();
		switch (res_id) {
		// Highlights the pressed button, resets its partner, and records 1 for on or 0 for off,
		// leaving the other groups untouched.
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
		case R.id.tv_setting_clock_time:
			// Opens in 24-hour mode at the group's current hour and minute. Picking a time updates
			// only the label and the fields, not the preferences.
			TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener()  
	        {  
	            @Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute)   
	            {  
	        		// Only the minute is zero-padded for display, so 8 hours and 5 minutes shows
	        		// as "8:05".
	        		if(minute<10){
	        			tv_time.setText(""+hourOfDay+":0"+minute);
	        		}else{
	        			tv_time.setText(""+hourOfDay+":"+minute);
	        		}
	        		hour=hourOfDay;
	        		minite=minute;
	            }  
	        }, hour, minite, true);  
	        timePickerDialog.show(); 
			break;
		case R.id.btn_clock_on2:
			btnOn2.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOff2.setBackgroundResource(R.drawable.btn_blue_white);
			blnLight2=1;
			break;
		case R.id.btn_clock_off2:
			btnOff2.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOn2.setBackgroundResource(R.drawable.btn_blue_white);
			blnLight2=0;
			break;
		case R.id.tv_setting_clock_time2:
			TimePickerDialog timePickerDialog2 = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener()  
	        {  
	            @Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute)   
	            {  
	        		if(minute<10){
	        			tv_time2.setText(""+hourOfDay+":0"+minute);
	        		}else{
	        			tv_time2.setText(""+hourOfDay+":"+minute);
	        		}
	        		hour2=hourOfDay;
	        		minite2=minute;
	            }  
	        }, hour2, minite2, true);  
	        timePickerDialog2.show(); 
			break;
		case R.id.btn_clock_on3:
			btnOn3.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOff3.setBackgroundResource(R.drawable.btn_blue_white);
			blnLight3=1;
			break;
		case R.id.btn_clock_off3:
			btnOff3.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOn3.setBackgroundResource(R.drawable.btn_blue_white);
			blnLight3=0;
			break;
		case R.id.tv_setting_clock_time3:
			TimePickerDialog timePickerDialog3 = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener()  
	        {  
	            @Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute)   
	            {  
	        		if(minute<10){
	        			tv_time3.setText(""+hourOfDay+":0"+minute);
	        		}else{
	        			tv_time3.setText(""+hourOfDay+":"+minute);
	        		}
	        		hour3=hourOfDay;
	        		minite3=minute;
	            }  
	        }, hour3, minite3, true);  
	        timePickerDialog3.show(); 
			break;
		// Builds each time as four digits by zero-padding both parts: hour 8 and minute 5 give
		// "08"+"05" = "0805". This is the same layout that onCreateView parses back with
		// substring(0,2) and substring(2,4).
		case R.id.btn_setting_save:
			String strH=""+hour;
			String strM=""+minite;
			if(hour<10){
				strH="0"+hour;
			}
			if(minite<10){
				strM="0"+minite;
			}
			String strH2=""+hour2;
			String strM2=""+minite2;
			if(hour2<10){
				strH2="0"+hour2;
			}
			if(minite2<10){
				strM2="0"+minite2;
			}
			String strH3=""+hour3;
			String strM3=""+minite3;
			if(hour3<10){
				strH3="0"+hour3;
			}
			if(minite3<10){
				strM3="0"+minite3;
			}
			postUpload(strH+strM,strH2+strM2,strH3+strM3);
			
			break;
		default:
			break;
		}
		
	}
    /**
     * Factory that attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static SqwsDeviceSettingClockFragment newInstance(){
    	SqwsDeviceSettingClockFragment f = new SqwsDeviceSettingClockFragment();
        Bundle args=new Bundle();
        f.setArguments(args);
        return f;
    }
    private Button btnOn;
    private Button btnOff;
    private Button btnSave;
    private TextView tv_time;
    /**
     * 1 means the group is switched on and 0 off. It is set from the stored "fclockset" string and
     * sent under that key.
     */
    private int blnLight=0;
    /**
     * These initial zeros are overwritten in onCreateView from the stored time.
     */
    private int hour=0;//小时
    private int minite=0;//分钟
    
    private Button btnOn2;
    private Button btnOff2;
    private TextView tv_time2;
    private int blnLight2=0;
    private int hour2=0;//小时
    private int minite2=0;//分钟
    
    private Button btnOn3;
    private Button btnOff3;
    private TextView tv_time3;
    private int blnLight3=0;
    private int hour3=0;//小时
    private int minite3=0;//分钟
    
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.sqws_device_setting_clock,container, false);
		btnOn=(Button)v.findViewById(R.id.btn_clock_on);
		btnOff=(Button)v.findViewById(R.id.btn_clock_off);
		btnSave=(Button)v.findViewById(R.id.btn_setting_save);
		tv_time=(TextView)v.findViewById(R.id.tv_setting_clock_time);
		tv_time.setOnClickListener(this);
		btnOn.setOnClickListener(this);
		btnOff.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		
		btnOn2=(Button)v.findViewById(R.id.btn_clock_on2);
		btnOff2=(Button)v.findViewById(R.id.btn_clock_off2);
		tv_time2=(TextView)v.findViewById(R.id.tv_setting_clock_time2);
		tv_time2.setOnClickListener(this);
		btnOn2.setOnClickListener(this);
		btnOff2.setOnClickListener(this);
		
		btnOn3=(Button)v.findViewById(R.id.btn_clock_on3);
		btnOff3=(Button)v.findViewById(R.id.btn_clock_off3);
		tv_time3=(TextView)v.findViewById(R.id.tv_setting_clock_time3);
		tv_time3.setOnClickListener(this);
		btnOn3.setOnClickListener(this);
		btnOff3.setOnClickListener(this);
		
		
		// Each stored time must hold at least four digits in HHMM form. The default "0830" parses
		// to hour 8 and minute 30, while a shorter or non-numeric value would throw from substring
		// or parseInt.
		SharedPreferences sp = getActivity().getSharedPreferences("equipment",Context.MODE_PRIVATE);
		//第一组时间
		String strTime=sp.getString("fclock", "0830");
		hour=Integer.parseInt(strTime.substring(0, 2));
		minite=Integer.parseInt(strTime.substring(2,4));
		if(minite<10){
			tv_time.setText(""+hour+":0"+minite);
		}else{
			tv_time.setText(""+hour+":"+minite);
		}
		// Any stored value other than "0" selects the on button.
		blnLight=Integer.parseInt(sp.getString("fclockset","0"));
		if(blnLight==0){
			btnOff.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOn.setBackgroundResource(R.drawable.btn_blue_white);
		}else{
			btnOn.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOff.setBackgroundResource(R.drawable.btn_blue_white);
		}
		//第二组时间
		String strTime2=sp.getString("fclock2", "0830");
		hour2=Integer.parseInt(strTime2.substring(0, 2));
		minite2=Integer.parseInt(strTime2.substring(2,4));
		if(minite2<10){
			tv_time2.setText(""+hour2+":0"+minite2);
		}else{
			tv_time2.setText(""+hour2+":"+minite2);
		}
		blnLight2=Integer.parseInt(sp.getString("fclockset2","0"));

		if(blnLight2==0){
			btnOff2.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOn2.setBackgroundResource(R.drawable.btn_blue_white);
		}else{
			btnOn2.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOff2.setBackgroundResource(R.drawable.btn_blue_white);
		}
		
		//第三组时间
		String strTime3=sp.getString("fclock3", "0830");
		hour3=Integer.parseInt(strTime3.substring(0, 2));
		minite3=Integer.parseInt(strTime3.substring(2,4));
		if(minite3<10){
			tv_time3.setText(""+hour3+":0"+minite3);
		}else{
			tv_time3.setText(""+hour3+":"+minite3);
		}
		blnLight3=Integer.parseInt(sp.getString("fclockset3","0"));
		if(blnLight3==0){
			btnOff3.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOn3.setBackgroundResource(R.drawable.btn_blue_white);
		}else{
			btnOn3.setBackgroundResource(R.drawable.btn_blue_blue);
			btnOff3.setBackgroundResource(R.drawable.btn_blue_white);
		}
		
		return v;
	}
	/**
	 * Receives the three HHMM strings already formatted by the save case and sends them with the
	 * three on/off flags and the stored account. The times are captured as finals, but the flags
	 * are read from the fields again when the reply arrives.
	 */
	private void postUpload(final String time,final String time2,final String time3) {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		// Held in a final local so the callbacks can reach toasts and preferences through it.
		final Activity activity = getActivity();
		SharedPreferences sp = getActivity().getSharedPreferences("equipment",Context.MODE_PRIVATE);
		RequestParams rp = new RequestParams();
		rp.put("faccount", sp.getString("faccount", ""));
		rp.put("ftype", "1");
		rp.put("fclock", time);
		rp.put("fclockset", blnLight);
		rp.put("fclock2", time2);
		rp.put("fclockset2", blnLight2);
		rp.put("fclock3", time3);
		rp.put("fclockset3", blnLight3);
		
		asyncHttpClient.post(getActivity(), "http://www.device-service.example/drp/device/updateDeviceParams",rp, new AsyncHttpResponseHandler() {
			public void onStart() {
				super.onStart();
			}

			public void onFinish() {
				super.onFinish();
			}
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String content = new String(responseBody);
				try {

					String fid = JSONUtil.getString(content, "fid");
					String fdesc = JSONUtil.getString(content, "fdesc");
					// A fid of "0" or "2" is treated as a rejection: the server's fdesc is shown
					// and nothing is stored locally. Any other fid counts as success.
					if(fid.equals("0") || fid.equals("2")){
						MsgTools.toast(activity,fdesc, 3000);
					}else{
						MsgTools.toast(activity,"修改成功", 3000);
						
						//修改成功
						//保存到本地sharepreferences
						SharedPreferences sp = activity.getSharedPreferences("equipment",Context.MODE_PRIVATE);
						// The flags are stored as strings because onCreateView reads them back
						// with getString and parseInt.
						SharedPreferences.Editor edit = sp.edit();
						edit.putString("fclockset", ""+blnLight);
						edit.putString("fclock",time);
						
						edit.putString("fclockset2", ""+blnLight2);
						edit.putString("fclock2",time2);
						
						edit.putString("fclockset3", ""+blnLight3);
						edit.putString("fclock3",time3);
						
						edit.commit();
					}
				} catch (Exception e) {
					// Any exception while reading the reply or saving lands here and shows the
					// generic request error instead of the success toast.
					e.printStackTrace();
					MsgTools.toast(activity,activity.getString(R.string.request_error), 3000);
				}
			}
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				// Maps the failure cause to a message: an unknown host gets the network error and
				// a timeout gets the timeout text. HTTP errors and anything else share the generic
				// request error.
				if (error instanceof UnknownHostException) {
					MsgTools.toast(activity,activity.getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					MsgTools.toast(activity,activity.getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					MsgTools.toast(activity,activity.getString(R.string.request_timeout), 3000);
				} else {
					MsgTools.toast(activity,activity.getString(R.string.request_error), 3000);
				}
			}
		});
	}
}
