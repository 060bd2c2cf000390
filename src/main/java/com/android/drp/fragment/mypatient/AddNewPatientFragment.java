/*
 * Collects a new patient's details and signs the patient up for the logged-in doctor through three
 * HTTP posts. When the phone field holds exactly 11 characters, postLoadPatient fetches any
 * existing record and pre-fills name, sex, birth date, relative's phone, address and device
 * number. The getRondom button posts the phone and doctor account to request an auth code, then
 * runs a 60-second countdown on the button through the shared timer and recLen fields. Save
 * requires a code, then addPatient checks the required fields and posts everything. The sex and
 * signType fields are set by radio listeners and by the loaded record, and addPatient reads them.
 */
package com.android.drp.fragment.mypatient;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.drp.R;
import com.android.drp.bean.PatientBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.util.DateUtil;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.widget.MsgTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

@SuppressLint("NewApi") 
public class AddNewPatientFragment extends Fragment {
	/**
	 * Used as the log tag only inside addPatient's callbacks.
	 */
	private String TAG = "AddNewPatientFragment";
	private EditText patient_name;
	private EditText patient_device_number;
	private EditText patient_phone_number;
	private EditText patient_age;
	private EditText patient_qinshu_phone_number;
	private EditText patient_id_number;
	private RadioGroup sex_choice;
	private RadioButton r_man,r_woman;
	private Spinner patient_group;
	private EditText patient_addr;
	private EditText patient_start_time;
	private EditText patient_end_time;
	private Button save;
	private Button getRondom;
	private EditText setRondom;
	
	private ImageView patient_start_time_btn;
	private ImageView patient_end_time_btn;
	private ImageView patient_age_btn;
	
	private AsyncHttpClient asyncHttpClient;
	
