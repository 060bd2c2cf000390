/*
 * Shows a patient's profile and signing details taken from a PatientBean passed in the fragment
 * arguments, and can post edited profile values to the server. newInstance stores the bean,
 * onCreate reads it back, and onViewCreated calls initView, which starts the doctor-list request,
 * binds the views and fills the read-only labels. postLoadSignDoctor fills the fee and period
 * labels from the matching doctor entry. postUpload sends the edit fields and, when the server
 * reports success, saves them to the "userInfo" preferences, copies them into the labels and hides
 * the edit rows. The asyncHttpClient field holds whichever client was created last, and onDestroy
 * cancels that client's requests.
 */
package com.android.drp.fragment.mypatient;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.MyDoctorBean;
import com.android.drp.bean.PatientBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class SqwsProsonalUserDataFragment extends Fragment {

	/**
	 * Patient read from the arguments in onCreate; initView and postLoadSignDoctor dereference it,
	 * so it must be set before the view is created.
	 */
	private PatientBean myPatientBean;
	private TextView tv_name, tv_sex, tv_age, tv_height, tv_weight,
			tv_step_length, tv_waist, tv_fidcd;
	private TextView tv_sign_content, tv_begin_time, tv_end_time;

	private EditText et_name, et_age, et_height, et_weight, et_step_length,
			et_waist;

	/**
	 * Replaced by each request method, so after postLoadSignDoctor and then postUpload only the
	 * upload client is reachable for cancelling.
	 */
	private AsyncHttpClient asyncHttpClient;

	/**
	 * Loading dialog created in postUpload's onStart and dismissed in its onFinish.
	 */
	private Dialog dialog;
	/**
	 * Assigned in initView; postUpload's success handler writes the saved profile here and the
	 * doctor handler reads the "account" key from it.
	 */
	SharedPreferences sp;
	private Spinner et_sex;

	/**
	 * Containers for the edit rows; a successful upload sets each to GONE so only the labels
	 * remain.
	 */
	private View et_01_layout, et_02_layout, et_03_layout, et_04_layout,
			et_05_layout, et_06_layout, et_07_layout;

	/**
	 * Overwritten with the parsed "list" array on each successful doctor-list response.
	 */
	private List<MyDoctorBean> myDoctorList = new ArrayList<MyDoctorBean>();

	/**
	 * Creation path that the fragment relies on: onCreate reads the bean back under the same
	 * "myPatientBean" key, so the key strings must stay in step.
	 */
	public static SqwsProsonalUserDataFragment newInstance(
			PatientBean myPatientBean) {
		SqwsProsonalUserDataFragment fragment = new SqwsProsonalUserDataFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("myPatientBean", myPatientBean);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null unless the fragment was built through newInstance or had
		// arguments set, and the read would then fail.
		myPatientBean = (PatientBean) getArguments().getSerializable(
				"myPatientBean");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are bound in onViewCreated rather than here, so initView sees the inflated layout
		// after this returns.
		View view = inflater.inflate(R.layout.sqws_personal_info_userdata,
				container, false);

		return view;
	}

	/**
	 * Starts the doctor-list request first, then binds all views; the request's handler relies on
	 * sp and the sign labels, which are assigned further down in this method.
	 */
	private void initView(View view) {
		postLoadSignDoctor();
		sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);

		et_01_layout = view.findViewById(R.id.et_01_layout);
		et_02_layout = view.findViewById(R.id.et_02_layout);
		et_03_layout = view.findViewById(R.id.et_03_layout);
		et_04_layout = view.findViewById(R.id.et_04_layout);
		et_05_layout = view.findViewById(R.id.et_05_layout);
		et_06_layout = view.findViewById(R.id.et_06_layout);
		et_07_layout = view.findViewById(R.id.et_07_layout);

		tv_name = (TextView) view.findViewById(R.id.tv_012);
		tv_age = (TextView) view.findViewById(R.id.tv_022);
		tv_fidcd = (TextView) view.findViewById(R.id.tv_fidcd);
		tv_sex = (TextView) view.findViewById(R.id.tv_032);
		tv_height = (TextView) view.findViewById(R.id.tv_042);
		tv_weight = (TextView) view.findViewById(R.id.tv_052);
		tv_step_length = (TextView) view.findViewById(R.id.tv_062);
		tv_waist = (TextView) view.findViewById(R.id.tv_072);

		et_name = (EditText) view.findViewById(R.id.et_01);
		et_age = (EditText) view.findViewById(R.id.et_02);
		et_sex = (Spinner) view.findViewById(R.id.et_03);
		et_height = (EditText) view.findViewById(R.id.et_04);
		et_weight = (EditText) view.findViewById(R.id.et_05);
		et_step_length = (EditText) view.findViewById(R.id.et_06);
		et_waist = (EditText) view.findViewById(R.id.et_07);
		// The spinner's first child is the view showing the current choice; its text is forced
		// black on every selection.
		et_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		tv_name.setText(myPatientBean.getFNAME());
		// The age label carries the FBDATE value, and postUpload sends the et_age text as fbdate.
		tv_age.setText(myPatientBean.getFBDATE());

		// Sex may arrive as a code or a label: "1" or 男 shows 男, "2" or 女 shows 女, and any other
		// value, including null, also shows 男.
		if ("1".equals(myPatientBean.getFSEX())
				|| "男".equals(myPatientBean.getFSEX())) {
			tv_sex.setText("男");
		} else if ("2".equals(myPatientBean.getFSEX())
				|| "女".equals(myPatientBean.getFSEX())) {
			tv_sex.setText("女");
		} else {
			tv_sex.setText("男");
		}
		tv_fidcd.setText(myPatientBean.getFIDCD());
		// Each measurement shows the unknown placeholder with its unit when empty, otherwise the
		// value with the unit appended, e.g. height "170" becomes "170cm".
		if (StringUtils.isNullOrEmpty(myPatientBean.getFHEIGHT())) {
			tv_height.setText("未知  cm");
		} else {
			tv_height.setText(myPatientBean.getFHEIGHT() + "cm");
		}
		if (StringUtils.isNullOrEmpty(myPatientBean.getFWEIGHT())) {
			tv_weight.setText("未知  kg");
		} else {
			tv_weight.setText(myPatientBean.getFWEIGHT() + "kg");
		}
		if (StringUtils.isNullOrEmpty(myPatientBean.getFSTEP())) {
			tv_step_length.setText("未知  cm");
		} else {
			tv_step_length.setText(myPatientBean.getFSTEP() + "cm");
		}
		if (StringUtils.isNullOrEmpty(myPatientBean.getFWC())) {
			tv_waist.setText("未知  cm");
		} else {
			tv_waist.setText(myPatientBean.getFWC() + "cm");
		}

		// The adapter takes its entries from the sex_arry resource, so upload sends the chosen
		// entry's text, not a numeric code.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				getContext(), R.array.sex_arry,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.my_spinner);
		et_sex.setAdapter(adapter);

		tv_sign_content = (TextView) view.findViewById(R.id.tv_sign_content);
		tv_begin_time = (TextView) view.findViewById(R.id.tv_begin_time);
		tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	@Override
	public void onDestroy() {
		// Cancels with interruption allowed only for the client currently held in the field.
		super.onDestroy();
		if (asyncHttpClient != null) {
			asyncHttpClient.cancelRequests(getActivity(), true);
		}
	}

	/**
	 * Shadows Fragment.getContext with the application object cast to ApplicationController; it
	 * needs an attached activity and is used for the spinner adapter and the logged-in user's
	 * account.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}

	/**
	 * Posts the logged-in account plus every edit field; each field falls back to "" when
	 * getText() returns null, while sex is the spinner's selected entry text.
	 */
	private void postUpload() {

		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", getContext().getUserBean().getFACCOUNT());

		String fname = "";
		if (et_name.getText() != null) {
			fname = et_name.getText().toString();
		}
		rp.put("fname", fname);
		String fsex = et_sex.getSelectedItem().toString();
		rp.put("fsex", fsex);

		String fheight = "";
		if (et_height.getText() != null) {
			fheight = et_height.getText().toString();
		}
		rp.put("fheight", fheight);

		String fweight = "";
		if (et_weight.getText() != null) {
			fweight = et_weight.getText().toString();
		}
		rp.put("fweight", fweight);

		String fstep = "";
		if (et_step_length.getText() != null) {
			fstep = et_step_length.getText().toString();
		}
		rp.put("fstep", fstep);
		
		String fbdate = "";
		if (et_age.getText() != null) {
			fbdate = et_age.getText().toString();
		}
		rp.put("fbdate", fbdate);
		
		String fwc = "";
		if (et_waist.getText() != null) {
			fwc = et_waist.getText().toString();
		}
		rp.put("fwc", fwc);
		
		asyncHttpClient.post(getActivity(),
				"http://www.drp-server.example/drp/patient/updatePersonalInfo", rp,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						dialog = new Dialog(getActivity(), R.style.mystyle);
						dialog.setContentView(R.layout.loading_dialog);
						dialog.setCancelable(true);
						// Dismissing the dialog, whether by the user (it is cancelable) or by
						// onFinish, cancels this client's requests for the activity.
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
						dialog.dismiss();
					}

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String content = new String(responseBody);
						Log.e("", "app postUpload onSuccess content = "
								+ content);
						// The response is JSON with fid as the result flag and fdesc as a message;
						// fdesc is toasted whatever fid holds.
						String fid = JSONUtil.getString(content, "fid");
						String fdesc = JSONUtil.getString(content, "fdesc");
						Log.e("", "app postUpload onSuccess fid = "
								+ fid);
						Log.e("", "app postUpload onSuccess fdesc = "
								+ fdesc);
						// Only fid "1" saves and redisplays; the edit fields are read again here,
						// so text changed during the request is what gets stored.
						if(fid.equals("1")){
							SharedPreferences.Editor edit = sp.edit();
							String Name = "";
							if (et_name.getText() != null) {
								Name = et_name.getText().toString();
							}
							String sex = et_sex.getSelectedItem().toString();
							String height = "";
							if (et_height.getText() != null) {
								height = et_height.getText().toString();
							}
							String weight = "";
							if (et_weight.getText() != null) {
								weight = et_weight.getText().toString();
							}
							String step_length = "";
							if (et_step_length.getText() != null) {
								step_length = et_step_length.getText().toString();
							}
							
							String age = "";
							if (et_age.getText() != null) {
								age = et_age.getText().toString();
							}
							
							String fwc = "";
							if (et_waist.getText() != null) {
								fwc = et_waist.getText().toString();
							}
							
							// The saved keys mix names ("name", "fage", "step_length") with field
							// codes, and other readers of "userInfo" must use exactly these.
							edit.putString("name", Name);
							edit.putString("fage", age);
							edit.putString("fsex", sex);
							edit.putString("fheight", height);
							edit.putString("fweight", weight);
							edit.putString("step_length", step_length);
							edit.putString("fwc", fwc);
							edit.commit();
							tv_name.setText(Name);
							tv_age.setText(age);
							tv_sex.setText(sex);
							// Units are appended without the empty check used in initView, so an
							// empty height shows just "cm".
							tv_height.setText(height + "cm");
							tv_weight.setText(weight + "kg");
							tv_step_length.setText(step_length + "cm");
							tv_waist.setText(fwc + "cm");
							
							tv_name.setVisibility(View.VISIBLE);
							tv_age.setVisibility(View.VISIBLE);
							tv_sex.setVisibility(View.VISIBLE);
							tv_height.setVisibility(View.VISIBLE);
							tv_weight.setVisibility(View.VISIBLE);
							tv_step_length.setVisibility(View.VISIBLE);
							tv_waist.setVisibility(View.VISIBLE);

							et_01_layout.setVisibility(View.GONE);
							et_02_layout.setVisibility(View.GONE);
							et_03_layout.setVisibility(View.GONE);
							et_04_layout.setVisibility(View.GONE);
							et_05_layout.setVisibility(View.GONE);
							et_06_layout.setVisibility(View.GONE);
							et_07_layout.setVisibility(View.GONE);
						}
						MsgTools.toast(getActivity(), fdesc, 3000);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Failures map to three messages: unknown host gives the network message,
						// a timeout the timeout message, and HTTP status errors or anything else
						// the generic request error.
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
	 * Asks for the first page of up to 50 entries of the patient's doctor list with ffocus set to
	 * "1", using the patient's account rather than the logged-in user's.
	 */
	private void postLoadSignDoctor() {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", myPatientBean.getFACCOUNT());
		rp.put("ffocus", "1");
		rp.put("pageIndex", 1);
		rp.put("pageSize", 50);

		asyncHttpClient.post(getActivity(),
				"https://www.drp-server.example/drp/patient/queryMyDoctorList", rp,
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
							Log.e("", "app postLoad onSuccess content = " + content);
							try {
								JSONObject jObj = new JSONObject(content);
								Gson gson = new Gson();
								// Gson maps the JSON array under "list" to MyDoctorBean objects; a
								// missing "list" key or bad JSON lands in the inner catch and
								// shows the generic error.
								myDoctorList = gson.fromJson(
										jObj.getString("list"),
										new TypeToken<List<MyDoctorBean>>() {
										}.getType());
								if (myDoctorList != null
										&& myDoctorList.size() > 0) {
									// pick the doctor whose account matches the logged-in user
									MyDoctorBean doctorOfMyFriend = null;
									String faccount = sp.getString("account", "");
									// There is no break, so when several entries match the account
									// the last one wins.
									for (MyDoctorBean doctor : myDoctorList) {
										if (faccount.equals(doctor.getFACCOUNT())) {
											doctorOfMyFriend = doctor;
										}
									}
									if (doctorOfMyFriend != null) {
										// FOP_TYPE picks the fee shown: "1" monthly, "2"
										// quarterly, "3" yearly with an empty yearly charge shown
										// as 0; any other type leaves the fee label as it was but
										// still fills the dates.
										if("1".equals(doctorOfMyFriend.getFOP_TYPE())){
											tv_sign_content.setText(doctorOfMyFriend
													.getFCHARGE_MONTH() + "元/月");	
										}else if("2".equals(doctorOfMyFriend.getFOP_TYPE())){
											tv_sign_content.setText(doctorOfMyFriend
													.getFCHARGE_QUARTER() + "元/季度");
										}else if("3".equals(doctorOfMyFriend.getFOP_TYPE())){
											if(StringUtils.isNullOrEmpty(doctorOfMyFriend.getFCHARGE_YEAR())){
												tv_sign_content.setText("0元/年");
											}else{
												tv_sign_content.setText(doctorOfMyFriend
														.getFCHARGE_YEAR() + "元/年");
											}
										}
										
										tv_begin_time.setText(doctorOfMyFriend
												.getFOP_SDATE());
										tv_end_time.setText(doctorOfMyFriend
												.getFOP_EDATE());	
									}
								}
							} catch (Exception e1) {
								MsgTools.toast(getActivity(),
										getString(R.string.request_error), 3000);
							}
						} catch (Exception e) {
							e.printStackTrace();
							MsgTools.toast(getActivity(),
									getString(R.string.request_error), 3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Log.e("", "app postLoad onFailure  = " );
						// Same error-to-message mapping as the upload handler.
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
}
