/*
 * Shows the text passed in the "message" intent extra in a dialog-style layout, with one button
 * that simply closes the activity.
 */
package com.yuntongxun.ecdemo.ui.addfriend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;

/**
 * 消息提示
 */
public class ShowMessageDialogActivity extends Activity {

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
		// A missing extra passes null to setText, which TextView shows as empty text.
		mTextView.setText(message);
		mOkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing is the only action, so nothing is returned to the caller.
				finish();
			}
		});
	}
}
