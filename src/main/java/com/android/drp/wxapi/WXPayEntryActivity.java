/*
 * Hands the launching intent to the WeChat SDK and finishes with a result code: the response's
 * errCode when the SDK calls back, otherwise -1.
 */
package com.android.drp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：把下单结果（"request"）交给微信，支付结果以微信的 errCode 作为 resultCode 返回（0 为支付成功）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 未安装微信或微信没有交回结果：按支付失败（-1）返回
        if (!api.isWXAppInstalled() || !api.handleIntent(getIntent(), this)) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * The SDK calls this through handleIntent. Finishing hands the code to the activity that
     * started this one for a result.
     */
    @Override
    public void onResp(BaseResp resp) {
        setResult(resp.errCode);
        finish();
    }
}
