/*
 * Static wrappers for uploading measured indicator data, binding, unbinding and listing devices,
 * and fetching weather for a longitude and latitude. The three device methods call the same
 * service methods as DeviceManageApi but take raw Map parameters, so the compiler does not check
 * key or value types. Each method builds an Observable from the RetrofitServiceManager's HTTP
 * service and passes it with the caller's DisposableObserver to toSubscribe.
 */
package com.android.drp.mvp.presenter.api;

import com.android.drp.mvp.presenter.base.RetrofitServiceManager;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;

import okhttp3.ResponseBody;

public class MonitorServiceApi {

    /**
     * 上传指标检测数据
     *
     * @param subscriber
     * @param upEquData
     */
    public static void doUpLoadEquData(DisposableObserver<ResponseBody> subscriber, Map upEquData) {
        // upEquData is a raw Map forwarded untouched; nothing here validates its contents.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doUpLoadEquData(upEquData);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 绑定设备
     *
     * @param subscriber
     * @param uebind
     */
    public static void bindEquipment(DisposableObserver<ResponseBody> subscriber, Map uebind) {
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
    public static void getEquipmentList(DisposableObserver<ResponseBody> subscriber, Map user) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().getEquipmentList(user);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取指定经纬度天气详情
     *
     * @param subscriber
     * @param longitude  经度
     * @param latitude   纬度
     */
    public static void doGetWeatherHex(DisposableObserver<ResponseBody> subscriber, String longitude, String latitude) {
        // Longitude comes before latitude in both signatures. Both are strings, so swapping them
        // compiles and silently queries another place.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetWeatherHex(longitude, latitude);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }
}
