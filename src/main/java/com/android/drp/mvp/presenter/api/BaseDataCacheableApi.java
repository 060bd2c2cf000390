/*
 * Static helpers that fetch cacheable reference data: a timestamp for a named data set, areas,
 * practice departments, hospital types, and hospitals filtered by area and type. Each method asks
 * the RetrofitServiceManager from getInstance() for its HTTP service, calls the same-named method
 * there to build an Observable, and passes it with the caller's DisposableObserver to toSubscribe.
 * Nothing is returned or stored, so results and errors reach the caller only through that
 * observer, which the caller keeps and can dispose to stop listening.
 */
package com.android.drp.mvp.presenter.api;

import com.android.drp.mvp.presenter.base.RetrofitServiceManager;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

public class BaseDataCacheableApi {
    /**
     * 获取指定名称数据的时间戳
     *
     * @param subscriber
     * @param interfaceName
     */
    public static void doGetCacheableTimestamp(DisposableObserver<ResponseBody> subscriber, String interfaceName) {
        // The Observable is declared raw, so the compiler does not check that its items fit the
        // ResponseBody observer; the same holds for every wrapper in this class.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetCacheableTimestamp(interfaceName);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取区域名称数据
     *
     * @param subscriber
     * @param userId
     */
    public static void doGetCacheableArea(DisposableObserver<ResponseBody> subscriber, String userId) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetCacheableArea(userId);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }


    /**
     * 获取科室名称数据
     *
     * @param subscriber
     * @param userId
     */
    public static void doGetCacheableDepartmentPractice(DisposableObserver<ResponseBody> subscriber, String userId) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetCacheableDepartmentPractice(userId);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取医院类型数据
     *
     * @param subscriber
     * @param userId
     */
    public static void doGetHospitalType(DisposableObserver<ResponseBody> subscriber, String userId) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetHospitalType(userId);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取指定医院类型指定区域下的医院数据
     *
     * @param subscriber
     * @param areaCode
     * @param typeId
     */
    public static void doGetHospitalByAreaAndType(DisposableObserver<ResponseBody> subscriber, String areaCode, String typeId) {
        // areaCode comes before typeId here and in the service call; both are strings, so swapped
        // arguments still compile.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetHospitalByAreaAndType(areaCode, typeId);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }
}
