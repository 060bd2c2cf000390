/*
 * Stand-in for the Yuntongxun chat cloud SDK (com.yuntongxun.ecsdk). The SDK is not served by any
 * package registry and its cloud service can't be reached from here, so this file keeps only the
 * members the app calls.
 */
package com.yuntongxun.ecsdk;

import android.text.TextUtils;

/**
 * 登录参数
 */
public class ECInitParams {

    public enum LoginMode {
        /** 自动登录 */
        AUTO,
        /** 强制登录：从登录界面登录 */
        FORCE_LOGIN
    }

    public enum LoginAuthType {
        /** 账号 + 应用 key + token 认证 */
        NORMAL_AUTH
    }

    private String userid;
    private String appKey;
    private String token;
    private LoginMode mode = LoginMode.AUTO;
    private LoginAuthType authType = LoginAuthType.NORMAL_AUTH;

    private ECInitParams() {
    }

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMode(LoginMode mode) {
        this.mode = mode;
    }

    public void setAuthType(LoginAuthType authType) {
        this.authType = authType;
    }

    /** 账号、应用 key 和 token 都有值才能登录 */
    public boolean validate() {
        return !TextUtils.isEmpty(userid) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(token);
    }
}
