/*
 * Shows the logged-in doctor's account balance. Once the view exists, it posts the phone number
 * saved under "account" in the "userInfo" preferences. On a "1" fid it reads the "doctor" object,
 * caches its money value as "fmoney" in the same preferences and shows it with a yuan suffix; any
 * failure shows a timeout toast.
 */
package com.android.drp.fragment.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.UserBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class SqwsProsonalUserBalanceFragment extends Fragment {
	TextView my_yue;
	public SqwsProsonalUserBalanceFragment() {
	}

	public static SqwsProsonalUserBalanceFragment newInstance() {
		SqwsProsonalUserBalanceFragment fragment = new SqwsProsonalUserBalanceFragment();
		Bundle bundle = new Bundle();
		// The argument bundle stays empty; nothing reads it.
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sqws_personal_info_userbalance,container, false);
		return view;
	}

	private void initView(View view) {
		getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		my_yue=(TextView)view.findViewById(R.id.my_yue);
		searchMyFaccountMoney();
	}

	private void onClick() {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The balance query starts here, so it runs only once the inflated layout holds the my_yue
		// text view.
		initView(view);
		onClick();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public ApplicationController getContext() {
		// Casts the application context, which only works while the app's application class is
		// ApplicationController.
		return (ApplicationController) getActivity().getApplicationContext();
	}
	/**
	 * 查询我的余额
	 * */
	public void searchMyFaccountMoney() {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams rp=new RequestParams();
		// With no saved account, an empty phone string is sent.
		rp.put("fphone", getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("account", ""));
		asyncHttpClient.post( "http://www.clinic-host.example/drp/doctor/queryDoctorInfoByFphone" ,rp, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String content = new String(responseBody);
				String fid = JSONUtil.getString(content, "fid");
				if("1".equals(fid)){
					try {
						Gson gson = new Gson();
						JSONObject jo = new JSONObject(content);
						// Gson maps the "doctor" JSON text onto UserBean; a missing "doctor" key
						// throws JSONException, which is only printed.
						UserBean userbean = gson.fromJson(jo.getString("doctor"),new TypeToken<UserBean>() {}.getType());
						// The response may arrive after the fragment is detached, when getActivity
						// is null, so it returns before touching preferences or views.
						if (getActivity() == null) {
							return;
						}
						SharedPreferences sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = sp.edit();
						edit.putString("fmoney", userbean.getFMONEY());
						edit.commit();
						// The value is read back from preferences, e.g. FMONEY "12.50" shows
						// "12.50元". A null FMONEY removes the key, so "0.00元" is shown.
						my_yue.setText(sp.getString("fmoney", "0.00")+"元");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				if (getActivity() == null) {
					return;
				}
				// Every failure, whatever its cause, shows the timeout message.
				MsgTools.toast(getActivity(), getActivity().getResources().getString(R.string.request_timeout),3000);
			}
		});
	}
}
