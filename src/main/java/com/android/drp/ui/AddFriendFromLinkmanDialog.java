/*
 * Shows a yes/no prompt for sending a friend request to the phone number passed in the "friend"
 * intent extra. The send button checks the number and posts it to the server through
 * AsyncHttpClient, together with the signed-in account read from the "userInfo" preferences. The
 * cancel button just closes the screen. On a response, the returned "fid" code is turned into a
 * toast and the screen closes. Network or HTTP failures only show a toast and leave the screen
 * open, so the user can press send again.
 */
package com.android.drp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.widget.MsgTools;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

public class AddFriendFromLinkmanDialog extends Activity {

	private AsyncHttpClient asyncHttpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_sign_activity);
		init();
	}

	private void init() {
		// Read once here and captured by the send listener, so every click sends the same value.
		final String friend = getIntent().getStringExtra("friend");
		TextView mTextView = (TextView) findViewById(R.id.showString);
		Button mOkButton = (Button) findViewById(R.id.okButton);
		Button mCancelButton = (Button) findViewById(R.id.cancelButton);
		mTextView.setText("是否发送添加好友请求？");
		mOkButton.setText("发送");
		mOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postUpload(friend);
			}
		});
		mCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** 判断字符串是否由[0-9]组成 */
	public static boolean isNumeric(String str) {
		// The pattern allows zero digits, so an empty string returns true. Callers need their own
		// empty check, as postUpload has; matches() requires the whole string to fit.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	/**
	 * 上传
	 */
	private void postUpload(String inputText) {
		// Accepts only exactly 11 ASCII digits. For example, "13800000000" passes, while
		// "+8613800000000" or a 10-digit number falls through to the toast at the end.
		if (!StringUtils.isNullOrEmpty(inputText) && isNumeric(inputText)
				&& inputText.length() == 11) {
			asyncHttpClient = new AsyncHttpClient();
			RequestParams rp = new RequestParams();
			// Mode 0 is private mode, and a missing account is sent as an empty string.
			rp.put("faccount", getSharedPreferences("userInfo", 0).getString(
					"account", ""));
			rp.put("friend", inputText);
			rp.put("ftype", "1");
			System.out.println(rp.toString());
			asyncHttpClient.post(AddFriendFromLinkmanDialog.this,
					"http://www.server.example/drp/admin/sendMessToAddFriend", rp,
					new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}

						@SuppressLint("NewApi")
						@Override
						public void onSuccess(int statusCode,
								@SuppressWarnings("deprecation") Header[] headers,
								byte[] responseBody) {
							String allResult = new String(responseBody);
							// fid carries the outcome code. "0", "2" and "3" each get their own
							// message, and any other value falls to the last branch, which reports
							// the request as sent and waiting for the other side.
							String fid = JSONUtil.getString(allResult, "fid");
							try {
								if ("0".equals(fid)) {
									MsgTools.toast(
											AddFriendFromLinkmanDialog.this,
											"此联系人暂未注册，", 3000);
								} else if ("2".equals(fid)) {
									MsgTools.toast(
											AddFriendFromLinkmanDialog.this,
											"联系人不存在", 3000);
								} else if ("3".equals(fid)) {
									MsgTools.toast(
											AddFriendFromLinkmanDialog.this,
											"已经是好友", 3000);
								} else {
									MsgTools.toast(
											AddFriendFromLinkmanDialog.this,
											"添加好友成功，等待对方确认", 3000);
								}
							} catch (Exception e) {
								MsgTools.toast(
										AddFriendFromLinkmanDialog.this,
										getString(R.string.request_error), 3000);
							}
							// Runs after whichever toast was shown, so every successful HTTP
							// response closes the dialog, whatever code came back.
							finish();
						}

						@Override
						public void onFailure(int statusCode,
								@SuppressWarnings("deprecation") Header[] headers,
								byte[] responseBody, Throwable error) {
							// No branch here calls finish, so the dialog stays up after a failure.
							// UnknownHostException and SocketTimeoutException get their own
							// messages; HTTP error statuses and everything else share the generic
							// one.
							if (error instanceof UnknownHostException) {
								MsgTools.toast(
										AddFriendFromLinkmanDialog.this,
										getString(R.string.request_network_error),
										3000);
							} else if (error instanceof HttpResponseException) {
								MsgTools.toast(
										AddFriendFromLinkmanDialog.this,
										getString(R.string.request_error), 3000);
							} else if (error instanceof SocketTimeoutException) {
								MsgTools.toast(
										AddFriendFromLinkmanDialog.this,
										getString(R.string.request_timeout),
										3000);
							} else {
								MsgTools.toast(
										AddFriendFromLinkmanDialog.this,
										getString(R.string.request_error), 3000);
							}
						}
					});

		} else {
			// Invalid numbers never reach the network; only this toast is shown.
			MsgTools.toast(this,
					getString(R.string.number_null), 3000);
		}
	}
}
