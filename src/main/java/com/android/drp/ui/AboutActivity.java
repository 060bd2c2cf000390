/*
 * Shows an about screen that renders the bundled about.html asset in a WebView, with a back button
 * that closes the screen through AppManager.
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

import com.android.drp.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * 
 * @ClassName: AboutActivity
 * @Description: 关于界面
 * 
 */
@SuppressLint("NewApi")
public class AboutActivity extends FragmentActivity {
	private WebView html;
	private ImageButton backBtn; // 返回按钮

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered with AppManager so the back button can finish it through the same manager.
		AppManager.getAppManager().addActivity(this);

		setContentView(R.layout.about_fragment);
		backBtn = (ImageButton) findViewById(R.id.backBtn);
		html = (WebView) findViewById(R.id.yonghuxieyi);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppManager.getAppManager().finishActivity(
						AboutActivity.this);
			}
		});

		fillXieyi();

	}

	/**
	 * 加载about.html内容到界面
	 */
	private void fillXieyi() {

		try {
			InputStream inputStream = getAssets().open("about.html");

			// The \\A delimiter matches only at the start of input, so next() returns the whole
			// file as a single token.
			Scanner s = new Scanner(inputStream).useDelimiter("\\A");
			// A null base URL leaves relative references in the page with no base to resolve
			// against.
			html.loadDataWithBaseURL(null, s.next(), "text/html", "utf-8", null);
			// Closing the Scanner also closes the asset stream it wraps.
			s.close();
		} catch (IOException e) {
			// A failed open is only logged, and the WebView stays empty.
			Log.e("加载about.html出错", e.toString());
		}
	}
}
