/*
 * Lets the signed-in user set a new password by checking the two password fields, optionally
 * requesting a verification code, then posting the new password with a code and saving the
 * password the server returns. The account always comes from the "userInfo" preferences under
 * "account". When the screen is started with blnGetModifyPwd true, the code arrives as the
 * "frandom" extra, the code row is hidden, and that code is sent instead of typed input. Both
 * requests reuse the asyncHttpClient field, and onDestroy cancels its requests and the countdown
 * timer.
 */
package com.android.drp.ui;

import com.android.drp.app.AppManager;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.drp.R;
import com.android.drp.bean.UserBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.widget.MsgTools;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

/**
 * 修改密码
 */
@SuppressLint("NewApi") public class PassWordEditActivity extends android.support.v4.app.FragmentActivity{

	/**
	 * 功能描述：标题返回按钮
	 */
	private ImageButton backBtn;
	
	/**
	 * 功能描述: 保存按钮
	 */
	private Button btnSave;
	
	/**
	 * 功能描述: 密码及验证码输入框
	 */
	private EditText pwd1Tv,pwd2Tv,setRondom;
	
	/**
	 * 获取验证码
	 */
	private Button getRondom;
	/**
	 * 验证码倒计时
	 */
	private int recLen = 60;
	/**
	 * Drives the resend countdown; a new one is created for each code request and cancelled when
	 * the count reaches zero or the activity is destroyed.
	 */
	Timer timer;

	
	/**
	 * 加载对话框
	 */
	private Dialog dialog;
	
	SharedPreferences sp;
	
	/**
	 * 异步请求
	 */
	private AsyncHttpClient asyncHttpClient;
	
	/**
	 * 是否带着已有验证码进入修改密码（无需获取验证码）
	 */
	private boolean blnGetModifyPwd = false;
	/**
	 * Verification code passed in by the launching screen; only read when blnGetModifyPwd is true.
	 */
	private String strFrandom;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		
		blnGetModifyPwd = getIntent().getBooleanExtra("blnGetModifyPwd", false);
		if(blnGetModifyPwd){
			strFrandom = getIntent().getStringExtra("frandom");
		}
		
		setContentView(R.layout.password_edit_fragment);

		backBtn = (ImageButton) findViewById(R.id.backBtn);
		
		pwd1Tv = (EditText) findViewById(R.id.pwd1Tv);
		pwd2Tv = (EditText) findViewById(R.id.pwd2Tv);
		
