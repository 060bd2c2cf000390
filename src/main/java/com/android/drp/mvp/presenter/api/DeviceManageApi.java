/*
 * Static wrappers for device binding: bind with a map of fields, unbind by fid, and list devices
 * for a user map. Each one builds an Observable from the RetrofitServiceManager's HTTP service and
 * hands it with the caller's DisposableObserver to toSubscribe, returning nothing.
 */
package com.android.drp.mvp.presenter.api;

import com.android.drp.mvp.presenter.base.RetrofitServiceManager;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;

import okhttp3.ResponseBody;

public class DeviceManageApi {
    /**
     * 绑定设备
     *
     * @param subscriber
     * @param uebind
     */
    public static void bindEquipment(DisposableObserver<ResponseBody> subscriber, Map<String, Object> uebind) {
        // The uebind map is forwarded as is, so its keys must be the ones the service method
        // expects; nothing here checks them.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().bindEquipment(uebind);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    public static void unbindEquipment(DisposableObserver<ResponseBody> subscriber, String fid) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().unbindEquipment(fid);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取设备列表
     *
     * @param subscriber
     * @param user
     */
    public static void getEquipmentList(DisposableObserver<ResponseBody> subscriber, Map<String, Object> user) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().getEquipmentList(user);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

}
