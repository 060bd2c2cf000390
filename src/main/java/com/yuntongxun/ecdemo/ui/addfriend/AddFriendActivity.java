/*
 * Looks up another user by phone number and opens their contact card, with three ways to get the
 * number: typed in, scanned from a QR card, or picked from the contact list screen. A typed number
 * is checked against the user's own account and for emptiness. The search button is then disabled
 * and postLoadFriendInfo posts the number to a lookup service. On success it starts
 * ContactInformationActivity with the returned FriendBean. A scanned result comes back through
 * onActivityResult and is DES-decoded and format-checked before the same lookup. postUpload sends
 * the actual friend request behind a cancellable loading dialog. Both request methods store their
 * client in the shared asyncHttpClient field.
 */
package com.yuntongxun.ecdemo.ui.addfriend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.drp.R;
import com.android.drp.bean.FriendBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.util.EncryptDES;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.util.RegexUtils;
import com.android.drp.sdk.StringUtils;
import com.android.drp.app.AppManager;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.SingleFragmentActivity;
import com.android.drp.widget.MsgTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yuntongxun.ecdemo.ui.ECSuperActivity;
import com.yuntongxun.ecdemo.ui.contact.ContactInformationActivity;
import com.google.zxing.activity.CaptureActivity;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

public class AddFriendActivity extends ECSuperActivity implements View.OnClickListener {
	private static final String TAG = "ECDemo.AddFriendActivity";

	private EditText mEditText;
	private ImageView mBtnAdd;
	private Dialog dialog;
	/**
	 * Replaced by a new client on every request, so the loading dialog's dismiss listener cancels
	 * requests through whichever client the field holds when it fires.
	 */
	private AsyncHttpClient asyncHttpClient;
	private View  btnLinkman;
	private ImageView btnSearch;
	private View btnScan;
	/**
	 * Read once in initView and compared with typed and scanned numbers, so the user cannot look
	 * up their own account.
	 */
	private String myAccount;

	protected int getLayoutId() {
		return R.layout.addfriend_activity;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		initView();
		
		getTopBarView().setTopBarToStatus(1, R.drawable.topbar_back_bt, -1, R.string.main_plus_addfriend , this);
		
	}

