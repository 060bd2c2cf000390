/*
 * Static wrappers for the friend flow: sending a friend request, answering one, listing a user's
 * friends and looking a user up by account. Each method builds an Observable through the
 * RetrofitServiceManager's HTTP service and passes it with the caller's DisposableObserver to
 * toSubscribe. The outcome reaches the caller only through that observer's callbacks, and the
 * methods keep no state between calls.
 */
package com.android.drp.mvp.presenter.api;

import com.android.drp.mvp.presenter.base.RetrofitServiceManager;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

public class FriendServiceApi {
    /**
     * 请求添加好友
     *
     * @param subscriber
     * @param senderId
     * @param receiverId
     * @param state
     */
    public static void doRequestFriend(DisposableObserver<ResponseBody> subscriber, String senderId, String receiverId, String state) {
        // state is passed as an unparsed string, and the three values go to the service in the
        // order senderId, receiverId, state.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doRequestFriend(senderId, receiverId, state);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 回复添加好友请求
     *
     * @param subscriber
     * @param senderId
     * @param receiverId
     * @param agree
     * @param appid
     * @param mchid
     */
    public static void doReplyFriendRequest(DisposableObserver<ResponseBody> subscriber, String senderId, String receiverId, String agree, String appid, String mchid) {
        // appid and mchid travel with the reply alongside agree. All five strings are forwarded in
        // declared order without checks, so a null reaches the service method as is.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doReplyFriendRequest(senderId, receiverId, agree, appid, mchid);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取好友
     *
     * @param subscriber
     * @param fid
     */
    public static void doGetMyFriends(DisposableObserver<ResponseBody> subscriber, String fid) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetMyFriends(fid);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 根据好友账号查询好友信息
     *
     * @param subscriber
     * @param faccount
     */
    public static void doGetUserModelByFaccount(DisposableObserver<ResponseBody> subscriber, String faccount) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetUserModelByFaccount(faccount);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }
}