	/**
	 * Sent as fsex: 1 for the man button, 2 for the woman button. Stays 1 until a radio change or
	 * a loaded record sets it.
	 */
	private int sex = 1;
	private RadioGroup signType_choice;
	/**
	 * Sent as signType: 1 for month, 2 for quarter, 3 for year. Starts at 3 until the radio group
	 * changes it.
	 */
	private int signType = 3;
	/**
	 * Assigned in onViewCreated. Every request reads its "account" key, which falls back to an
	 * empty string when absent.
	 */
	private SharedPreferences sp;

	
	/**
	 * Registered only on the phone field. It reads the whole field rather than the Editable passed
	 * in, so any edit re-evaluates the full number.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}
		
		@Override
		public void afterTextChanged(Editable s) {
			String faccount = patient_phone_number.getText().toString();
			// Typing the 11th digit triggers one lookup. Deleting back to 10 sends nothing. Any
			// later edit that again leaves 11 characters posts again.
			if(!"".equals(faccount) && faccount.length() == 11){
				postLoadPatient(faccount, getActivity());
			}
		}
	};
	
	/**
	 * Arguments are an empty Bundle; nothing shown reads them.
	 */
	public static AddNewPatientFragment newInstance() {
		AddNewPatientFragment fragment = new AddNewPatientFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.add_new_patient_frame, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must be loaded here, before any listener below can fire a request that reads the doctor
		// account.
		sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Captured once when the view is created. All three pickers open on this day, not on the
		// current field value or the day of the click.
		Calendar cd = Calendar.getInstance();
		Date date = new Date();
		cd.setTime(date);
		
		patient_name = (EditText) view.findViewById(R.id.patient_name);
		
		//手机号
		patient_phone_number = (EditText) view.findViewById(R.id.patient_phone_number);
		patient_phone_number.addTextChangedListener(textWatcher);
		
		//出生年月
		patient_age = (EditText) view.findViewById(R.id.patient_age);
		patient_age_btn = (ImageView) view.findViewById(R.id.patient_age_btn);
		// Focus gain opens the picker by simulating a button click. The click listener below
		// covers a tap on a field that already has focus, where no focus change fires.
		patient_age.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					patient_age_btn.callOnClick();
				}
			}
		});
		patient_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                patient_age_btn.callOnClick();
            }
        });
		patient_age_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog = new DatePickerDialog(getActivity(),
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker datePicker,
									int year, int monthOfYear, int dayOfMonth) {
								// monthOfYear is zero-based, so it is shifted by one and padded to
								// two digits. For example, monthOfYear 2 becomes "03" and
								// dayOfMonth 5 becomes "05".
								String month = "";
								int i = monthOfYear + 1;
								if (i >= 1 && i <= 9) {
									month = "0" + String.valueOf(i);
								} else {
									month = String.valueOf(monthOfYear + 1);
								}
								String day = "";
								if (dayOfMonth >= 1 && dayOfMonth <= 9) {
									day = "0" + String.valueOf(dayOfMonth);
								} else {
									day = String.valueOf(dayOfMonth);
								}
								// Both sides are parsed from yyyy-MM-dd strings, so time of day
								// drops out. Today passes because t1 equals t2; only future days
								// are rejected with a toast.
								long t1 = DateUtil.parse(year + "-" + month + "-" + day, "yyyy-MM-dd").getTime();
								String currTime = DateUtil.format(new Date(),"yyyy-MM-dd");
								long t2 = DateUtil.parse(currTime, "yyyy-MM-dd").getTime();
								if (t1 <= t2) {
									patient_age.setText(year + "-" + month + "-" + day);
								} else {
									MsgTools.toast(getActivity(), "出生日期不得大于当前日期，请重新输入", 3000);
								}
							}
						}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd
								.get(Calendar.DAY_OF_MONTH));
				dialog.show();
			}
		});
		
		//亲属电话
		patient_qinshu_phone_number = (EditText) view.findViewById(R.id.patient_qinshu_phone_number);
		
		//身份证号
		patient_id_number = (EditText) view.findViewById(R.id.patient_id_number);
		// When the ID field loses focus with text in it, the birth field is overwritten from the
		// ID. Whatever getBirthdayByIdCard returns, null included, replaces the text.
		patient_id_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String fidcd = patient_id_number.getText().toString();//身份证号
				if(!hasFocus){
					if(!StringUtils.isNullOrEmpty(fidcd)){
						String birthDay = getBirthdayByIdCard(fidcd);
						patient_age.setText(birthDay);
					}
				}
			}
		});
		
		//性别
		sex_choice = (RadioGroup) view.findViewById(R.id.sex_choice);
		r_man = (RadioButton) view.findViewById(R.id.man);
		r_woman = (RadioButton) view.findViewById(R.id.woman);
		
		//signType
		signType_choice = (RadioGroup) view.findViewById(R.id.signType_choice);
		
		// Any other checked id leaves sex at its previous value.
		sex_choice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
				if(checkedId == R.id.man)
				{
					sex = 1;
				}
				else if(checkedId == R.id.woman)
				{
					sex = 2;
				}
			}
		});
		
		// Any other checked id leaves signType at its previous value.
		signType_choice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
				if(checkedId == R.id.signMonth)
				{
					signType = 1;
				}
				else if(checkedId == R.id.signQuarter)
				{
					signType = 2;
				}
				else if(checkedId == R.id.signYear)
				{
					signType = 3;
				}
			}
		});
		
		//地址
		patient_addr = (EditText) view.findViewById(R.id.patient_addr);
		
		
		//设备号码
		patient_device_number = (EditText) view.findViewById(R.id.patient_device_number);
	
		//归组
		patient_group = (Spinner) view.findViewById(R.id.patient_group);
		// Entries come from the group_arry resource. addPatient sends the selected position after
		// remapping it.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
		                R.array.group_arry, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		patient_group.setAdapter(adapter);
		
		//合约起始日期
		patient_start_time = (EditText) view.findViewById(R.id.patient_start_time);
		//合约结束日期
		patient_end_time = (EditText) view.findViewById(R.id.patient_end_time);
		
		patient_start_time_btn = (ImageView) view.findViewById(R.id.patient_start_time_btn);
		// Same focus and click forwarding as the birth-date field, so either way of entering the
		// start field opens the picker.
		patient_start_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					patient_start_time_btn.callOnClick();
				}
			}
		});
		patient_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                patient_start_time_btn.callOnClick();
            }
        });
		patient_start_time_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog = new DatePickerDialog(getActivity(),
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker datePicker,
									int year, int monthOfYear, int dayOfMonth) {
								String month = "";
								int i = monthOfYear + 1;
								if (i >= 1 && i <= 9) {
									month = "0" + String.valueOf(i);
								} else {
									month = String.valueOf(monthOfYear + 1);
								}
								String day = "";
								if (dayOfMonth >= 1 && dayOfMonth <= 9) {
									day = "0" + String.valueOf(dayOfMonth);
								} else {
									day = String.valueOf(dayOfMonth);
								}
								
								long t1 = DateUtil.parse(year + "-" + month + "-" + day, "yyyy-MM-dd").getTime();
								String currTime = DateUtil.format(new Date(),"yyyy-MM-dd");
								long t2 = DateUtil.parse(currTime, "yyyy-MM-dd").getTime();
								// A contract start later than today is refused, and the field
								// keeps its old text.
								if (t1 <= t2) {
									patient_start_time.setText(year + "-" + month + "-" + day);
								} else {
									MsgTools.toast(getActivity(), "合约起始日期不得大于当前日期，请重新输入", 3000);
								}
							}
						}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd
								.get(Calendar.DAY_OF_MONTH));
				dialog.show();
			}
		});
		
		// Only the image button opens this picker. The chosen day is written without comparing it
		// to today or to the start date.
		patient_end_time_btn = (ImageView) view.findViewById(R.id.patient_end_time_btn);
		patient_end_time_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog = new DatePickerDialog(getActivity(),
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker datePicker,
									int year, int monthOfYear, int dayOfMonth) {
								String month = "";
								int i = monthOfYear + 1;
								if (i >= 1 && i <= 9) {
									month = "0" + String.valueOf(i);
								} else {
									month = String.valueOf(monthOfYear + 1);
								}
								String day = "";
								if (dayOfMonth >= 1 && dayOfMonth <= 9) {
									day = "0" + String.valueOf(dayOfMonth);
								} else {
									day = String.valueOf(dayOfMonth);
								}
								patient_end_time.setText(year + "-" + month
										+ "-" + day);
							}
						}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd
								.get(Calendar.DAY_OF_MONTH));
				dialog.show();
			}
		});
		
		//保存签约新用户
		save = (Button) view.findViewById(R.id.save);
		// The listener runs only after onViewCreated returns, so setRondom, assigned further down,
		// is already set when it is read here.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!StringUtils.isNullOrEmpty(setRondom.getText())){
					addPatient();
				}else{
					MsgTools.toast(getActivity(), "请输入验证码！", 3000);
					// Making the field focusable in both modes before requestFocus lets the
					// request take effect and moves the cursor into the code field.
					setRondom.setFocusable(true);
					setRondom.setFocusableInTouchMode(true);
					setRondom.requestFocus();
				}
			}
		});
		
		setRondom = (EditText) view.findViewById(R.id.setRondom);
		getRondom = (Button) view.findViewById(R.id.getRondom);
		getRondom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The emptiness test uses the raw text, but the number posted is trimmed.
				if(!StringUtils.isNullOrEmpty(patient_phone_number.getText())){
					String account = patient_phone_number.getText().toString().trim();
					postRondom(account);
				}else{
					MsgTools.toast(getActivity(), "请输入患者手机号码！", 3000);
					patient_phone_number.setFocusable(true);
					patient_phone_number.setFocusableInTouchMode(true);
					patient_phone_number.requestFocus();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its task no longer calls getActivity or touches views after the
		// fragment is destroyed.
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}
	/**
	 * Posts the patient phone as fpatient and the doctor account as fdoctor to request an auth
	 * code. Replaces the shared asyncHttpClient with a new instance.
	 */
	private void postRondom(final String fpatient) {
		Log.e("", "test-- postRondom username = " + fpatient);
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("fpatient", fpatient);
		rp.put("fdoctor", sp.getString("account", ""));
		asyncHttpClient.post(getActivity(),
				"http://www.drp-service.example/drp/doctor/saveNewPatientAuthcode",
				rp,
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
					public void onSuccess(int statusCode, Header[] header,
							byte[] response) {
						// The fragment may be detached by the time the response arrives; without
						// this check the UI calls below would run on a null activity.
						if (getActivity() == null) {
							return;
						}
						String content = new String(response);
						Log.e("", "test-- postRondom username = " + fpatient + " onSuccess");
						Log.e("", "test-- postRondom content = " + content);
						// Reset before parsing, so each successful request restarts the countdown
						// at 60 rather than continuing a previous one.
						recLen = 60;
						try {
							JSONObject jObj = new JSONObject(content);
							String fid = jObj.getString("fid");
							String fdesc = jObj.getString("fdesc");
							// fid "0" shows the server's fdesc and leaves the button usable. Any
							// other fid starts the countdown. A missing key throws, which the
							// catch turns into a request_error toast.
							if("0".equals(fid)){
								MsgTools.toast(getActivity(), fdesc, 3000);
							}else{
								// The button stays unclickable until the countdown reaches zero.
								getRondom.setClickable(false);
								// Stored in the shared field so onDestroy and the task itself can
								// cancel it.
								timer = new Timer();
								TimerTask task = new TimerTask() {
										@Override
										public void run() {
											// TimerTask runs on the Timer's background thread, so
											// each view update is posted to the main thread.
											getActivity().runOnUiThread(new Runnable() {
												@Override
												public void run() {
													// The first tick, one second in, shows "(59)". After
													// 60 ticks recLen is 0, and the timer and task are
													// cancelled and the label and clickability restored.
													recLen--;
													getRondom.setText("("+recLen+")");
													if(recLen <= 0){
														timer.cancel();
														cancel();
														getRondom.setText("获取验证码");
														getRondom.setClickable(true);
													}
												}
											});									
										}
									};
									// First run after 1000 ms, then every 1000 ms, giving one
									// decrement per second.
									timer.schedule(task, 1000, 1000);
									MsgTools.toast(getActivity(), "成功发送获取验证请求", 3000);
							}
						} catch (Exception e) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_error), 3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] header,
							byte[] response, Throwable error) {
						if (getActivity() == null) {
							return;
						}
						Log.e("", "test-- postRondom username = " + fpatient + " onFailure");
						// UnknownHostException maps to the network-error text and
						// SocketTimeoutException to the timeout text. HttpResponseException and
						// every other error map to the general request_error text.
						if (error instanceof UnknownHostException) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_network_error),
									3000);
						} else if (error instanceof HttpResponseException) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_error), 3000);
						} else if (error instanceof SocketTimeoutException) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_timeout), 3000);
						} else {
							MsgTools.toast(getActivity(),
									getString(R.string.request_error), 3000);
						}
					}
				});

	}
	/**
	 * Shared between the countdown task in postRondom and onDestroy. recLen counts the seconds
	 * left.
	 */
	Timer timer = null;
	private int recLen = 60;
	
	// 保存签约用户
	protected void addPatient() {
		String name = patient_name.getEditableText().toString(); // 姓名
		String device_number = patient_device_number.getEditableText() .toString(); // 设备号码
		String phone_number = patient_phone_number.getEditableText().toString(); // 电话号码
		String age = patient_age.getEditableText().toString(); // 出生日期
		String qinshu_phone_number = patient_qinshu_phone_number.getEditableText().toString(); // 亲属电话号码
		String id_number = patient_id_number.getEditableText().toString(); // 身份证号码

		String addr = patient_addr.getEditableText().toString(); // 地址

		String start_time = patient_start_time.getEditableText().toString(); // 合约开始日期
		String end_time = patient_end_time.getEditableText().toString(); // 合约结束日期
		String fauthcode = setRondom.getEditableText().toString();

		// Zero-based position in the group_arry entries; it is remapped before sending.
		int group = patient_group.getSelectedItemPosition(); // 分组

		Log.e("", "drpdrpdrpdrp  group = " + group);

		// Name, device number, phone, ID number and start date are required. Birth date,
		// relative's phone, address and end date may be empty.
		if (StringUtils.isNullOrEmpty(name) || StringUtils.isNullOrEmpty(device_number) || StringUtils.isNullOrEmpty(phone_number)
				|| StringUtils.isNullOrEmpty(id_number) || StringUtils.isNullOrEmpty(start_time)) {
			Toast.makeText(getActivity(), "请完善患者信息", 1000).show();
		} else {
			// The birth date derived from the ID replaces anything typed or picked, both on screen
			// and in the value sent as fbdate. An ID of neither 15 nor 18 characters yields null.
			if(!StringUtils.isNullOrEmpty(id_number)){
				String birthDay = getBirthdayByIdCard(id_number);
				patient_age.setText(birthDay);
				age = birthDay;
			}
			// Reuses the client left by an earlier request, if any, rather than creating another.
			if (null == asyncHttpClient) {
				asyncHttpClient = new AsyncHttpClient();
			}
			RequestParams rp = new RequestParams();
			rp.put("faccount", sp.getString("account", ""));
			// Position 0 is sent as 2 and position 1 as 1. Any other position is sent unchanged.
			if (group == 0) {
				group = 2;
			} else if (group == 1) {
				group = 1;
			}
			rp.put("fgroupType", group);
			rp.put("fname", name);
			rp.put("fphone", phone_number);
			rp.put("fsex", sex);
			rp.put("signType", signType);
			rp.put("fbdate", age);
			rp.put("fidcd", id_number);
			rp.put("fltel", qinshu_phone_number);
			rp.put("fadd", addr);
			rp.put("fsbbm", device_number);
			rp.put("fsdate", start_time);
			rp.put("fedate", end_time);
			rp.put("fauthcode", fauthcode);

			// Same response guard and error mapping as postRondom. The body is expected to carry
			// fid and fdesc keys.
			asyncHttpClient.post(getActivity(),
							"https://www.drp-service.example/drp/doctor/signPatient",
							rp,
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
								public void onSuccess(int statusCode,
										Header[] header, byte[] response) {
									if (getActivity() == null) {
										return;
									}
									String content = new String(response);
									Log.e(TAG, "drpdrpdrpdrp content = "+ content);
									try {
										Log.e(TAG, "drpdrpdrpdrp  onSuccess");
										String fid = JSONUtil.getString(content,"fid");
										String fdesc = JSONUtil.getString(content, "fdesc");
										// The server's fdesc text is shown whatever fid holds. An
										// exception while reading the body is logged and shown as
										// request_error.
										if (fid.equals("0")|| fid.equals("2")) {
											MsgTools.toast(getActivity(), fdesc, 3000);
										} else {
											MsgTools.toast(getActivity(), fdesc, 3000);
										}
									} catch (Exception e) {
										Log.e(TAG,
												"drpdrpdrpdrp onSuccess Exception");
										e.printStackTrace();
										MsgTools.toast(	getActivity(),
														getString(R.string.request_error),
														3000);
									}
								}

								@Override
								public void onFailure(int statusCode,
										Header[] header, byte[] response,
										Throwable error) {
									if (getActivity() == null) {
										return;
									}
									Log.e(TAG, "drpdrpdrpdrp onFailure = ");
									if (error instanceof UnknownHostException) {
										Log.e(TAG, "drpdrpdrpdrp 1");
										MsgTools.toast(getActivity(),
												getString(R.string.request_network_error),
												3000);
									} else if (error instanceof HttpResponseException) {
										Log.e(TAG, "drpdrpdrpdrp 2");
										MsgTools.toast(getActivity(),
												getString(R.string.request_error),
												3000);
									} else if (error instanceof SocketTimeoutException) {
										Log.e(TAG, "drpdrpdrpdrp 3");
										MsgTools.toast(getActivity(),
												getString(R.string.request_timeout),
												3000);
									} else {
										Log.e(TAG, "drpdrpdrpdrp 4");
										MsgTools.toast(getActivity(),
												getString(R.string.request_error),
												3000);
									}
								}
							});
		}

	}
	
	/**
	 * 根据身份证号码取出出生日期（yyyy-MM-dd），无法识别时返回null
	 */
	private String getBirthdayByIdCard(String IDCard) {
		// Length is measured after trimming, so surrounding spaces do not prevent a 15- or
		// 18-character match.
		String IDCard2 = IDCard.trim();
		String birthday = null;
		int length = IDCard2.length();
		if (IDCard2 == null || "".equals(IDCard2)) {
			return null;
		} else {
			// For an 18-character ID, characters 6–9 give the year, 10–11 the month and 12–13 the
			// day, joined as YYYY-MM-DD.
			if (length == 18) {
				birthday = IDCard2.substring(6, 10) + "-"
						+ IDCard2.substring(10, 12) + "-"
						+ IDCard2.substring(12, 14);
			}
			// For a 15-character ID, characters 6–7 give a two-digit year prefixed with "19", then
			// 8–9 the month and 10–11 the day. Any other length leaves birthday null.
			if (length == 15) {
				birthday = "19" + IDCard2.substring(6, 8) + "-"
						+ IDCard2.substring(8, 10) + "-"
						+ IDCard2.substring(10, 12);
			}
		}
		return birthday;
	}
	
	
	/**
	 * Looks up an existing record by the typed phone number and copies its fields into the form.
	 * Replaces the shared asyncHttpClient; the context is the activity captured when the text
	 * changed.
	 */
	private void postLoadPatient(String faccount, Context context) {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", faccount);
		asyncHttpClient
				.post(context,
						"http://www.drp-service.example/drp/user/getPatientRecord",
						rp,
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
							public void onSuccess(int statusCode, Header[] header, byte[] response) {
								if (getActivity() == null) {
									return;
								}
								String content = new String(response);
								try {
									// A body of exactly "0" is treated as no record and shows
									// request_error without touching the form.
									if("0".equals(content)){
										MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
									}else{
										JSONObject jObj = new JSONObject(content);
										Gson gson = new Gson();
										// The "patient" key holds a JSON string that Gson maps
										// onto PatientBean. A missing key or a malformed body
										// lands in the catch below.
										PatientBean patientBean = gson.fromJson(jObj.getString("patient"), new TypeToken<PatientBean>(){}.getType());
										patient_name.setText(patientBean.getFNAME());
										// FSEX may be the code "1"/"2" or the male/female
										// character. Any other value, null included, falls back to
										// man. sex is also set directly so it matches the radio
										// state.
										if ("1".equals(patientBean.getFSEX())
												|| "男".equals(patientBean.getFSEX())) {
											r_man.setChecked(true);
											sex = 1;
										} else if ("2".equals(patientBean.getFSEX())
												|| "女".equals(patientBean.getFSEX())) {
											r_woman.setChecked(true);
											sex = 2;
										} else {
											r_man.setChecked(true);
											sex = 1;
										}
										// These setText calls overwrite what the user typed,
										// including with null when the record lacks a value.
										patient_age.setText(patientBean.getFBDATE());
										patient_qinshu_phone_number.setText(patientBean.getFLPHONE1());
										patient_addr.setText(patientBean.getFADDRESS());
										// Uses FSBBM1 when it is non-empty, otherwise FSBBM3, even
										// if FSBBM3 is itself empty or null.
										if(!"".equals(patientBean.getFSBBM1()) && patientBean.getFSBBM1() != null){
											patient_device_number.setText(patientBean.getFSBBM1());
										}else{
											patient_device_number.setText(patientBean.getFSBBM3());
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
									MsgTools.toast(
											getActivity(),
											getString(R.string.request_error),
											3000);
								}
							}

							@Override
							public void onFailure(int statusCode,Header[] header, byte[] response,Throwable error) {
								if (getActivity() == null) {
									return;
								}
								// Same error-to-message mapping as the other two requests: unknown
								// host, timeout, or general request_error.
								if (error instanceof UnknownHostException) {
									MsgTools.toast(							
											getActivity(),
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
}
