/*
 * Shows a consultation request and posts the accept ("1") or reject ("0") choice to
 * replyToPatientConsult with ftype "3". Unlike the friend request dialog, both buttons close the
 * activity right after sending and nothing is stored locally. The outcome is reported only as a
 * toast chosen by the response's fid. Network failures are mapped to toasts the same way as in
 * DialogActivity.
 */
package com.yuntongxun.ecdemo.ui.addfriend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.yuntongxun.ecdemo.ui.contact.ECContacts;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

/**
 * 患者咨询申请
 */
public class PatientConsultDialogActivity extends Activity {

	private AsyncHttpClient asyncHttpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity);
		init();
	}

	private void init() {
		Intent intent = getIntent();
		// The account extra keys the temporary contact below, while friend is sent to the server
		// as the doctor.
		final String account = intent.getStringExtra("account");
		final String friend = intent.getStringExtra("friend");
		final String name = intent.getStringExtra("name");
		final String voip = intent.getStringExtra("voip");
		final String vtoken = intent.getStringExtra("vtoken");
		final String sid = intent.getStringExtra("sid");
		final String stoken = intent.getStringExtra("stoken");
		final String remark = intent.getStringExtra("remark");
		// 用来临时存储联系人数据
		final ECContacts mContactsbean = new ECContacts(account);
		mContactsbean.setNickname(name);
		mContactsbean.setRemark(remark);

		TextView mTextView = (TextView) findViewById(R.id.showString);
		Button mOkButton = (Button) findViewById(R.id.okButton);
		Button mCancelButton = (Button) findViewById(R.id.cancelButton);
		mTextView.setText(name + "申请咨询");
		mOkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The request keeps running after finish; its toasts use the application context,
				// so they can still show once the activity is gone.
				postReplyApplyFriend(account, friend, "1", mContactsbean);
				finish();
			}
		});

		mCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reject sends "0" the same way and also closes immediately.
				postReplyApplyFriend(account, friend, "0", mContactsbean);
				finish();
			}
		});
	}

	/**
	 * 回复申请
	 */
	private void postReplyApplyFriend(String account, String friend,
			final String fresult, final ECContacts mContact) {
		// A new client is assigned to the field on every reply.
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", account);
		// The friend extra is sent under "fdoctor", not "friend" as in the friend request reply.
		rp.put("fdoctor", friend);
		rp.put("ftype", "3");
		rp.put("fresult", fresult);
		System.out.println(rp.toString());
		asyncHttpClient.post(ApplicationController.getInstance(),
				"http://www.drp-server.example/drp/doctor/replyToPatientConsult", rp,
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
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// The body is decoded with the platform default charset before fid is
						// read.
						String content = new String(responseBody);
						String fid = JSONUtil.getString(content, "fid");
						// A fid of "1" shows success, and any other value shows failure.
						if (fid.equals("1")) {
							MsgTools.toast(
									ApplicationController.getInstance(), "操作成功",
									3000);
						} else {
							MsgTools.toast(
									ApplicationController.getInstance(), "操作失败",
									3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// An unknown host gives the network error, a timeout gives the timeout
						// text, and an HTTP error or any other exception gives request_error.
						if (error instanceof UnknownHostException) {
							MsgTools
									.toast(
											ApplicationController
													.getInstance(),
											getString(R.string.request_network_error),
											3000);
						} else if (error instanceof HttpResponseException) {
							MsgTools.toast(
									ApplicationController.getInstance(),
									getString(R.string.request_error),
									3000);
						} else if (error instanceof SocketTimeoutException) {
							MsgTools.toast(
									ApplicationController.getInstance(),
									getString(R.string.request_timeout),
									3000);
						} else {
							MsgTools.toast(
									ApplicationController.getInstance(),
									getString(R.string.request_error),
									3000);
						}
					}
				});
	}
}
