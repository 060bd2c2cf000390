/*
 * Lets the signed-in doctor edit the sign service settings: an on/off charge flag plus month,
 * quarter and year fees, where the year fee must be at least 900. Stored values are read from the
 * "userInfo" preferences when the screen is created. The two toggle buttons write the flag into a
 * field that the upload later reads. Saving posts the account, fees and flag to the server. Only a
 * reply with fid "1" writes the values back to preferences and into the read-only text views.
 */
package com.android.drp.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.FragmentActivity;
import com.android.drp.widget.MsgTools;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

public class DoctorSignServiceFragment extends FragmentActivity {

	private ImageButton backBtn;
	private Button radioOpen;
	private Button radioClose;
	private EditText et_month;
	private EditText et_quarter;
	private EditText et_year;
	private TextView tv_month;
	private TextView tv_quarter;
	private TextView tv_year;
	private View et_01_layout;
	private View et_02_layout;
	private View et_03_layout;
	private Button saveBtn;
	SharedPreferences sp;

	/**
	 * Charge flag sent on save. It is "1" after the open button is tapped and "0" after the close
	 * button. Otherwise it holds whatever was stored under "fchargeFlag"; that is empty when
	 * nothing was stored, which highlights neither button and is posted as an empty value.
	 */
	private String fchargeFlag;
	/**
	 * A new client is created on each save; the loading dialog's dismiss listener cancels requests
	 * through whichever client this field holds at that moment.
	 */
	private AsyncHttpClient asyncHttpClient;
	private Dialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.doctor_sign_service_view);
			radioOpen = (Button) findViewById(R.id.radioOpenSign);
			radioClose = (Button) findViewById(R.id.radioCloseSign);
			backBtn = (ImageButton) findViewById(R.id.backBtn);
			backBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			radioOpen.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only the field changes here; nothing is stored until an upload succeeds.
					// Swapping both backgrounds keeps exactly one button looking selected.
					fchargeFlag = "1";
					
					radioOpen.setBackgroundResource(R.drawable.btn_blue_blue);
					radioClose.setBackgroundResource(R.drawable.btn_blue_white);
				}
			});

			radioClose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					fchargeFlag = "0";
					
					radioClose.setBackgroundResource(R.drawable.btn_blue_blue);
					radioOpen.setBackgroundResource(R.drawable.btn_blue_white);
				}
			});
			// Must run after the toggle buttons are found, because initView highlights one of them
			// from the stored flag and would otherwise hit null buttons.
			initView();
	}
	@Override
	public void onBackPressed() {
		finish();
	}
	
	private void changeEdit(){
		et_01_layout.setVisibility(View.VISIBLE);
		et_02_layout.setVisibility(View.VISIBLE);
		et_03_layout.setVisibility(View.VISIBLE);
		tv_month.setVisibility(View.GONE);
		tv_quarter.setVisibility(View.GONE);
		tv_year.setVisibility(View.GONE);
		et_month.setText(sp.getString("fcmonth", "0"));
		et_quarter.setText(sp.getString("fcquarter", "360"));
		et_year.setText(sp.getString("fcyear", ""));
	}

	private void initView() {
		// Same store that the success callback rewrites under the keys fcmonth, fcquarter, fcyear
		// and fchargeFlag.
		sp = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		et_01_layout = findViewById(R.id.et_01_layout);
		et_02_layout = findViewById(R.id.et_02_layout);
		et_03_layout = findViewById(R.id.et_03_layout);
		tv_month = (TextView) findViewById(R.id.tv_012);
		tv_quarter = (TextView) findViewById(R.id.tv_022);
		tv_year = (TextView) findViewById(R.id.tv_032);

		et_month = (EditText) findViewById(R.id.et_01);
		et_quarter = (EditText) findViewById(R.id.et_02);
		et_year = (EditText) findViewById(R.id.et_03);

		

		// Only warns when the year field loses focus: it neither restores focus nor changes the
		// text, and postUpload repeats the check before sending. "850" or "" (parsed as 0) warns;
		// "900" does not.
		et_year.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					// empty or non-numeric input counts as below the minimum
					int yearValue;
					try {
						yearValue = Integer.parseInt(et_year.getText().toString());
					} catch (NumberFormatException e) {
						yearValue = 0;
					}
					if(yearValue<900){
						new AlertDialog.Builder(DoctorSignServiceFragment.this).setTitle("警告").setMessage("年度服务费不能低于900元").setPositiveButton("确定", null).show();
					}
				}
			
			}
		});
		// Highlights the button that matches the stored flag; any other value leaves both buttons
		// with their layout backgrounds.
		fchargeFlag = sp.getString("fchargeFlag", "");
		if ("0".equals(fchargeFlag)) {
			radioClose.setBackgroundResource(R.drawable.btn_blue_blue);
		} else if ("1".equals(fchargeFlag)) {
			radioOpen.setBackgroundResource(R.drawable.btn_blue_blue);
		}

		saveBtn = (Button) findViewById(R.id.saveBtn);
		
		// Only the year fee is put into edit mode here. It defaults to "900" when nothing was
		// stored, so an untouched form passes the minimum check.
		et_03_layout.setVisibility(View.VISIBLE);
		tv_year.setVisibility(View.GONE);
		et_year.setText(sp.getString("fcyear", "900"));

		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				postUpload();

			}
		});

	}

	public void onDestroy() {
		super.onDestroy();
	}
	
	public ApplicationController getContext() {
		return (ApplicationController) getApplicationContext();
	}

	 /**
	  * Reads the current field text, rejects a year fee under 900 locally, and otherwise posts the
	  * form; preferences change only in the success callback.
	  */
	 private void postUpload() {
			asyncHttpClient = new AsyncHttpClient();
			RequestParams rp = new RequestParams();
			rp.put("faccount",getContext().getUserBean().getFACCOUNT());
			String month="";
			if(et_month.getText()!=null){
				month = et_month.getText().toString();
			}
			rp.put("fcmonth", month);
			String quarter="";
			if(et_quarter.getText()!=null){
				quarter = et_quarter.getText().toString();
			}
			rp.put("fcquarter", quarter);
			String fyear = "900";
			if(et_year.getText()!=null){
				fyear = et_year.getText().toString();
			}
			
			// empty or non-numeric input counts as below the minimum
			int yearValue;
			try {
				yearValue = Integer.parseInt(fyear);
			} catch (NumberFormatException e) {
				yearValue = 0;
			}
			// "1200" parses to 1200 and is sent; "899" or "12a" (which becomes 0) shows the
			// warning, and then no request is made at all.
			if(yearValue<900){
				new AlertDialog.Builder(DoctorSignServiceFragment.this).setTitle("警告").setMessage("年度服务费不能低于900元").setPositiveButton("确定", null).show();
			}else{
			rp.put("fcyear", fyear);
			rp.put("fchargeFlag", fchargeFlag);
			
				asyncHttpClient.post(DoctorSignServiceFragment.this, "http://www.clinic-service.example/drp/doctor/updateSignService", rp, new AsyncHttpResponseHandler() {
								@Override
								public void onStart() {
									super.onStart();
									// The dialog is cancelable, so pressing back dismisses it and
									// its listener cancels the pending request. The dismiss in
									// onFinish fires the same listener once the request has
									// completed.
									dialog = new Dialog(DoctorSignServiceFragment.this, R.style.mystyle);
									dialog.setContentView(R.layout.loading_dialog);
									dialog.setCancelable(true);
									dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
										@Override
										public void onDismiss(DialogInterface dialog) {
											asyncHttpClient.cancelRequests(DoctorSignServiceFragment.this, true);
										}
									});
									dialog.show();
								}
			
								@Override
								public void onFinish() {
									super.onFinish();
									dialog.dismiss();
								}
			
								@Override
								@SuppressLint("NewApi")
								public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			
									// The body is decoded with the platform default charset, and
									// JSONUtil pulls fid and fdesc out of the JSON text.
									String content = new String(responseBody);
									Log.e("", "zsp postUpload onSuccess content = " + content);
									String fid = JSONUtil.getString(content, "fid");
									String fdesc = JSONUtil.getString(content, "fdesc");
									Log.e("", "zsp postUpload onSuccess fid = " + fid);
									Log.e("", "zsp postUpload onSuccess fdesc = " + fdesc);
									//修改成功
									if (fid.equals("1")) {
										// fid "1" means the server accepted the change. The values
										// are re-read from the fields rather than reused from the
										// request, so any edits made while the request was pending
										// are what gets stored.
										SharedPreferences.Editor editor = sp.edit();
										
										String fmonth="";
										if(et_month.getText()!=null){
											fmonth = et_month.getText().toString();
										}
										String fquarter="";
										if(et_quarter.getText()!=null){
											fquarter = et_quarter.getText().toString();
										}
										String fyear="";
										if(et_year.getText()!=null){
											fyear = et_year.getText().toString();
										}
										editor.putString("fcmonth", fmonth);
										editor.putString("fcquarter", fquarter);
										editor.putString("fcyear", fyear);
										editor.putString("fchargeFlag", fchargeFlag);
										editor.commit();
			
										tv_month.setText(fmonth);
										tv_quarter.setText(fquarter);
										tv_year.setText(fyear);
			
										// Month and quarter switch from their edit layouts to
										// read-only text, while the year keeps its edit layout.
										tv_month.setVisibility(View.VISIBLE);
										tv_quarter.setVisibility(View.VISIBLE);
										et_01_layout.setVisibility(View.GONE);
										et_02_layout.setVisibility(View.GONE);
										
									}
									// Shown for every reply, accepted or not, using the server's
									// own description.
									MsgTools.toast(DoctorSignServiceFragment.this, fdesc, 3000);
									
								}
			
								@Override
								public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
									// Unknown host gives the network error text and a timeout
									// gives the timeout text. HTTP status errors and any other
									// cause give the generic request error.
									if (error instanceof UnknownHostException) {
										MsgTools.toast(DoctorSignServiceFragment.this, getString(R.string.request_network_error), 3000);
									} else if (error instanceof HttpResponseException) {
										MsgTools.toast(DoctorSignServiceFragment.this, getString(R.string.request_error), 3000);
									} else if (error instanceof SocketTimeoutException) {
										MsgTools.toast(DoctorSignServiceFragment.this, getString(R.string.request_timeout), 3000);
									} else {
										MsgTools.toast(DoctorSignServiceFragment.this, getString(R.string.request_error), 3000);
									}
								}
						});
			
			}
		
	}

}
