/*
 * Edits the continuous-measurement interval, shown as an hour value and a minute value, and posts
 * it to the same device-parameter endpoint that the clock settings use. onCreateView splits the
 * stored "fmeasure" string into the two labels, and tapping a label opens a number dialog. Save
 * reads the labels back, joins them and uploads. The value is written back to the "equipment"
 * preferences only after the server accepts it.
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

//测量模式：连续模式
public class SqwsDeviceSettingContinueFragment extends Fragment implements View.OnClickListener  {

    /**
     * Factory that attaches an empty argument Bundle, which the fragment never reads.
     */
    public static SqwsDeviceSettingContinueFragment newInstance(){
    	SqwsDeviceSettingContinueFragment f = new SqwsDeviceSettingContinueFragment();
        Bundle args=new Bundle();
        f.setArguments(args);
        return f;
    }
    private Button btnSave;
    private TextView tv_hour;
    private TextView tv_minite;
    /**
     * These hold the last loaded or saved text. Between loads and saves, the labels rather than
     * these fields carry the values shown to the user.
     */
    private String hour;//小时
    private String minite;//分钟
    
    
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.sqws_device_setting_continuity,container, false);
		btnSave=(Button)v.findViewById(R.id.btn_setting_save);
		tv_hour=(TextView)v.findViewById(R.id.tv_setting_hour);
		tv_minite=(TextView)v.findViewById(R.id.tv_setting_minite);
		tv_hour.setOnClickListener(this);
		tv_minite.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		
		SharedPreferences sp = getActivity().getSharedPreferences("equipment",Context.MODE_PRIVATE);
		// The stored value is one hour digit followed by two minute digits, so the default "203"
		// gives hour "2" and minutes "03". It must be at least three characters long for both
		// substring calls to succeed.
		hour=sp.getString("fmeasure", "203").substring(0,1);
		minite=sp.getString("fmeasure", "203").substring(1,3);
		
		tv_hour.setText(hour);
		tv_minite.setText(minite);
		
		return v;
	}
	@Override
	public void onClick(View arg0) {
		int res_id=arg0.getId();
		switch (res_id) {
		case R.id.btn_setting_save:
			// Save reads the labels back, so the text currently shown in them is what gets sent.
			hour=tv_hour.getText().toString();
			minite=tv_minite.getText().toString();
			// Pads a single minute digit so the sent value keeps the one-plus-two layout: hour "2"
			// and minute "5" become "205".
			if(minite.length()==1){
				minite="0"+minite;
			}
			postUpload();
			break;
		case R.id.tv_setting_hour:
			Dialog dialog1 = new NumberInputDialog(getActivity(),tv_hour,1,9,1);
			dialog1.setTitle("请选择小时：");
			dialog1.show();
			break;
		case R.id.tv_setting_minite:
			Dialog dialog2 = new NumberInputDialog(getActivity(),tv_minite,1,60,2);
			dialog2.setTitle("请选择分钟：");
			dialog2.show();
			break;
		default:
			break;
		}
		
	}
	/**
	 * Sends the stored account, type "1" and hour+minite as fmeasure. hour and minite must already
	 * have been refreshed by the save case.
	 */
	private void postUpload() {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		final Activity activity = getActivity();
		SharedPreferences sp = getActivity().getSharedPreferences("equipment",Context.MODE_PRIVATE);
		RequestParams rp = new RequestParams();
		rp.put("faccount", sp.getString("faccount", ""));
		rp.put("ftype", "1");
		rp.put("fmeasure",hour+minite);
		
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
					// A fid of "0" or "2" shows the server's fdesc and stores nothing. Any other
					// fid shows the success toast and stores the new fmeasure.
					if(fid.equals("0") || fid.equals("2")){
						MsgTools.toast(activity,fdesc, 3000);
					}else{
						MsgTools.toast(activity,"修改成功", 3000);
						
						//修改成功
						//保存到本地sharepreferences
						SharedPreferences sp = activity.getSharedPreferences("equipment",Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = sp.edit();
						// Uses the fields as they are when the reply arrives, which is what the
						// next onCreateView will split.
						edit.putString("fmeasure",hour+minite);
						
						edit.commit();
					}
				} catch (Exception e) {
					e.printStackTrace();
					MsgTools.toast(activity,activity.getString(R.string.request_error), 3000);
				}
			}
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				// Picks the message from the failure type: unknown host and timeout each get their
				// own text, while HTTP errors and all other causes share the generic request
				// error.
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
