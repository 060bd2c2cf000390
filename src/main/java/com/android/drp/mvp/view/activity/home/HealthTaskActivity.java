/*
 * Shows the health-task web page in a WebView and loads it with a POST that the WebView client
 * replaces with its own. initData posts to TASK_URL with no body; shouldInterceptRequest catches
 * POSTs to the same scheme, host and port, resends them with the user's token and id, and hands
 * the response stream back to the WebView. The dialog field is shared by the page-load callbacks,
 * the exit button and the logout receiver: onPageStarted replaces it with a loading spinner, and
 * onPageFinished or dismissPostingDialog dismiss and null it. A logout broadcast uninitialises the
 * SDK, clears the stored token, opens LoginActivity and ends the process.
 */
package com.android.drp.mvp.view.activity.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.util.NetworkUtil;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.im.common.dialog.ECProgressDialog;
import com.android.drp.im.ui.SDKCoreHelper;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.yuntongxun.ecsdk.ECDevice;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 健康任务
 *
 */
public class HealthTaskActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Also the reference for isTaskServer: only requests matching its scheme, host and port get
	 * the token-bearing POST.
	 */
	private static final String TASK_URL = "https://www.health-service.example:8804/healthTask/toHealthTask";

	@BindView(R.id.web_html)
	WebView html;

	@BindView(R.id.tv_title)
	TextView tv_title;

	@BindView(R.id.iv_back) ImageView iv_back;

	@BindView(R.id.btn_exit)
	Button btn_exit;

	private ECProgressDialog dialog;

	@Override
	protected int getContentView() {
		return R.layout.activity_personal_setting;
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		// Subscribes to the logout action that handleReceiver reacts to.
		registerReceiver(new String[] { "com.yuntongxun.ECDemo_logout" });
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		AppManager.addActivityBase(this);
		iv_back.setOnClickListener(this);
		btn_exit.setOnClickListener(this);
		html.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		html.getSettings().setJavaScriptEnabled(true);
		html.setSaveEnabled(false);


		html.setWebViewClient(new WebViewClient() {
			@Nullable
			@Override
			@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				// Returning null lets the WebView load the request itself, so GETs such as page
				// resources pass through untouched and only POSTs are taken over.
				if (request == null || request.getUrl() == null || !request.getMethod().equalsIgnoreCase("post")) {
					return null;
				}

				String scheme = request.getUrl().getScheme().trim();
				if (!(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
					return null;
				}
				// Keeps the rewritten POST, and the token it carries, to the task server; POSTs to
				// any other host go through the WebView unchanged.
				if (!isTaskServer(request.getUrl())) {
					return null;
				}
				HttpURLConnection connection = null;
				// The page's own POST body is ignored; a new form body of token and fid (the user
				// id) is sent, and the token is also set as a request header.
				try {
					// 构建请求参数
					String postData = "token="+ AppManager.getUserToken()+"&fid="+AppManager.getUserId();;

					URL url = new URL(request.getUrl().toString());
					connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("token",AppManager.getUserToken());
					// Closing in finally releases the stream even when the write fails, before the
					// IOException branch disconnects.
					OutputStream out = connection.getOutputStream();
					try {
						out.write(postData.getBytes());
					} finally {
						out.close();
					}
					// The MIME type is fixed to text/html whatever the server sends, and the
					// charset comes from the Content-Type via NetworkUtil. The connection is left
					// open because the WebView reads the body from this stream; an HTTP error
					// status makes getInputStream throw into the IOException branch.
					return new WebResourceResponse("text/html", NetworkUtil.charsetOf(connection.getContentType()), connection.getInputStream());
				} catch (MalformedURLException e) {
					e.printStackTrace();
					return null;
				}catch (IOException e) {
					e.printStackTrace();
					if (connection != null) {
						connection.disconnect();
					}
					// Null after a failure lets the WebView send the request on its own, without
					// the added token.
					return null;
				}

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Clears any spinner left from an earlier page start so a redirect does not leave
				// an old dialog showing under the new one.
				dismissPostingDialog();
				dialog = new ECProgressDialog(HealthTaskActivity.this, R.string.label_loading);
				dialog.show();
				// Cancelable, so the user can close it; onPageFinished then finds it not showing
				// and leaves the field unchanged.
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
				if(dialog!=null && dialog.isShowing()){
					dialog.dismiss();
					dialog = null;
				}
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		tv_title.setText("健康任务");
		// A null body still makes a POST, which shouldInterceptRequest replaces with the
		// token-bearing request on API 21 and later.
		html.postUrl(TASK_URL,null);
		// The layout contains an exit button that this screen hides.
		btn_exit.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;

			case R.id.btn_exit:
				// Puts a logout spinner in the shared dialog field; handleReceiver dismisses it
				// when the logout broadcast arrives.
				dialog = new ECProgressDialog(HealthTaskActivity.this, R.string.posting_logout);
				dialog.show();
				SDKCoreHelper.logout(false);
				DRPApplication.photoUrl = "";
				break;
		}
	}

	@Override
	protected void handleReceiver(Context context, Intent intent) {
		super.handleReceiver(context, intent);
		// Clears SDK state and the stored token, starts LoginActivity with CLEAR_TOP, then ends
		// the whole process.
		if ("com.yuntongxun.ECDemo_logout".equals(intent.getAction())) {
			ECDevice.unInitial();
			// 清除 token
			DRPApplication.appPreferences.put("token","");
			// 返回登录界面
			Intent intent1 = new Intent(HealthTaskActivity.this, LoginActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			android.os.Process.killProcess(android.os.Process.myPid());
			dismissPostingDialog();
		}
	}

	private static boolean isTaskServer(Uri uri) {
		Uri base = Uri.parse(TASK_URL);
		return base.getScheme().equalsIgnoreCase(uri.getScheme())
				&& base.getHost().equalsIgnoreCase(uri.getHost())
				&& base.getPort() == uri.getPort();
	}


	/**
	 * 关闭等待框
	 */
	private void dismissPostingDialog() {
		// Returns quietly when there is no dialog or it is already hidden, so callers need not
		// check first.
		if (dialog == null || !dialog.isShowing()) {
			return;
		}
		dialog.dismiss();
		dialog = null;
	}
}
