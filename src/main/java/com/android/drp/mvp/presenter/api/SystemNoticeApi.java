/*
 * Two static calls for system messages; each gets an Observable from the RetrofitServiceManager
 * singleton's HTTP service and subscribes the caller's observer to it through toSubscribe, so
 * results reach only that observer as a raw ResponseBody.
 */
package com.android.drp.mvp.presenter.api;

import com.android.drp.mvp.presenter.base.RetrofitServiceManager;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

public class SystemNoticeApi {

    public static void getThreeTypeLastMessage(DisposableObserver<ResponseBody> subscriber, String userId) {
        Observable observable = RetrofitServiceManager.getInstance().getHttpService().getThreeTypeLastMessage(userId);
        RetrofitServiceManager.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * messageType picks which kind of message is listed; start and pageSize page the result.
     */
    public static void getMessagesByTypeCode(DisposableObserver<ResponseBody> subscriber, String userId,  String messageType,int start, int pageSize) {
        Observable observable = RetrofitServiceManager.getInstance().getHttpService().getMessagesByTypeCode(userId,messageType,start,pageSize);
        RetrofitServiceManager.getInstance().toSubscribe(observable, subscriber);
    }

}
