/*
 * Shows the user's name and a QR code built from their account. initData reads the "user_name" and
 * "user_account" extras and shows the name. A non-empty account is encoded with EncryptDES,
 * appended as the number parameter of a download URL and drawn as a QR bitmap. An empty account
 * only shows a toast asking the user to log in again.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.util.EncryptDES;
import com.android.drp.util.ToastSimple;
import com.google.zxing.encoding.EncodingHandler;

/**
 * 我的二维码名片
 */
public class MyQrCodeCardActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_back)
    ImageView iv_back;//返回

    @BindView(R.id.personalTv)
    TextView personalTv;

    @BindView(R.id.iv_qr_image)//二维码
    ImageView qrImgImageView;

    private String user_name;
    /**
     * Overwritten with its encoded form before it goes into the QR content.
     */
    private String user_account;//用户号

    @Override
    protected int getContentView() {
        return R.layout.activity_myqrcode_card;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        try{
            user_name=getIntent().getStringExtra("user_name");
            user_account=getIntent().getStringExtra("user_account");
            personalTv.setText(user_name);
            // When the extra is missing, user_account is null and equals throws; the catch below
            // prints it and the image stays empty.
            if(!user_account.equals("")) {
                // 利用zxing吧帐号内容转换为二维码图片
                user_account=EncryptDES.encode(user_account);
                // 750 is passed to createQRCode as the size of the generated image.
                Bitmap qrCodeBitmap = EncodingHandler.createQRCode("http://www.qrcard.example/admin/getDownloadUrl?number="+user_account, 750);
                qrImgImageView.setImageBitmap(qrCodeBitmap);
            }else{
                ToastSimple.show(this,"账号不能为空，请重新登录");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
