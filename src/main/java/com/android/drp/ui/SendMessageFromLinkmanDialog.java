/*
 * Asks whether to text an invitation to a contact who has no account, using the number from the
 * "phoneNumber" extra. Send delivers a fixed invitation by SMS and closes the screen; Cancel just
 * closes it.
 */
package com.android.drp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.widget.MsgTools;

import java.util.List;
import java.util.regex.Pattern;

public class SendMessageFromLinkmanDialog extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sign_activity);
		init();
	}
	
    private void init(){
    	final String phoneNumber = getIntent().getStringExtra("phoneNumber");
    	final TextView mTextView = (TextView)findViewById(R.id.showString);
    	final Button mOkButton = (Button)findViewById(R.id.okButton);
    	final Button mCancelButton = (Button)findViewById(R.id.cancelButton);
    	
    	mTextView.setText("您选择的联系人没有注册，是否发送邀请好友短信(将产生短信费用)？");
    	mOkButton.setText("发送");
    	mOkButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//发送邀请短信
		    	String content = "我用医患通管理自己的健康指标，还能签约家庭医生，你也来试试吧！http://www.app-service.example/product.html";
		    	
		    	SmsManager manage = SmsManager.getDefault();  
		    	// divideMessage splits the text into SMS-sized parts. Each part is sent separately
		    	// with no sent or delivery callbacks, so the success toast does not confirm
		    	// delivery.
		    	List<String> all = manage.divideMessage(content); 
		    	for(String str : all){ 
		    		manage.sendTextMessage(phoneNumber, null, str, null, null); 
		    	}
		    	
				MsgTools.toast(SendMessageFromLinkmanDialog.this, "发送成功", 3000);
				SendMessageFromLinkmanDialog.this.finish();
			}
		});
    	mCancelButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SendMessageFromLinkmanDialog.this.finish();
			}
		});
	}
    
	/**
	 * The pattern accepts zero or more digits, so "123" and "" return true while "12a" returns
	 * false.
	 */
	public static boolean isNumeric(String str){
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}
}
