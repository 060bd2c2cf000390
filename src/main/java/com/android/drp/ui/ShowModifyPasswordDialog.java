/*
 * Tells the user that an account was created automatically and offers to set a password.
 * Confirming opens PassWordEditActivity with blnGetModifyPwd true and this screen's "frandom"
 * extra, so the password screen hides its code field and sends that code. Either button closes
 * this screen.
 */
package com.android.drp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;

public class ShowModifyPasswordDialog extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_modify_password_dialog_activity);
		init();
	}
	
	private void init(){
		this.getIntent();
	    final TextView mTextView = (TextView)findViewById(R.id.showString); 
	    final Button mOkButton = (Button)findViewById(R.id.okButton);
	    final Button mCancelButton = (Button)findViewById(R.id.cancelButton);   
	    
	    mTextView.setText("已经自动创建账号，为了您的账户安全，请前往设置登录密码");
	    // Read once here and captured by the click handler; it is null if the launcher supplied no
	    // code, and is passed on unchanged.
	    final String frandom = this.getIntent().getStringExtra("frandom");
	    mOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(ShowModifyPasswordDialog.this,PassWordEditActivity.class);
				i.putExtra("blnGetModifyPwd", true);
				i.putExtra("frandom", frandom);
		    	
		    	ShowModifyPasswordDialog.this.startActivity(i);
		    	ShowModifyPasswordDialog.this.finish();
			}
		});
	    mCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowModifyPasswordDialog.this.finish();
			}
		});
	}
}
