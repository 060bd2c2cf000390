/*
 * Shows a web page whose full address arrives in the intent's ftype extra, with the ftitle extra
 * as the title bar text. Setup follows the agreement screen: initWidget installs a loading dialog
 * tied to page start and finish plus a JavaScript bridge, then initData sets the title and loads
 * the address.
 */
package com.android.drp.mvp.view.activity.agreement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.widget.titlebar.TitleBar;

public class AgreementByUrlActivity extends BaseActivity implements View.OnClickListener{

	@BindView(R.id.title_bar)
	TitleBar titleBar;
	@BindView(R.id.web_html)
	WebView html;

	private static String ftype;
	private Dialog dialog;

	@Override
	protected int getContentView() {
		return R.layout.activity_web;
	}

	@Override
	protected void initWidget() {
		super.initWidget();

		titleBar.setLeftIconOnClickListener(this);

		html.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		html.getSettings().setJavaScriptEnabled(true);
		// Page script can call window.contact.closeWebView() to finish this screen.
		html.addJavascriptInterface(new Contact(), "contact");
		html.setSaveEnabled(false);
		html.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		html.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Dismisses a dialog left open by an earlier navigation so that only one shows at
				// a time.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				dialog = new Dialog(AgreementByUrlActivity.this, R.style.mystyle);
				dialog.setCancelable(true);
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {

					}
				});
				dialog.show();
			}


			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Hides the dialog created when this load started.
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();

		String ftitle = getIntent().getStringExtra("ftitle");
		String ftype = getIntent().getStringExtra("ftype");

		titleBar.setTitle(ftitle);
		// The ftype extra holds a complete URL here and is loaded unchanged.
		html.loadUrl(ftype);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_left) {
			finish();
		}
	}

	private final class Contact {

		@JavascriptInterface
		public void closeWebView() {
			finish();
		}
	}
}
