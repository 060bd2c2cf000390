package com.android.drp.fragment;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.ui.AboutActivity;
import com.android.drp.ui.AccountEditActivity;
import com.android.drp.ui.AgreementActivity;
import com.android.drp.app.AppManager;
import com.android.drp.ui.ApplicationController;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.ui.PassWordEditActivity;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.ui.settings.SettingsActivity;

import org.apache.http.Header;

public class SettingsFragment extends Fragment {
	private TextView userBtn;
	private TextView cimNoticeBtn;
	private Button logoutBtn;
	private TextView agreementBtn;
	private TextView changePwdBtn;
	private TextView aboutBtn;
	private TextView updateBtn;
	private TextView tv_version;
	private String version = "";

	public static SettingsFragment newInstance() {
		SettingsFragment fragment = new SettingsFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.settings_frame, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		userBtn = (TextView) view.findViewById(R.id.userBtn);
		cimNoticeBtn = (TextView) view.findViewById(R.id.cimNoticeBtn);
		logoutBtn = (Button) view.findViewById(R.id.logoutBtn);
		updateBtn = (TextView) view.findViewById(R.id.versionBtn);
		agreementBtn = (TextView) view.findViewById(R.id.agreementBtn);
		changePwdBtn = (TextView) view.findViewById(R.id.changePwdBtn);
		aboutBtn = (TextView) view.findViewById(R.id.aboutBtn);
		tv_version = (TextView) view.findViewById(R.id.tv_version);

		cimNoticeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(v.getContext(), SettingsActivity.class);
				startActivity(intent);
			}
		});

		userBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), AccountEditActivity.class));
			}
		});
		
		changePwdBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), PassWordEditActivity.class));
			}
		});

		logoutBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				NotificationManager mNotificationManager = (NotificationManager) ApplicationController.getInstance()
						.getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.cancel(1);
				AppManager.finishAllActivity();
				SharedPreferences sp = getActivity().getSharedPreferences("userInfo", android.content.Context.MODE_PRIVATE);
				sp.edit().putBoolean("haveBeenLogOut", true).commit();
				CCPAppManager.setClientUser(null);
				postLogout();
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
		});

		updateBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
					
					@Override
					public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {

						switch (updateStatus) {

						// already up to date
						case 1:
							new AlertDialog.Builder(getActivity()).setTitle("版本更新").setMessage("当前已是最新版" + version + ".").setPositiveButton("确定", null).show();
							break;

						// request timed out
						case 3:
							new AlertDialog.Builder(getActivity()).setTitle("版本更新").setMessage("连接超时，请稍候重试.").setPositiveButton("确定", null).show();
							break;
						}

					}
				});
				UmengUpdateAgent.forceUpdate(v.getContext());
			}
		});

		agreementBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				startActivity(new Intent(getActivity(), AgreementActivity.class).putExtra("ftype", "UserProtocol"));
			}
		});

		aboutBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				startActivity(new Intent(getActivity(), AboutActivity.class));
			}

		});

		PackageManager manager = getActivity().getPackageManager();

		try {
			PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
			version = "（V" + info.versionName + "）";

			tv_version.setText("版本号：" + info.versionName);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 传递注销ID
	 */
	
	private void postLogout(){
		
		
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount",getContext().getUserBean().getFACCOUNT());
		rp.put("ftype","1");
		
		
		System.out.println(rp.toString());
		asyncHttpClient.post(getActivity(), "http://www.clinic-portal.example/drp/user/logout", rp, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {

			}
		});
		
		
	}
	
	public ApplicationController getContext() {
		return ((ApplicationController) getActivity().getApplicationContext());
	}

}
