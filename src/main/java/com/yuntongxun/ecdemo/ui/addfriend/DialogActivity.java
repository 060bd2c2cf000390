/*
 * Shows a friend request built from intent extras and sends the user's accept ("1") or reject
 * ("0") reply to the server. Each click handler disables both buttons and calls
 * postReplyApplyFriend. If the server answers an accepted reply with fid "1", the handler stores
 * the new contact, sets "flag" in the "contactStatus" preferences and calls postRefreshFriendList.
 * That call reloads up to 200 friends and replaces the stored friend contacts. The activity closes
 * when the reply request finishes, and the reject path also closes it right after sending.
 */
package com.yuntongxun.ecdemo.ui.addfriend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.FriendBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yuntongxun.ecdemo.common.utils.ToastUtil;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.yuntongxun.ecdemo.ui.contact.ECContacts;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

/**
 * 好友申请
 */
public class DialogActivity extends Activity {
	private Button mOkButton;
	private Button mCancelButton;
	/**
	 * Both request helpers replace this field, so it holds only the client of the most recent
	 * request.
	 */
	private AsyncHttpClient asyncHttpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity);
		init();
	}

	private void init() {
		Intent intent = getIntent();
		final String account = intent.getStringExtra("account");
		final String friend = intent.getStringExtra("friend");
		final String name = intent.getStringExtra("name");
		final String remark = intent.getStringExtra("remark");
		// 用来临时存储联系人数据
		final ECContacts mContactsbean = new ECContacts(friend);
		// The remark from the extras is provisional; on an accepted reply it is replaced by the
		// server's receiverRemark before the contact is stored.
		mContactsbean.setNickname(name);
		mContactsbean.setRemark(remark);

		TextView mTextView = (TextView) findViewById(R.id.showString);
		mOkButton = (Button) findViewById(R.id.okButton);
		mCancelButton = (Button) findViewById(R.id.cancelButton);
		// The name extra is shown as the requester; a missing extra would be joined as the text
		// "null".
		mTextView.setText(name + "申请添加好友");
		mOkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 通知界面不可点
				mOkButton.setClickable(false);
				mCancelButton.setClickable(false);
				// Only the accept path calls minusRequestNoticeNum; the reject path leaves the
				// notice count as it is.
				ContactSqlManager.minusRequestNoticeNum("1");
				// The activity stays open here until the reply request's onFinish closes it, so
				// the success toast and contact insert happen first.
				postReplyApplyFriend(account, friend, "1", mContactsbean);
			}
		});

		mCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 通知界面不可点
				mOkButton.setClickable(false);
				mCancelButton.setClickable(false);
				postReplyApplyFriend(account, friend, "0", mContactsbean);
				// The reject path closes at once while the request keeps running, and onFinish
				// then calls finish again.
				finish();
			}
		});
	}

	/**
	 * 回复申请
	 */
	private void postReplyApplyFriend(String account, String friend,
			final String result, final ECContacts mContact) {
		// A new client is created for every reply.
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", account);
		rp.put("friend", friend);
		rp.put("ftype", "1");
		// fresult carries the button choice, "1" for accept and "0" for reject.
		rp.put("fresult", result);
		System.out.println(rp.toString());
		asyncHttpClient.post(ApplicationController.getInstance(),
				"http://www.drp-server.example/drp/admin/replyToAddFriend", rp,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Runs after success or failure, which is how the accept path closes the
						// dialog.
						finish();
					}

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// The body is decoded with the platform default charset before fid and
						// receiverRemark are read from the JSON.
						String content = new String(responseBody);
						String fid = JSONUtil.getString(content, "fid");
						String receiverRemark = JSONUtil.getString(content,
								"receiverRemark");
						// Only fid "1" with result "1" stores the contact. For example, fid "1"
						// with result "0" shows add_friend_error, and fid "0" with result "1"
						// falls to request_error.
						if ("1".equals(fid) && "1".equals(result)) {
							mContact.setRemark(receiverRemark);
							ContactSqlManager.insertContact(mContact);
							SharedPreferences sp = ApplicationController
									.getInstance().getSharedPreferences(
											"contactStatus",
											Context.MODE_PRIVATE);
							SharedPreferences.Editor edit = sp.edit();
							// commit writes the "contactStatus" flag synchronously before the
							// toast and refresh.
							edit.putBoolean("flag", true);
							edit.commit();
							MsgTools.toast(
									ApplicationController.getInstance(),
									getString(R.string.add_friend_success),
									3000);
							// The refresh runs only after the local insert, so the stored list is
							// replaced with the server's full list.
							postRefreshFriendList(ApplicationController
									.getInstance());
						} else if ("1".equals(fid) && "0".equals(result)) {
							MsgTools.toast(
									ApplicationController.getInstance(),
									getString(R.string.add_friend_error),
									3000);
						} else if ("0".equals(fid) && "0".equals(result)) {
							MsgTools.toast(
									ApplicationController.getInstance(),
									getString(R.string.add_friend_error),
									3000);
						} else {
							// Covers any other pair, including a missing fid, which does not equal
							// "1" or "0".
							MsgTools.toast(
									ApplicationController.getInstance(),
									getString(R.string.request_error),
									3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// The exception type chooses the toast: an unknown host gives the network
						// error, a timeout gives the timeout text, and an HTTP error or anything
						// else gives request_error.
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

	/**
	 * 刷新好友列表
	 */
	private void postRefreshFriendList(final Context context) {
		// The account comes from the "userInfo" preferences; if it is absent an empty string is
		// sent.
		SharedPreferences sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		// Only the first page of 200 is requested, so friends beyond that are not loaded.
		rp.put("pageSize", 200);
		rp.put("pageIndex", 1);
		rp.put("faccount", sp.getString("account", ""));
		asyncHttpClient.post(context, "http://www.drp-server.example/drp/doctor/queryFriendList", rp,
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
						JSONObject jObj;
						try {
							jObj = new JSONObject(content);
							List<FriendBean> friendList = new ArrayList<FriendBean>();
							Gson gson = new Gson();
							// The "list" value is parsed by Gson into FriendBean objects; a
							// missing key throws and is caught below.
							friendList
									.addAll((List<FriendBean>) gson
											.fromJson(
													jObj.getString("list"),
													new TypeToken<List<FriendBean>>() {
													}.getType()));
							ArrayList<ECContacts> arraylist = new ArrayList<ECContacts>();
							for (int i = 0; i < friendList.size(); i++) {
								FriendBean mFriendBean = friendList.get(i);
								// Each FriendBean is copied into an ECContacts keyed by its
								// faccount.
								ECContacts bean = new ECContacts(
										mFriendBean.getFaccount());
								bean.setNickname(mFriendBean.getFnickname());
								bean.setFnotename(mFriendBean.getFnotename());
								bean.setFaddress(mFriendBean.getFADDRESS());
								bean.setFmotto(mFriendBean.getFMOTTO());
								bean.setFsex(mFriendBean.getFSEX());
								if (!StringUtils.isNullOrEmpty(mFriendBean
										.getFicon())) {
									// The remark field holds the avatar URL here, and an empty or
									// null icon falls back to the default image.
									bean.setRemark(mFriendBean.getFicon());
								} else {
									bean.setRemark("http://www.drp-server.example/drp/upload/default2.png");
								}
								bean.setFregion(mFriendBean.getFREGION());
								arraylist.add(bean);
							}
							// Stored friends are replaced only when at least one came back, so an
							// empty response keeps the old contacts.
							if (arraylist.size() != 0) {
								ContactSqlManager.deleteAllContactFriend();
								ContactSqlManager.insertContacts(arraylist);
							}
						} catch (Exception e) {
							// Any parse or storage exception ends in a request_error toast rather
							// than a crash.
							e.printStackTrace();
							ToastUtil.showMessage(R.string.request_error);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						if (error instanceof UnknownHostException) {
							ToastUtil
									.showMessage(R.string.request_network_error);
						} else if (error instanceof HttpResponseException) {
							ToastUtil.showMessage(R.string.request_error);
						} else if (error instanceof SocketTimeoutException) {
							ToastUtil.showMessage(R.string.request_timeout);
						} else {
							ToastUtil.showMessage(R.string.request_error);
						}
					}
				});
	}
}
