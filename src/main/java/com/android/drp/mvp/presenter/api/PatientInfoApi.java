/*
 * Static wrappers for patient lookups: a doctor's patient list, sending a verification code to a
 * patient's phone, finding a signed patient by phone, and loading a patient's details with the
 * doctor relation. Each method builds an Observable through the RetrofitServiceManager's HTTP
 * service and passes it with the caller's DisposableObserver to toSubscribe. Responses arrive only
 * through that observer.
 */
package com.android.drp.mvp.presenter.api;

import com.android.drp.mvp.presenter.base.RetrofitServiceManager;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

public class PatientInfoApi {
    /**
     * 获取我的所有患者
     *
     * @param subscriber
     * @param userId
     */
    public static void getMyPatients(DisposableObserver<ResponseBody> subscriber, String userId) {
        // The public name getMyPatients differs from the service method doGetMyPatients it calls,
        // so a search for one name misses the other.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetMyPatients(userId);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 请求发送验证码
     *
     * @param subscriber
     * @param fphone
     */
    public static void doSendVerifyCodePatient(DisposableObserver<ResponseBody> subscriber, String fphone) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doSendVerifyCodePatient(fphone);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 根据手机号获取签约患者实体信息
     *
     * @param subscriber
     * @param phone
     */
    public static void getSignPatientByPhone(DisposableObserver<ResponseBody> subscriber, String phone) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().getSignPatientByPhone(phone);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 根据患者账号获取详细信息
     *
     * @param subscriber
     * @param fdoctorId
     * @param fpatientId
     */
    public static void doGetPatientInfoAndRelationByPatientAccount(DisposableObserver<ResponseBody> subscriber, String fdoctorId, String
            fpatientId) {
        // fdoctorId comes before fpatientId. Both are strings, so a swapped call compiles and asks
        // about the wrong doctor-patient pair.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetPatientInfoAndRelationByPatientAccount(fdoctorId, fpatientId);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }
}
