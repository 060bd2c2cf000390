/*
 * Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk, not served by any registry). WeChat
 * can't be had here: the API answers that WeChat is not installed, carries no WeChat intent and
 * sends no request, so no sign-in or payment ever happens and no handler is called.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