	private void initView() {
		mEditText = (EditText) findViewById(R.id.edittext);
		mBtnAdd = (ImageView) findViewById(R.id.btnAdd);
		// Both mBtnAdd and btnSearch refer to the R.id.btnAdd view, so the listener set on
		// btnSearch is what routes btnAdd clicks to onClick.
		btnSearch = (ImageView) findViewById(R.id.btnAdd);
		btnLinkman = findViewById(R.id.btn_linkman);
		btnSearch.setOnClickListener(this);
		btnScan = findViewById(R.id.btnScan);
		btnScan.setOnClickListener(this);
		btnLinkman.setOnClickListener(this);
		myAccount = ApplicationController.getInstance().getUserBean().getFACCOUNT();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The search button stays disabled while a lookup runs; re-enabling it here keeps it
		// usable after returning from the contact screen.
		btnSearch.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAdd:
			// The own-account check runs before the empty check, so an empty field reaches the
			// second toast only because it differs from myAccount.
			String friendId = mEditText.getText().toString();
			if(myAccount.equals(friendId)){
				MsgTools.toast(this, "请输入对方手机号码", 3000);
			}else if(StringUtils.isNullOrEmpty(friendId)){
				MsgTools.toast(this, "请输入手机号码", 3000);
			}else{
				// Disabled to stop duplicate lookups; postLoadFriendInfo's onFinish turns it back
				// on whether the request succeeds or fails.
				btnSearch.setEnabled(false);
				postLoadFriendInfo(friendId);
			}
			break;
		case R.id.btn_linkman://通讯录
			Intent linkmanIntent = new Intent(this,SingleFragmentActivity.class);
			linkmanIntent.putExtra("action", "linkman_listview");
			startActivity(linkmanIntent);
			break;
		case R.id.btnScan://扫一扫
			Intent openCameraIntent = new Intent(this, CaptureActivity.class);
			// Request code 0 is never checked; onActivityResult switches on resultCode only.
			startActivityForResult(openCameraIntent, 0);
			break;
		case R.id.btn_left:
			hideSoftKeyboard();
			finish();
			break;
		}

	}
	/**
	 * matches() requires the whole string to be digits, so "138a" fails. The pattern allows zero
	 * digits, so "" returns true, which is why callers test emptiness separately.
	 */
	public static boolean isNumeric(String str) {
	    Pattern pattern = Pattern.compile("[0-9]*");
	    return pattern.matcher(str).matches();    
	 }

	/**
	 * 请求添加好友的接口
	 * @param content 手机号码
	 */
	private void postUpload(String content) {
		// The number must be non-empty, all digits and exactly 11 characters. For example,
		// "13800000000" is sent, while a 10-digit number falls to the number_null toast.
		if (!StringUtils.isNullOrEmpty(content) && isNumeric(content)
				&& content.length() == 11) {
			asyncHttpClient = new AsyncHttpClient();
			RequestParams rp = new RequestParams();
			rp.put("faccount", getContext().getUserBean().getFACCOUNT());
			rp.put("friend", content);
			rp.put("ftype", "1");
			System.out.println(rp.toString());
			asyncHttpClient.post(this, "http://api.example/drp/admin/sendMessToAddFriend", rp,
					new AsyncHttpResponseHandler() {
						public void onStart() {
							super.onStart();
							// Created in onStart and dismissed in onFinish. Because it is
							// cancelable, the back key also dismisses it, and that dismissal
							// cancels this activity's pending requests.
							dialog = new Dialog(AddFriendActivity.this,
									R.style.mystyle);
							dialog.setContentView(R.layout.loading_dialog);
							dialog.setCancelable(true);
							dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									asyncHttpClient.cancelRequests(
											AddFriendActivity.this, true);
								}
							});
							dialog.show();
						};

						@Override
						public void onFinish() {
							super.onFinish();
							dialog.dismiss();
						}

						@SuppressLint("NewApi")
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							// content = {"fid":"1"}
							String fid = JSONUtil.getString(new String(responseBody), "fid");
							try {
								if ("0".equals(fid)) {// 失败
									MsgTools.toast(AddFriendActivity.this, "发送失败", 3000);
								} else if ("2".equals(fid)) {// 联系人不存在
									MsgTools.toast(AddFriendActivity.this, "联系人不存在", 3000);
								} else if ("3".equals(fid)) {// 重复操作
									MsgTools.toast(AddFriendActivity.this, "已经是好友", 3000);
								} else {// 成功
									new AlertDialog.Builder(AddFriendActivity.this,AlertDialog.THEME_HOLO_LIGHT)
											.setIcon(null)
											.setMessage("添加好友成功，等待对方确认")
											.setTitle(R.string.prompt)
											.setPositiveButton(R.string.alert_dialog_ok,
													new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog,int whichButton) {
															// Clears the typed number only after the user
															// acknowledges success.
															mEditText.setText("");
															dialog.dismiss();
														}
													}).create().show();

								}
							} catch (Exception e) {
								MsgTools.toast(AddFriendActivity.this, getString(R.string.request_error),
										3000);
							}
						};

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
								Throwable error) {
							// Maps the failure type to a message: unknown host gives the network
							// error, timeout gives the timeout message, and HTTP status errors and
							// anything else give the generic request error. postLoadFriendInfo
							// uses the same mapping.
							if (error instanceof UnknownHostException) {
								MsgTools.toast(AddFriendActivity.this, getString(R.string.request_network_error),
										3000);
							} else if (error instanceof HttpResponseException) {
								// 当http返回码大于等于300的时候
								MsgTools.toast(AddFriendActivity.this, getString(R.string.request_error),
										3000);
							} else if (error instanceof SocketTimeoutException) {
								MsgTools.toast(AddFriendActivity.this, getString(R.string.request_timeout),
										3000);
							} else {
								MsgTools.toast(AddFriendActivity.this, getString(R.string.request_error),
										3000);
							}
						}
					});
		} else {
			MsgTools.toast(this, getString(R.string.number_null), 3000);
		}

	}

	/**
	 * 添加好友前加载数据
	 * 
	 * @param content 手机号码
	 */
	private void postLoadFriendInfo(final String content) {

		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		// Only the phone number is sent; the lookup does not include the caller's account.
		rp.put("fphone", content);

		asyncHttpClient.post(this, "http://api.example/drp/doctor/queryDoctorInfoByFphone", rp, new AsyncHttpResponseHandler() {
			public void onStart() {
				super.onStart();
			};

			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after both success and failure, so the button disabled in onClick is always
				// released.
				btnSearch.setEnabled(true);
				
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String content = new String(responseBody);
				try {
					Log.e("", "dbg postLoad onSuccess content = " + content);
					try {
						JSONObject jObj = new JSONObject(content);
						Gson gson = new Gson();

						String fid = JSONUtil.getString(content, "fid");

						// "0" means no user was found. Any other value expects a "doctor" object;
						// if it is missing, getString throws and the inner catch shows
						// request_error.
						if ("0".equals(fid)) {//0:未加载到此用户
							MsgTools.toast(AddFriendActivity.this, "未找到此用户", 3000);
						} else {
							FriendBean friendBean = gson.fromJson(
									jObj.getString("doctor"), new TypeToken<FriendBean>() {
									}.getType());

							Intent intent = new Intent(AddFriendActivity.this,
									ContactInformationActivity.class);
							// ContactInformationActivity receives the account as "mobile", the
							// name, the whole bean, and "showAddBtn" set to "1".
							intent.putExtra("mobile", friendBean.getFaccount());
							intent.putExtra("display_name", friendBean.getFname());
							intent.putExtra("friendBean", friendBean);
							intent.putExtra("showAddBtn", "1");
							startActivity(intent);
						}
					} catch (Exception e) {
						MsgTools.toast(AddFriendActivity.this, getString(R.string.request_error),
								3000);
					}

				} catch (Exception e) {
					e.printStackTrace();
					MsgTools.toast(AddFriendActivity.this, getString(R.string.request_error),
							3000);
				}
			};

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				Log.e("", "dbg postLoad onFailure  = ");

				if (error instanceof UnknownHostException) {
					MsgTools.toast(AddFriendActivity.this, getString(R.string.request_network_error),
							3000);
				} else if (error instanceof HttpResponseException) {
					// 当http返回码大于等于300的时候
					MsgTools.toast(AddFriendActivity.this, getString(R.string.request_error),
							3000);
				} else if (error instanceof SocketTimeoutException) {
					MsgTools.toast(AddFriendActivity.this, getString(R.string.request_timeout),
							3000);
				} else {
					MsgTools.toast(AddFriendActivity.this, getString(R.string.request_error),
							3000);
				}
			}
		});
	}

	public ApplicationController getContext() {
		// Used by postUpload to read the current user's account for the "faccount" parameter.
		return (ApplicationController) (getApplicationContext());
	}
	
	
	  /**
     * 二维码扫描返回联系人名片，需要解密出对方手机号码再去查询对方信息
     * 
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理扫描结果
        switch (resultCode) {
            // Only RESULT_OK is handled; a cancelled or failed scan does nothing.
            case Activity.RESULT_OK:
                // 解密并判断是否是合法的名片
                String mobile = data.getExtras().getString("result");
                try {
                    mobile = EncryptDES.decode(mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                    mobile = "";
                }
                // The own-account check comes before the format check, so scanning one's own valid
                // card shows the dedicated message rather than the invalid-card one.
                if (myAccount.equals(mobile)) {
                	MsgTools.toast(this, "请扫描对方的二维码名片", 6000);
                } else {
                    if (RegexUtils.checkMobile(mobile)) {
                    	postLoadFriendInfo(mobile);
                    } else {
                    	MsgTools.toast(this, "您扫描的二维码不是正确的名片", 6000);
                    }
                }
                break;
            default:
                break;
        }
    }

}
