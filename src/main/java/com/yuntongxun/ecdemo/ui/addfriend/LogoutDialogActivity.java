/*
 * Shows a logout message from the "message" extra, and on confirmation finishes all activities
 * through AppManager. It then sets "haveBeenLogOut" to true in the "userInfo" preferences, clears
 * the client user, and opens LoginActivity.
 */
package com.yuntongxun.ecdemo.ui.addfriend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.yuntongxun.ecdemo.common.CCPAppManager;

/**
 * 下线提示，确认后返回登录界面
 */
public class LogoutDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_message_dialog_activity);
		init();
	}

	private void init() {
		Intent intent = getIntent();
		final String message = intent.getStringExtra("message");
		TextView mTextView = (TextView) findViewById(R.id.showString);
		Button mOkButton = (Button) findViewById(R.id.okButton);
		mTextView.setText(message);
		mOkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tracked activities are closed first, so the login screen started below is the
				// only screen left to return to.
				AppManager.finishAllActivity();
				SharedPreferences sp = getSharedPreferences("userInfo",
						Context.MODE_PRIVATE);
				sp.edit().putBoolean("haveBeenLogOut", true).commit();
				// The client user is cleared so it is unset when LoginActivity starts.
				CCPAppManager.setClientUser(null);
				startActivity(new Intent(LogoutDialogActivity.this,
						LoginActivity.class));
				finish();
			}
		});
	}
}
