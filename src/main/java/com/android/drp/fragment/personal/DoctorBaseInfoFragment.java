/*
 * Shows and edits the signed-in user's personal profile: fields are prefilled from the "userInfo"
 * preferences, validated on save, posted to the server, and written back to the same preferences
 * when the server reports success. The birth date is derived from the ID number rather than typed.
 * Two waist fields are kept in step through a pair of text watchers, each converting by the factor
 * 33.33. While one watcher sets text on the other field, it detaches that field's watcher so the
 * two never trigger each other.
 */
package com.android.drp.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.util.DateUtil;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.sdk.VerifyIdCard;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.FragmentActivity;
import com.android.drp.widget.MsgTools;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

@SuppressLint("NewApi")
public class DoctorBaseInfoFragment extends FragmentActivity{
	private EditText et_name,et_idcd,et_age,et_phone, 
						et_height, et_weight, et_step_length,et_waist,et_waist2;
	private RadioGroup sex_choice;
	private RadioButton r_man,r_woman;
	private ImageButton backBtn;
	private Button btn_save;
	
	public Builder builder;
	/**
	 * Holds "男" or "女", starts as "男", is kept in step with the radio group, is sent as fsex and
	 * is saved back under the same key.
	 */
	private String sex = "男";
	/**
	 * A new client is created on each save, and the loading dialog's dismiss listener cancels
	 * requests through whichever client is current.
	 */
	private AsyncHttpClient asyncHttpClient;
	/**
	 * Loading dialog, created when a request starts and dismissed when it finishes.
	 */
	private Dialog dialog;
	/**
	 * Assigned in initView; read to prefill the form and written after a successful save.
	 */
	SharedPreferences sp;
    private ImageView iv_age_btn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_base_invo_view);
		 // Pan mode moves the window so the focused field stays visible instead of resizing the
		 // layout when the keyboard opens.
		 getWindow().setSoftInputMode(
				    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);  
		 builder = new Builder(this);
		backBtn = (ImageButton)findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				//返回操作
				finish();
			}
		});
		// Must run after setContentView, because initView looks up every view by id.
		initView();
	}

	public void onBackPressed() {	
		finish();
	}
	
	private void initView(){
		sp = this.getSharedPreferences("userInfo",
				Activity.MODE_PRIVATE);
		// cd is fixed at the time initView runs and only supplies the date picker's starting date.
		Calendar cd = Calendar.getInstance();
		Date date1 = new Date();
		cd.setTime(date1);
		et_name = (EditText)findViewById(R.id.et_name);
		et_idcd = (EditText)findViewById(R.id.et_idcd);
		et_age = (EditText)findViewById(R.id.et_age);
		iv_age_btn = (ImageView)findViewById(R.id.iv_age_btn);
		// Tapping the birth date field forwards to the picker button; since the field is disabled
		// and the button hidden further down, the birth date is in practice filled only from the
		// ID number or from stored preferences.
		et_age.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				iv_age_btn.callOnClick();
			}
		});
		iv_age_btn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog = new DatePickerDialog(DoctorBaseInfoFragment.this, new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						String monthOfYear2;
						// DatePicker months are 0-based, so 1 is added before zero-padding;
						// monthOfYear 2 gives "03".
						if(monthOfYear + 1 >= 1 && monthOfYear + 1 <= 9){
							monthOfYear2 = "0" + String.valueOf(monthOfYear + 1);
						}else{
							monthOfYear2 = String.valueOf(monthOfYear + 1);
						}
						
						String dayOfMonth2;
						if(dayOfMonth >= 1 && dayOfMonth <= 9){
							dayOfMonth2 = "0" + String.valueOf(dayOfMonth);
						}else{
							dayOfMonth2 = String.valueOf(dayOfMonth);
						}
						
						// Both the chosen date and today are parsed from "yyyy-MM-dd" text, so the
						// comparison ignores time of day and picking today is accepted.
						long setTime = DateUtil.parse(year + "-" + monthOfYear2 
								+ "-" + dayOfMonth2,"yyyy-MM-dd").getTime();
						long currentTime = DateUtil.parse(DateUtil.format(new Date(), "yyyy-MM-dd"), 
								"yyyy-MM-dd").getTime();
						if(setTime <= currentTime){
							et_age.setText(year +"-"+ monthOfYear2 +"-"+dayOfMonth2);	
						}else{
							MsgTools.toast(DoctorBaseInfoFragment.this, "出生日期不得大于当前日期，请重新输入", 3000);	
						}
					}
				}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH),cd.get(Calendar.DAY_OF_MONTH));
				
				dialog.show();
			}
		});
		et_age.setEnabled(false);
		iv_age_btn.setVisibility(View.GONE);
		et_phone = (EditText)findViewById(R.id.et_phone);
		et_height = (EditText)findViewById(R.id.et_height);
		et_weight = (EditText)findViewById(R.id.et_weight);
		et_step_length = (EditText)findViewById(R.id.et_step_length);
		et_waist = (EditText)findViewById(R.id.et_waist);
		et_waist2 = (EditText)findViewById(R.id.et_waist2);
		sex_choice = (RadioGroup)findViewById(R.id.sex_choice);
		r_man = (RadioButton)findViewById(R.id.man);
		r_woman = (RadioButton)findViewById(R.id.woman);
		sex_choice.setOnCheckedChangeListener(new OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.man){
					sex = "男";
				} else if(checkedId == R.id.woman){
					sex = "女";
				}
			}
		});
		btn_save = (Button)findViewById(R.id.save);
		
		// When focus leaves a non-empty ID field, the birth date is refreshed from it; a length
		// other than 15 or 18 yields null, which clears the birth date field.
		et_idcd.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String fidcd = et_idcd.getText().toString();
				if(!hasFocus && !StringUtils.isNullOrEmpty(fidcd)){
					String birthDay = getBirthdayByIdCard(fidcd);
					et_age.setText(birthDay);
				}
			}
		});
		
		btn_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order (name, empty ID, digit prefix, checksum verifier), and each
				// failure toasts and returns before anything is posted.
				String fname = et_name.getText().toString();
				if(StringUtils.isNullOrEmpty(fname)){
					MsgTools.toast(DoctorBaseInfoFragment.this, "请输入姓名", 3000);
					return;
				}
				
				String fidcd = et_idcd.getText().toString();
				if(StringUtils.isNullOrEmpty(fidcd)){
					MsgTools.toast(DoctorBaseInfoFragment.this, "请输入身份证号", 3000);
					return;
				}else{
					
					// The last character is left out because it may be the X check digit;
					// "000000199001020000" has its first 17 characters tested. The pattern also
					// matches an empty prefix, so a one-character input reaches the verifier.
					String noX = fidcd.substring(0, fidcd.length()-1);
					Pattern pattern = Pattern.compile("[0-9]*"); 
					Matcher match=pattern.matcher(noX);
					if(!match.matches()){
						MsgTools.toast(DoctorBaseInfoFragment.this, "身份证号输入有误", 3000);
						et_idcd.requestFocus();
						return;
					}
					//处理小写x问题
					fidcd = fidcd.replace("x", "X");
					et_idcd.setText(fidcd);
					VerifyIdCard verifyIdCard = new VerifyIdCard();
					boolean flag = verifyIdCard.verify(fidcd);
					if(!flag){
						MsgTools.toast(DoctorBaseInfoFragment.this, "身份证号输入有误", 3000);
						et_idcd.requestFocus();
						return;
					}
					// The birth date is derived again here so the uploaded fbdate matches the ID
					// even if focus never left the ID field.
					if(!StringUtils.isNullOrEmpty(fidcd)){
						String birthDay = getBirthdayByIdCard(fidcd);
						et_age.setText(birthDay);	
					}
					
				}

				postUpload();
			}
		});
		// The stored sex may be "1"/"2" or "男"/"女"; any other value falls back to male.
		et_age.setText(sp.getString("fbdate", ""));
		if ("1".equals(sp.getString("fsex", "男")) || "男".equals(sp.getString("fsex", "男"))) {
			r_man.setChecked(true);
			sex = "男";
		} else if ("2".equals(sp.getString("fsex", "男")) || "女".equals(sp.getString("fsex", "男"))) {
			sex = "女";
			r_woman.setChecked(true);
		}else{
			sex = "男";
			r_man.setChecked(true);
		}
		et_phone.setText(sp.getString("fphone1", ""));
		et_name.setText(sp.getString("name", ""));
		et_idcd.setText(sp.getString("fidcd", ""));
		// Numeric fields default to "0" when nothing is stored yet.
		et_height.setText(sp.getString("fheight", "0"));
		et_weight.setText(sp.getString("fweight", "0"));
		et_step_length.setText(sp.getString("step_length", "0"));
		String numberStr = sp.getString("fwc", "0");
		et_waist.setText(numberStr);
		// Integer parsing of the stored waist value means it must hold whole digits. Example: 80
		// gives 80 / 33.33 + 0.05 ≈ 2.45, shown as "2.5"; the default "0" gives 0.05, which is
		// raised to "1.0".
		if(!"".equals(numberStr)){
			int number = Integer.parseInt(numberStr);
			float waistLine = number / 33.33f + 0.05f;
			DecimalFormat decimalFormat = new DecimalFormat(".0");//格式化小数
			if(waistLine < 1.0f){
				et_waist2.setText("1.0");
			}else{
				et_waist2.setText(decimalFormat.format(waistLine));
			}
		}
		// Watchers are attached only after prefilling, so the setText calls above do not start
		// conversions.
		et_waist.addTextChangedListener(textWatcher);
		et_waist2.addTextChangedListener(textWatcher2);
	}
	@Override
    public void onDestroy() {
        super.onDestroy();
    }

	/**
	 * Casts the application object to ApplicationController, which supplies the signed-in account
	 * for the upload.
	 */
	public ApplicationController getContext(){
		ApplicationController context = (ApplicationController)getApplicationContext();
		return context;
	}
	
	/**
	 * 获取出生日期
	 */
	private String getBirthdayByIdCard(String fidcd) {
		// For 18 characters, positions 6–13 hold yyyyMMdd: "000000199001020000" gives
		// "1990-01-02". For 15 characters, positions 6–11 hold yyMMdd, prefixed with "19":
		// "000000900102000" gives "1990-01-02". An empty string or any other length returns null.
		String s_fidcd = fidcd.trim();
		int idCard = s_fidcd.length();
		String birthDay = null;
		if (s_fidcd == null || "".equals(s_fidcd)){
			birthDay = null;
		}
		if (idCard == 18) {
			birthDay = s_fidcd.substring(6, 10) + "-" + s_fidcd.substring(10, 12) + "-" + s_fidcd.substring(12, 14);
		}
		if (idCard == 15) {
			birthDay = "19" + s_fidcd.substring(6, 8) + "-" + s_fidcd.substring(8, 10) + "-" + s_fidcd.substring(10, 12);
		}
		return birthDay;
	}
	private void postUpload(){
		// Field values are read at call time and sent as plain text, and the account comes from
		// the application's user bean.
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		rp.put("fname", et_name.getText() != null ? et_name.getText().toString() : "");
		rp.put("fsex", sex);
		rp.put("fheight", et_height.getText() != null ? et_height.getText().toString() : "");
		rp.put("fweight", et_weight.getText() != null ? et_weight.getText().toString() : "");
		rp.put("fstep", et_step_length.getText() != null ? et_step_length.getText().toString() : "");
		rp.put("fbdate", et_age.getText() != null ? et_age.getText().toString() : "");
		rp.put("fwc", et_waist.getText() != null ? et_waist.getText().toString() : "");
		rp.put("fidcd", et_idcd.getText() != null ? et_idcd.getText().toString() : "");	
		rp.put("fphone1", et_phone.getText() != null ? et_phone.getText().toString() : "");	
	
		asyncHttpClient.post(this, "https://www.drp.example/drp/doctor/updatePersonalInfo", rp,new AsyncHttpResponseHandler(){
			public void onStart() {
				super.onStart();
				// The dialog is cancelable, and dismissing it by any route, including back or
				// onFinish, runs the listener that cancels this activity's requests with
				// interruption allowed.
				dialog = new Dialog(DoctorBaseInfoFragment.this,R.style.mystyle);
				dialog.setContentView(R.layout.loading_dialog);
				dialog.setCancelable(true);
				dialog.setOnDismissListener(new OnDismissListener(){
					@Override
					public void onDismiss(DialogInterface dlg) {
						asyncHttpClient.cancelRequests(DoctorBaseInfoFragment.this, true);
					}
				});
				dialog.show();
			}
			public void onFinish() {
				super.onFinish();
				dialog.dismiss();
			}
			
			@SuppressLint("NewApi") 
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// The body is decoded with the platform default charset; fid "1" marks success and
				// fdesc is the message shown to the user.
				String content = new String(responseBody); 	
				Log.e("", "dev postUpload onSuccess content = " + content);
				String fid = JSONUtil.getString(content, "fid");
				String fdesc = JSONUtil.getString(content, "fdesc");
				Log.e("", "dev postUpload onSuccess fid = " + fid);
				Log.e("", "dev postUpload onSuccess fdesc = " + fdesc);
				if(fid.equals("1")){
					Editor edit = sp.edit();
					// Values are read from the fields again when the response arrives, not taken
					// from the sent parameters, so edits made during the request are what get
					// stored.
					String name = et_name.getText() != null ? et_name.getText().toString() : "";
					String fheight = et_height.getText() != null ? et_height.getText().toString() : "";
					String fweight = et_weight.getText() != null ? et_weight.getText().toString() : "";
					String fstep = et_step_length.getText() != null ? et_step_length.getText().toString() : "";
					String fbdate = et_age.getText() != null ? et_age.getText().toString() : "";
					String fwc = et_waist.getText() != null ? et_waist.getText().toString() : "";
					String fidcd = et_idcd.getText() != null ? et_idcd.getText().toString() : "";	
					String fphone = et_phone.getText() != null ? et_phone.getText().toString() : "";	
				
					edit.putString("name", name);
					edit.putString("fbdate", fbdate);
					edit.putString("fsex", sex);
					edit.putString("fheight", fheight);
					edit.putString("fweight", fweight);
					edit.putString("step_length", fstep);
					edit.putString("fwc", fwc);
					edit.putString("fidcd", fidcd);
					edit.putString("fphone1", fphone);
					// commit writes synchronously, so the saved profile is on disk before the
					// toast appears.
					edit.commit();
				}
				
				// The server's description is shown whether or not the save succeeded.
				MsgTools.toast(DoctorBaseInfoFragment.this, fdesc, 3000);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				// Unknown host maps to a network-error message, HTTP errors and anything unmatched
				// to a generic error, and socket timeouts to a timeout message.
				if (error instanceof UnknownHostException) {
					MsgTools.toast(DoctorBaseInfoFragment.this, getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					MsgTools.toast(DoctorBaseInfoFragment.this, getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					MsgTools.toast(DoctorBaseInfoFragment.this, getString(R.string.request_timeout), 3000);
				}else{
					MsgTools.toast(DoctorBaseInfoFragment.this, getString(R.string.request_error), 3000);
				}
			}
			
		});	
	}
	/**
	 * Converts the whole-number waist into the second field. The other field's watcher is detached
	 * in beforeTextChanged and re-attached after setText, so the update does not bounce back.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			et_waist2.removeTextChangedListener(textWatcher2);
		}
		@Override
		public void afterTextChanged(Editable s) {
			String numberStr = et_waist.getText().toString();
			if("".equals(numberStr)){
			}else{
				// Example: "100" gives 100 / 33.33 + 0.05 ≈ 3.05, displayed as one decimal;
				// results under 1.0 are shown as "1.0".
				int number = Integer.parseInt(numberStr);
				float waistLine = number / 33.33f + 0.05f;
				DecimalFormat decimalFormat = new DecimalFormat(".0");//格式化小数
				if(waistLine < 1.0f){
					et_waist2.setText("1.0");
				}else{
					et_waist2.setText(decimalFormat.format(waistLine));
				}
			}
			
			et_waist2.addTextChangedListener(textWatcher2);
		}
		
	};
	/**
	 * Reverse conversion into the whole-number field, using the same detach-then-reattach order
	 * with the first watcher.
	 */
	private TextWatcher textWatcher2 = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			et_waist.removeTextChangedListener(textWatcher);
		}
		@Override
		public void afterTextChanged(Editable s) {
			String numberStr = et_waist2.getText().toString();
			// "" and a lone "." are skipped because they cannot be parsed as a float while the
			// user is mid-edit.
			if("".equals(numberStr) || ".".equals(numberStr)){
			}else{
				float fvalue = Float.parseFloat(numberStr);
				// Example: "2.5" gives 2.5 × 33.33 = 83.325, which rounds to "83".
				fvalue = (float) (fvalue * 33.33);
				et_waist.setText(String.valueOf(Math.round(fvalue)));
			}
			
			et_waist.addTextChangedListener(textWatcher);
		}
		
	};
}
