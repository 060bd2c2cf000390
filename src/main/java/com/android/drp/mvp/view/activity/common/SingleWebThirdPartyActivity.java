/*
 * Displays one web page whose title, address, method and optional type come from the launching
 * intent, loading it either by POST with an empty body or by GET. The back icon injects a back key
 * press from a worker thread, and onKeyDown steps back through the WebView history before falling
 * back to the default handling.
 */
package com.android.drp.mvp.view.activity.common;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.blankj.utilcode.util.StringUtils;

/**
 * 描述: 单个网页展示类
 */
public class SingleWebThirdPartyActivity extends BaseActivity implements
		View.OnClickListener {

	@BindView(R.id.web_html)
	WebView html;
	@BindView(R.id.iv_back)
	ImageView iv_back;
	@BindView(R.id.tv_title)
	TextView tv_title;
	private String str_title;
	private String str_url;
	private String str_type;
	private String ftype;



	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.iv_back) {
			actionKey(KeyEvent.KEYCODE_BACK); //actionKey 解决点击返回键时，页面消失但是软件盘还在的现象
		}
	}

	@Override
	protected void initWidget() {
		super.initWidget();

		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		AppManager.addActivityBase(this);

		iv_back.setOnClickListener(this);
		html.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		html.getSettings().setJavaScriptEnabled(true);
		html.setSaveEnabled(false);
		html.setWebViewClient(new WebViewClient() {
			// Loading the address here and returning true keeps every navigation inside this
			// WebView.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	}

	@Override
	protected void initData() {
		super.initData();
		Intent intent = getIntent();
		str_title = intent.getStringExtra("title");
		str_url = intent.getStringExtra("url");
		str_type = intent.getStringExtra("type");
		ftype = intent.getStringExtra("ftype");

		tv_title.setText(str_title);
		// Only a type of exactly "post" posts; null, blank or any other value loads by GET.
		if (!StringUtils.isTrimEmpty(str_type) && "post".equals(str_type)) {
			html.postUrl(str_url, null);
		} else {
			if (StringUtils.isTrimEmpty(ftype)) {
				html.loadUrl(str_url);
			} else {
				// ftype becomes the first query parameter, so an address ending in /p with ftype 2
				// loads .../p?ftype=2.
				html.loadUrl(str_url + "?ftype="+ftype);
			}
		}
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_web_html;
	}

	//actionKey 解决点击返回键时，页面消失但是软键盘还在的现象
	public void actionKey(final int keyCode) {
		// sendKeyDownUpSync may not run on the main thread, so a new thread injects the key and
		// the back press then arrives at onKeyDown.
		new Thread() {
			@Override
			public void run() {
				try {
					Instrumentation inst = new Instrumentation();
					inst.sendKeyDownUpSync(keyCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous WebView page when there is one instead of leaving the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && html.canGoBack()) {
			html.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