		setRondom = (EditText) findViewById(R.id.setRondom);
		getRondom = (Button) findViewById(R.id.getRondom);
		//已带验证码进入时，隐藏获取验证码部分
		if(blnGetModifyPwd){
			setRondom.setVisibility(View.GONE);
			getRondom.setVisibility(View.GONE);
		}
		//获取验证码
		getRondom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A code is only requested after the same password checks that doSave makes, so an
				// empty or mismatched pair shows a toast and starts no countdown.
				if(StringUtils.isEmpty(pwd1Tv.getText().toString())){
					MsgTools.toast(PassWordEditActivity.this, "请填写新密码", 1500);
        		}
				else if(StringUtils.isEmpty(pwd2Tv.getText().toString())){
					MsgTools.toast(PassWordEditActivity.this, "请填写新密码", 1500);
        		}
				else if(!pwd1Tv.getText().toString().equals(pwd2Tv.getText().toString())){
					MsgTools.toast(PassWordEditActivity.this, "两次密码不一致,请重新输入", 1500);
        		}
        		else {
        			//发送验证码请求
        			doRondom();
        			// Restarting at 60 with the first tick after one second shows (59), then
        			// counts down once a second; after 60 ticks recLen reaches 0, the timer stops
        			// and the button works again.
        			recLen = 60;
        			//重新获取验证码前的倒计时
                	getRondom.setClickable(false);
                	timer = new Timer();
                	TimerTask task = new TimerTask() {
                		
                		@Override
                		public void run() {
                			// TimerTask runs on a background thread, so the counter and the button
                			// text are changed on the UI thread.
                			runOnUiThread(new Runnable() {
                				public void run() {
                					recLen--;
                					getRondom.setText("("+recLen+")");
                					if (recLen <= 0) {
                						// Both the Timer and this task are cancelled so no further
                						// ticks are queued.
                						timer.cancel();
                						cancel();
                						getRondom.setText("获取验证码");
                						getRondom.setClickable(true);
                					}
                				}
                			});
                		}
                	};
                	timer.schedule(task, 1000, 1000);
        		}
			}
		});
		
		btnSave = (Button)findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSave();
			}
		});
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getAppManager().finishActivity(PassWordEditActivity.this);
			}
		});
		
		sp  = this.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
	}
	
	/**
	 * Checks in order that both fields are filled, that they match, and, unless a code came with
	 * the intent, that the typed code has exactly six characters; the first failure shows one
	 * toast and nothing is sent. pwd2Tv is posted, which equals pwd1Tv once the checks pass.
	 */
	private void doSave(){
		if(StringUtils.isEmpty(pwd1Tv.getText().toString())){
			MsgTools.toast(PassWordEditActivity.this, "请填写新密码", 1500);
		}
		else if(StringUtils.isEmpty(pwd2Tv.getText().toString())){
			MsgTools.toast(PassWordEditActivity.this, "请填写新密码", 1500);
		}
		else if(!pwd1Tv.getText().toString().equals(pwd2Tv.getText().toString())){
			MsgTools.toast(PassWordEditActivity.this, "两次密码不一致,请重新输入", 1500);
		}
		//未带验证码进入时，要求填写验证码
		else if(!blnGetModifyPwd && setRondom.getText().toString().length() != 6){
			MsgTools.toast(PassWordEditActivity.this, "未输入验证码或者验证码长度有误", 1500);
		}
		else {
			postPassWordEdit(sp.getString("account", ""), pwd2Tv.getText().toString(), setRondom.getText().toString());
		}
	}
	
	private void doRondom(){
		postRondom(sp.getString("account", ""));
	}
	
	// 根据post提交，获取验证码
	private void postRondom(final String username) {
		// Asks the server to send a verification code for the account, with ftype fixed to "1"; on
		// success the reply is only logged, not parsed.
		Log.e("", "test-- postRondom username = " + username);
		asyncHttpClient = new AsyncHttpClient();
		final RequestParams rp = new RequestParams();
		rp.put("faccount", username);
		rp.put("ftype", "1");
		asyncHttpClient.post(this, "http://www.app-service.example/drp/user/forgetPassword",
				rp, new AsyncHttpResponseHandler() {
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
						Log.e("", "test-- postRondom username = " + username
								+ " onSuccess");
						Log.e("", "test-- postRondom content = " + content);

						MsgTools.toast(PassWordEditActivity.this, "成功发送获取验证请求", 3000);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Log.e("", "test-- postRondom username = " + username
								+ " onFailure");
						// Errors map to three messages: unknown host to the network text, a
						// timeout to the timeout text, and an HTTP error response or anything else
						// to the generic request error.
						if (error instanceof UnknownHostException) {
							MsgTools.toast(PassWordEditActivity.this,
									getString(R.string.request_network_error), 3000);
						} else if (error instanceof HttpResponseException) {
							MsgTools.toast(PassWordEditActivity.this,
									getString(R.string.request_error), 3000);
						} else if (error instanceof SocketTimeoutException) {
							MsgTools.toast(PassWordEditActivity.this,
									getString(R.string.request_timeout), 3000);
						} else {
							MsgTools.toast(PassWordEditActivity.this,
									getString(R.string.request_error), 3000);
						}
					}
				});
	}
	
	// 根据post提交，修改密码
	private void postPassWordEdit(final String faccount,final String fpass, final String frandom) {
		// Posts the new password with ftype "1" and a verification code, showing a cancelable
		// loading dialog while the request runs.
		asyncHttpClient = new AsyncHttpClient();
		final RequestParams rp = new RequestParams();
		rp.put("faccount", faccount);
		rp.put("fpass", fpass);
		rp.put("ftype", "1");
		//已带验证码进入时使用传入的验证码，否则使用输入的验证码
		if(blnGetModifyPwd){
			rp.put("frandom", strFrandom);
		}
		else{
			rp.put("frandom", frandom);
		}
		
		asyncHttpClient.post(this, "https://www.app-service.example/drp/user/updatePassword",
				rp, new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						//显示对话框
						dialog = new Dialog(PassWordEditActivity.this, R.style.mystyle);
						dialog.setContentView(R.layout.loading_dialog);
						// Dismissing the cancelable dialog, for example with Back, cancels the
						// request through the listener below.
						dialog.setCancelable(true);
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface arg0) {
								asyncHttpClient.cancelRequests(PassWordEditActivity.this, true);
							}
						});
						dialog.show();
					}

					@Override
					public void onFinish() {
						// Dismissing here also runs the dismiss listener and its cancelRequests
						// call.
						super.onFinish();
						//消除对话框
						dialog.dismiss();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String content = new String(responseBody);
						try {
							Log.e("", "test-- postPassWordEdit username = " + faccount
									+ " onSuccess");
							
							// Reads the result code and message from the JSON reply; the message
							// is shown whatever the code is.
							String fid = JSONUtil.getString(content, "fid");
							String fdesc = JSONUtil.getString(content, "fdesc");
							MsgTools.toast(PassWordEditActivity.this, fdesc, 3000);
							
							// Only fid "1" counts as success: the password in the returned "user"
							// object replaces the saved "password" preference. Any other fid
							// leaves the user on the form after the toast.
							if(fid.equals("1")){
								UserBean userbean = (UserBean)JSONUtil.getObject(content, "user", UserBean.class);
								Log.e("", "test-- postLogin postPassWordEdit getFACCOUNT = " +  userbean.getFACCOUNT());
								SharedPreferences.Editor edit = sp.edit();
								edit.putString("password", userbean.getFPASS());     
								edit.commit();
								// the screen closes once the password has been changed
								AppManager.getAppManager().finishActivity(PassWordEditActivity.this);
							}
						} catch (Exception e) {
							// Any exception thrown while reading the reply or saving the result is
							// reported as a generic request error.
							e.printStackTrace();
							MsgTools.toast(PassWordEditActivity.this,
									getString(R.string.request_error), 3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Same error mapping as the code request.
						if (error instanceof UnknownHostException) {
							MsgTools.toast(PassWordEditActivity.this,
									getString(R.string.request_network_error), 3000);
						} else if (error instanceof HttpResponseException) {
							MsgTools.toast(PassWordEditActivity.this,
									getString(R.string.request_error), 3000);
						} else if (error instanceof SocketTimeoutException) {
							MsgTools.toast(PassWordEditActivity.this,
									getString(R.string.request_timeout), 3000);
						} else {
							MsgTools.toast(PassWordEditActivity.this,
									getString(R.string.request_error), 3000);
						}
					}
				});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests so their callbacks are dropped, and stops the countdown so it
		// no longer updates the button.
		if(asyncHttpClient!=null){
			asyncHttpClient.cancelRequests(this, true);
		}
		if(timer!=null){
			timer.cancel();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity through AppManager and still passes the key on to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 按返回键返回
			AppManager.getAppManager().finishActivity(PassWordEditActivity.this);
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
