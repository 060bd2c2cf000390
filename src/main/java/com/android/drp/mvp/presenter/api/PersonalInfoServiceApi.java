/*
 * Wraps endpoints of the shared HTTP service as static calls for personal details, practice data,
 * account balance, withdrawal, orders and income records. Every method does the same two steps: it
 * asks the RetrofitServiceManager singleton's HTTP service for an Observable built from its
 * arguments, then passes that Observable and the caller's DisposableObserver to toSubscribe. The
 * class holds no state, and results reach the caller only through the observer as a raw
 * ResponseBody, so any parsing is the caller's job.
 */
package com.android.drp.mvp.presenter.api;

import com.android.drp.mvp.presenter.base.RetrofitServiceManager;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class PersonalInfoServiceApi {

    /**
     * The user field map and the file body go to the service together and unchanged, so one
     * request carries both the form fields and the photo.
     */
    public static void doUploadPhoto(DisposableObserver<ResponseBody> subscriber, Map<String, String> userMap, RequestBody file) {
        // The Observable is held as a raw type, so nothing here checks that its item type matches
        // the observer's ResponseBody.
        Observable observable = RetrofitServiceManager.getInstance().getHttpService().doUploadPhoto(userMap,file);
        RetrofitServiceManager.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * The fields travel as a String-to-Object map forwarded as is; nothing here checks for missing
     * or null entries.
     */
    public static void doSavePersonalInfomation(DisposableObserver<ResponseBody> subscriber, Map<String, Object> info) {
        Observable observable = RetrofitServiceManager.getInstance().getHttpService().doSavePersonalInfomation(info);
        RetrofitServiceManager.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * Each map entry must already be a RequestBody, so callers build the bodies before calling;
     * the map is forwarded without changes.
     */
    public static void doSavePracticeInfo(DisposableObserver<ResponseBody> subscriber, Map<String, RequestBody> files) {
        Observable observable = RetrofitServiceManager.getInstance().getHttpService().doSavePracticeInfo(files);
        RetrofitServiceManager.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * This and the next three calls differ only in the service method they reach; each takes one
     * doctorId and passes it through unchanged.
     */
    public static void doGetPracticeInfo(DisposableObserver<ResponseBody> subscriber, String doctorId) {
        Observable observable = RetrofitServiceManager.getInstance().getHttpService().doGetPracticeInfo(doctorId);
        RetrofitServiceManager.getInstance().toSubscribe(observable, subscriber);
    }

    public static void doGetPracticeImage(DisposableObserver<ResponseBody> subscriber, String doctorId) {
        Observable observable = RetrofitServiceManager.getInstance().getHttpService().doGetPracticeImage(doctorId);
        RetrofitServiceManager.getInstance().toSubscribe(observable, subscriber);
    }
    public static void doGetOtherPracticeImage(DisposableObserver<ResponseBody> subscriber, String doctorId) {
        Observable observable = RetrofitServiceManager.getInstance().getHttpService().doGetOtherPracticeImage(doctorId);
        RetrofitServiceManager.getInstance().toSubscribe(observable, subscriber);
    }
    public static void getDoctorInfoByPrimaryKey(DisposableObserver<ResponseBody> subscriber, String doctorId) {
        Observable observable = RetrofitServiceManager.getInstance().getHttpService().getDoctorInfoByPrimaryKey(doctorId);
        RetrofitServiceManager.getInstance().toSubscribe(observable, subscriber);
    }

    public static void doGetAccountBalance(DisposableObserver<ResponseBody> subscriber, String userid) {
        Observable observable = RetrofitServiceManager.getInstance().getHttpService().doGetAccountBalance(userid);
        RetrofitServiceManager.getInstance().toSubscribe(observable, subscriber);
    }
    /**
     * The amount is a boxed Double and, like the other withdrawal fields, goes to the service as
     * given, with no range or null check before the request.
     */
    public static void doWithdraw(DisposableObserver<ResponseBody> subscriber, String userid, String fname, String openid, Double amount, String ip) {
        Observable observable = RetrofitServiceManager.getInstance().getHttpService().doWithdraw(userid, fname, openid,amount, ip);
        RetrofitServiceManager.getInstance().toSubscribe(observable, subscriber);
    }
    public static void doAuthPreWithdraw(DisposableObserver<ResponseBody> subscriber, String userid, String password) {
        Observable observable = RetrofitServiceManager.getInstance().getHttpService().doAuthPreWithdraw(userid, password);
        RetrofitServiceManager.getInstance().toSubscribe(observable, subscriber);
    }
    /**
     * start and limit select a page of orders and state filters them; the values go to the service
     * untouched, with no check that limit is positive.
     */
    public static void doGetOrders(DisposableObserver<ResponseBody> subscriber, String doctorId,int start,int limit,String state) {
        Observable observable = RetrofitServiceManager.getInstance().getHttpService().doGetOrders(doctorId,start,limit,state);
        RetrofitServiceManager.getInstance().toSubscribe(observable, subscriber);
    }
    /**
     * Pages income and expense records the same way as doGetOrders, but with no state filter.
     */
    public static void doGetIncomeAndExpenses(DisposableObserver<ResponseBody> subscriber, String userid,int start,int limit) {
        Observable observable = RetrofitServiceManager.getInstance().getHttpService().doGetIncomeAndExpenses(userid,start,limit);
        RetrofitServiceManager.getInstance().toSubscribe(observable, subscriber);
    }
}
