/*
 * Static wrappers for a doctor's service settings and requests. They fetch sign-service cards for
 * an organisation and paged application messages, and they reply to an application. They also
 * close or book a consultation, switch the free-consultation, appointment and sign services, list
 * a doctor's services and add a signed patient. Each method calls the same-named method on the
 * RetrofitServiceManager's HTTP service to get an Observable and hands it with the caller's
 * DisposableObserver to toSubscribe. The numbered doc comments only order the declarations;
 * nothing is stored here, so no call depends on another's state.
 */
package com.android.drp.mvp.presenter.api;

import com.android.drp.mvp.presenter.base.RetrofitServiceManager;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;

import okhttp3.ResponseBody;

public class MyServiceApi {
    /**
     * 1. 获取医生关联的签约服务卡
     *
     * @param subscriber
     * @param orgId
     */
    public static void doGetAllSignServiceComboCard(DisposableObserver<ResponseBody> subscriber, String orgId) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetAllSignServiceComboCard(orgId);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 2. 获取申请消息
     *
     * @param subscriber
     * @param userId
     * @param fapplyType
     */
    public static void doGetApplyRecordByReceiverId(DisposableObserver<ResponseBody> subscriber, String userId, String
            fapplyType, int start, int pageSize) {
        // Here the paging pair is start then pageSize, whereas MonitorDataServiceApi uses limit
        // then start. No bounds check is applied to either value.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetApplyRecordByReceiverId(userId, fapplyType, start, pageSize);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 3. 处理申请消息
     *
     * @param subscriber
     * @param senderId
     * @param receiverId
     * @param applyType
     * @param agree
     */
    public static void doReplyRequest(DisposableObserver<ResponseBody> subscriber, String senderId, String receiverId, String
            applyType, String agree, String appid, String mchid) {
        // The six strings go in declared order. applyType sits between receiverId and agree, and
        // appid and mchid are passed along as in FriendServiceApi.doReplyFriendRequest, which has
        // no applyType.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doReplyRequest(senderId, receiverId, applyType, agree, appid, mchid);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 4. 结束会诊/咨询服务
     *
     * @param subscriber
     * @param patientId
     * @param doctorId
     */
    public static void doCloseConsult(DisposableObserver<ResponseBody> subscriber, String patientId, String doctorId) {
        // The argument order is patientId then doctorId, here and in doEachAttention; both are
        // strings, so a swap compiles.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doCloseConsult(patientId, doctorId);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 5. 预约会诊服务或有偿咨询
     *
     * @param subscriber
     * @param patientId
     * @param doctorId
     */
    public static void doEachAttention(DisposableObserver<ResponseBody> subscriber, String patientId, String doctorId) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doEachAttention(patientId, doctorId);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 6. 设置义诊服务开关
     *
     * @param subscriber
     * @param fdoctorId
     * @param switc
     * @param consultPrice
     */
    public static void setConsultServiceSwitch(DisposableObserver<ResponseBody> subscriber, String fdoctorId, String
            switc, String consultPrice) {
        // switc and consultPrice are strings forwarded unparsed, so the price format is not
        // checked here.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().setConsultServiceSwitch(fdoctorId, switc, consultPrice);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 7. 设置是否接受预约
     *
     * @param subscriber
     * @param fdoctorId
     * @param switc
     */
    public static void setDutyServiceSwitch(DisposableObserver<ResponseBody> subscriber, String fdoctorId, String
            switc) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().setDutyServiceSwitch(fdoctorId, switc);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 8. 设置签约服务开关
     *
     * @param subscriber
     * @param fdoctorId
     * @param switc
     * @param signServiceJson
     */
    public static void setSignServiceSwitch(DisposableObserver<ResponseBody> subscriber, String fdoctorId, String
            switc, String signServiceJson) {
        // signServiceJson is forwarded as a single string without parsing, so the caller must
        // build whatever structure it needs.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().setSignServiceSwitch(fdoctorId, switc, signServiceJson);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 9. 根据医生id获取开展得服务
     *
     * @param subscriber
     * @param fdoctorId
     */
    public static void getServiceByDoctorId(DisposableObserver<ResponseBody> subscriber, String fdoctorId) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().getServiceByDoctorId(fdoctorId);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 10. 根据电话添加患者(会)
     *
     * @param subscriber
     * @param model
     */
    public static void saveSignPatient(DisposableObserver<ResponseBody> subscriber, Map<String, Object> model) {
        // model is a map forwarded untouched, so its keys must match what the service method
        // expects; nothing here checks them.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().saveSignPatient(model);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

}
