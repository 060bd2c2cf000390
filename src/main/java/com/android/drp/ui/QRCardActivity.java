/*
 * Shows a QR code for a phone number taken from the "phoneNumber" extra or, when that is null or
 * empty, from the saved account. The number is passed through EncryptDES.encode and appended as
 * the number parameter of a fixed product URL, then drawn with size 650.
 */
package com.android.drp.ui;

import com.android.drp.app.AppManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.drp.R;
import com.android.drp.util.EncryptDES;
import com.android.drp.sdk.StringUtils;
import com.google.zxing.encoding.EncodingHandler;

/**
 * 我的二维码名片
 */
public class QRCardActivity extends Activity {

	private ImageButton backBtn;
	
	private ImageView qrImgImageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.qr_card_layout);
		//获取本地用户信息
		SharedPreferences sp = this.getSharedPreferences("userInfo",Context.MODE_PRIVATE); 
		String phoneNumber;
		if(StringUtils.isNullOrEmpty(this.getIntent().getStringExtra("phoneNumber"))){
			phoneNumber = sp.getString("account", "");
		}
		else {
			phoneNumber = this.getIntent().getStringExtra("phoneNumber");
		}
		//二维码显示控件
		qrImgImageView = (ImageView)findViewById(R.id.iv_qr_image);
		backBtn = (ImageButton)findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppManager.getAppManager().finishActivity(QRCardActivity.this);
			}
		});

    //初始化UI界面的二维码
  	try {
			// With no number to show, a toast asks the user to log in again and the image stays
			// empty.
			if(!phoneNumber.equals("")){
				//加密
				phoneNumber = EncryptDES.encode(phoneNumber);
				Bitmap qrCodeBitmap = EncodingHandler.createQRCode("http://www.app-service.example/product.html?number="+phoneNumber, 650);
				qrImgImageView.setImageBitmap(qrCodeBitmap);
			}
			else {
				Toast.makeText(QRCardActivity.this, "号码不能为空，请重新登录", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Adds nothing beyond the default result handling.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
