/*
 * Shows a BMI value with its category and advice, the six BMI bands, and suggested weight and
 * waistline ranges. initDate chooses the source: with no account it reads sex, weight and height
 * from the "userInfo" preferences, and otherwise postLoad fetches the patient's record. Both paths
 * store the raw strings in shared fields and call calculateBMI, which parses them and fills the
 * views. The views are bound in onCreateView before the first initDate, which runs again whenever
 * the page becomes visible while attached.
 */
package com.android.drp.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.drp.R;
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
import java.text.DecimalFormat;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class SqwsMonitorBMIHistoryFragment extends Fragment {

	/**
	 * The hint and description tables are indexed by getLevel's result, 0 to 5, so they must keep
	 * the same length and order as each other.
	 */
	private String[] mBmiRange = new String[] { "<18.5", "18.5～23.9",
			"24～26.9", "27～29.9", "≥30", "≥40" };
	private String[] mBmiHint = new String[] { "太瘦了，要增加营养哦！",
			"身材很好，继续保持吧！", "肥胖前期了，减肥还比较容易哦！", "I度肥胖了，要赶紧减肥哦！",
			"II度肥胖了，减肥迫在眉睫哦！", "Ⅲ度肥胖了，减不减肥自己看吧！" };
	private String[] mBmiDes = new String[] { "体重过低", "正常范围", "肥胖前期",
			"I度肥胖", "II度肥胖", "Ⅲ度肥胖" };

	private TextView bmiSizeText;
	private TextView bmiDesText;
	private TextView bmiHintText;
	private TextView bmi1Text;
	private TextView bmi2Text;
	private TextView bmi3Text;
	private TextView bmi4Text;
	private TextView bmi5Text;
	private TextView bmi6Text;
	private TextView weightText;
	private TextView waistlineText;

	/**
	 * Null means the current login's own data. Only newInstance(String) sets this field, and it is
	 * not stored in the arguments Bundle.
	 */
	private String account = null;
	private ImageView mArrow;
	private ScrollView mFormulaContent;
	private LinearLayout formulaList;

	private boolean mFormulaIsShowing = false;
	private AsyncHttpClient asyncHttpClient;
	/**
	 * Parsed values persist between calls, because calculateBMI overwrites them only when the
	 * matching string is non-empty.
	 */
	float height = 0;
	float weight = 0;
	boolean isMan = true;
	String strHeight = "";
	String strWeight = "";
	String strIsMan = "";

	public static SqwsMonitorBMIHistoryFragment newInstance() {
		SqwsMonitorBMIHistoryFragment fragment = new SqwsMonitorBMIHistoryFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	public static SqwsMonitorBMIHistoryFragment newInstance(String account) {
		SqwsMonitorBMIHistoryFragment fragment = new SqwsMonitorBMIHistoryFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		fragment.account = account;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = (View) inflater.inflate(R.layout.sqws_monitor_bmi_history,
				container, false);

		bmiSizeText = (TextView) view.findViewById(R.id.bmiSize);
		bmiDesText = (TextView) view.findViewById(R.id.bmiDes);
		bmiHintText = (TextView) view.findViewById(R.id.bmiHint);
		bmi1Text = (TextView) view.findViewById(R.id.bmi1_top);
		bmi2Text = (TextView) view.findViewById(R.id.bmi2_top);
		bmi3Text = (TextView) view.findViewById(R.id.bmi3_top);
		bmi4Text = (TextView) view.findViewById(R.id.bmi4_top);
		bmi5Text = (TextView) view.findViewById(R.id.bmi5_top);
		bmi6Text = (TextView) view.findViewById(R.id.bmi6_top);
		weightText = (TextView) view.findViewById(R.id.weight);
		waistlineText = (TextView) view.findViewById(R.id.waistline);
		formulaList = (LinearLayout) view.findViewById(R.id.formulaList);
		mArrow = (ImageView) view.findViewById(R.id.arrow);
		mFormulaContent = (ScrollView) view.findViewById(R.id.formulaContent);

		initDate();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isAdded()) {
			initDate();
		}
	}

	private void initDate() {
		SharedPreferences perference = getActivity().getSharedPreferences(
				"userInfo", Activity.MODE_PRIVATE);
		// The "0" defaults for weight and height lead to the incomplete-information text, and the
		// default sex counts as male.
		if (account == null) {
			strIsMan = perference.getString("fsex", "男");
			strWeight = perference.getString("fweight", "0");
			strHeight = perference.getString("fheight", "0");
			calculateBMI();
		} else {
			postLoad();
		}
	}

	private void calculateBMI() {
		isMan = !("女".equals(strIsMan) || "2".equals(strIsMan));   // the current login keeps the code (2), a patient comes with either

		// parseFloat throws on non-numeric text. On the server path that exception reaches the
		// catch in onSuccess, which shows the error toast.
		if (!StringUtils.isNullOrEmpty(strWeight))
			weight = Float.parseFloat(strWeight);
		if (!StringUtils.isNullOrEmpty(strHeight))
			height = Float.parseFloat(strHeight);

		DecimalFormat fnum = new DecimalFormat("##0.0");
		float BMIValue = 0;
		// Height is taken as centimetres, so 70 kg at 175 cm gives 70 / (1.75 × 1.75) ≈ 22.86,
		// formatted as "22.9". If either value is not positive, the BMI stays 0.
		if (weight > 0 && height > 0) {
			BMIValue = weight / ((height / 100) * (height / 100));
		}
		String BMIStr = fnum.format(BMIValue);
		String WAISTLINEStr1;
		String WAISTLINEStr2;
		// The waistline range is half the height minus 11 for men or 14 for women, then ±5%. At
		// 175 cm a man gets 76.5, shown as 73 ~ 80, and a woman gets 73.5, shown as 70 ~ 77.
		if (isMan) {
			WAISTLINEStr1 = String
					.valueOf(Math.round((height / 2 - 11) * 0.95));
			WAISTLINEStr2 = String.valueOf(Math
					.round((height / 2 - 11) * 1.05));
		} else {
			WAISTLINEStr1 = String
					.valueOf(Math.round((height / 2 - 14) * 0.95));
			WAISTLINEStr2 = String.valueOf(Math
					.round((height / 2 - 14) * 1.05));
		}

		int level = getLevel(BMIValue);
		// A BMI that formats to "0.0" means missing data. The view then shows "0", clears the
		// category and asks for the profile to be completed, and the level goes unused.
		if ("0.0".equals(BMIStr)) {
			bmiSizeText.setText("0");
			bmiDesText.setText("");
			bmiHintText.setText("信息不完整，请尽快维护哦！");
		} else {
			bmiSizeText.setText(BMIStr);
			bmiDesText.setText(mBmiDes[level]);
			bmiHintText.setText(mBmiHint[level]);
		}
		bmi1Text.setText(mBmiRange[0]);
		bmi2Text.setText(mBmiRange[1]);
		bmi3Text.setText(mBmiRange[2]);
		bmi4Text.setText(mBmiRange[3]);
		bmi5Text.setText(mBmiRange[4]);
		bmi6Text.setText(mBmiRange[5]);

		// The suggested weight is height minus 105, ±10%, so 175 cm gives 70, shown as 63 ~ 77 KG.
		// A zero height would give negative ranges, so both texts are blanked instead.
		String WEIGHTStr1 = String.valueOf(Math.round((height - 105) * 0.9f));
		String WEIGHTStr2 = String.valueOf(Math.round((height - 105) * 1.1f));
		if (height > 0) {
			weightText.setText(WEIGHTStr1 + " ~ " + WEIGHTStr2 + "KG");

			waistlineText.setText(WAISTLINEStr1 + " ~ " + WAISTLINEStr2 + "CM");
		} else {
			weightText.setText("");
			waistlineText.setText("");
		}

		// Every calculation sets this listener again, replacing the old one. mFormulaIsShowing
		// persists across calls, so each tap flips the formula panel's visibility and swaps the
		// arrow.
		formulaList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mFormulaIsShowing) {
					mFormulaIsShowing = false;
					mFormulaContent.setVisibility(View.INVISIBLE);
					mArrow.setImageResource(R.drawable.popup_ic_downarrow_normal);
				} else {
					mFormulaIsShowing = true;
					mFormulaContent.setVisibility(View.VISIBLE);
					mArrow.setImageResource(R.drawable.popup_ic_uparrow_normal);
				}
			}
		});

	}

	/**
	 * Starts at level 1 and tests the bands upward. Each band begins exactly at its lower value,
	 * so 18.5 is level 1, 24 is level 2, 27 is level 3, 30 is level 4 and 40 is level 5.
	 */
	private int getLevel(float bmiValue) {
		int level = 1;
		if (bmiValue < 18.5) {
			level = 0;
		} else if (bmiValue < 24 && bmiValue > 18.4) {
			level = 1;
		} else if (bmiValue < 27 && bmiValue > 23.9) {
			level = 2;
		} else if (bmiValue < 30 && bmiValue > 26.9) {
			level = 3;
		} else if (bmiValue < 40 && bmiValue > 29.9) {
			level = 4;
		} else if (bmiValue > 39.9) {
			level = 5;
		}
		return level;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The client exists only after postLoad has run. Its requests for this activity are
		// cancelled when the fragment is destroyed.
		if (asyncHttpClient != null) {
			asyncHttpClient.cancelRequests(getActivity(), true);
		}
	}

	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}

	private void postLoad() {
		if (asyncHttpClient == null) {
			asyncHttpClient = new AsyncHttpClient();
		}
		RequestParams rp = new RequestParams();
		rp.put("fpatient", account);
		asyncHttpClient.post(getActivity(),
				"http://www.health-service.example/drp/doctor/queryPatientDetail", rp,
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
							// A "fid" of "0" counts as a failure and shows the error toast.
							// Otherwise the reply's "user" object is parsed into a PatientBean.
							String fid = JSONUtil.getString(content, "fid");
							if (!"0".equals(fid)) {
								JSONObject mJson = new JSONObject(content);
								Gson gson = new Gson();
								PatientBean patient = (PatientBean) gson
										.fromJson(
												mJson.getString("user"),
												new TypeToken<PatientBean>() {
												}.getType());
								// The patient's strings fill the same fields as the preference
								// path, so both sources go through one calculation.
								strHeight = patient.getFHEIGHT();
								strWeight = patient.getFWEIGHT();
								strIsMan = patient.getFSEX();
								calculateBMI();
							} else {
								showToast(R.string.request_error);
							}
						} catch (Exception e) {
							e.printStackTrace();
							showToast(R.string.request_error);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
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

	/**
	 * Late network callbacks may come after detachment, when getString would fail, so the toast is
	 * skipped unless the fragment is added.
	 */
	public void showToast(int resId) {
		if (isAdded()) {
			MsgTools.toast(getActivity(), getString(resId), 3000);
		}
	}
}
