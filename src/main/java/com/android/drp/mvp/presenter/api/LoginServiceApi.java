/*
 * Static wrappers for sign-in and account recovery: logging in, sending a verification code to a
 * phone, exchanging phone and code in doPreModifyPassword, setting a new password with a token,
 * and fetching the latest app version. Nothing here links the password steps, so the caller must
 * carry the token from one response into the doModifyPassword call. Each method builds an
 * Observable through the RetrofitServiceManager's HTTP service and hands it with the caller's
 * observer to toSubscribe.
 */
package com.android.drp.mvp.presenter.api;

import com.android.drp.mvp.presenter.base.RetrofitServiceManager;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

public class LoginServiceApi {
    /**
     * 登录接口
     *
     * @param subscriber
     * @param faccount
     * @param fpass
     * @param ftype
     */
    public static void doLogin(DisposableObserver<ResponseBody> subscriber, String faccount, String fpass, String ftype) {
        // fpass is forwarded untouched; this class applies no hashing or encoding to it, and ftype
        // is passed as a plain string.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doLogin(faccount, fpass, ftype);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 发送验证码接口
     *
     * @param subscriber
     * @param fphone
     */
    public static void doSendVerifyCode(DisposableObserver<ResponseBody> subscriber, String fphone) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doSendVerifyCode(fphone);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取登录凭证接口
     *
     * @param subscriber
     * @param fphone
     * @param code
     */
    public static void doPreModifyPassword(DisposableObserver<ResponseBody> subscriber, String fphone, String code) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doPreModifyPassword(fphone, code);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 执行修改密码接口
     *
     * @param subscriber
     * @param token
     * @param fphone
     * @param fpass
     */
    public static void doModifyPassword(DisposableObserver<ResponseBody> subscriber, String token, String fphone, String fpass) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doModifyPassword(token, fphone, fpass);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }


    /**
     * 获取App最新版本
     *
     * @param subscriber
     * @param fapp
     */
    public static void doGetLastAppVersion(DisposableObserver<ResponseBody> subscriber, String fapp) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetLastAppVersion(fapp);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

}
