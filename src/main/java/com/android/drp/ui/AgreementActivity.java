/*
 * Shows one of three bundled HTML pages in a WebView, chosen by the "ftype" intent extra:
 * "UserProtocol", "HealthRule" or "MonitorRule". The last two also set the title text. For any
 * other value the WebView stays empty and the layout's title is kept. The back button closes the
 * screen through AppManager, which the activity joins at creation.
 */
package com.android.drp.ui;

import com.android.drp.app.AppManager;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.drp.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

@SuppressLint("NewApi")
public class AgreementActivity extends FragmentActivity {
	
	private ImageButton backBtn;
	private WebView html; // 用户协议
	private String ftype;
	private TextView titleTv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here so that AppManager.finishActivity in the back handler can close this
		// activity.
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.agreement_fragment);
		
		backBtn = (ImageButton) findViewById(R.id.backBtn);
		html = (WebView) findViewById(R.id.yonghuxieyi); // 用户协议、健康竞赛规则和预警规则
		ftype = getIntent().getStringExtra("ftype");
		titleTv = (TextView) findViewById(R.id.titleTv);
		
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppManager.getAppManager().finishActivity(AgreementActivity.this);
			}
		});
		
		if (ftype.equals("UserProtocol")) { // 用户协议
			fillXieyi();
		} else if (ftype.equals("HealthRule")) { // 健康竞赛规则
			titleTv.setText("健康竞赛");
			sortRule();
		} else if(ftype.equals("MonitorRule")){ //预警规则
			titleTv.setText("预警规则");
			monitorRule();
		}
		
	}

	private void fillXieyi() {
		try {
			InputStream inputStream = getAssets().open("yonghuxieyi.html");
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// file as one string.
			Scanner in = new Scanner(inputStream).useDelimiter("\\A");
			try {
				html.loadDataWithBaseURL(null, in.next(), "text/html", "utf-8", null);
			} finally {
				// Closing the Scanner also closes the asset stream it wraps.
				in.close();
			}
		} catch (IOException e) {
			// A missing or unreadable asset is only logged, and the WebView stays blank.
			Log.e("加载yonghuxieyi.html出错", e.toString());
		}
	}
	/**
	 * Reads the health contest rules page as a whole in the same way as fillXieyi.
	 */
	private void sortRule() {
		try {
			InputStream inputStream = getAssets().open("jiankangjingsai.html");
			Scanner in = new Scanner(inputStream).useDelimiter("\\A");
			try {
				html.loadDataWithBaseURL(null, in.next(), "text/html", "utf-8", null);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.e("加载jiankangjingsai.html出错", e.toString());
		}
	}
	
	/**
	 * Reads the warning rules page in the same way, logging and leaving the WebView blank on an
	 * IOException.
	 */
	private void monitorRule() {
		try {
			InputStream inputStream = getAssets().open("monitor.html");
			Scanner in = new Scanner(inputStream).useDelimiter("\\A");
			try {
				html.loadDataWithBaseURL(null, in.next(), "text/html", "utf-8", null);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.e("加载monitor.html出错", e.toString());
		}
	}
}
