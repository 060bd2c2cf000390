/*
 * Static wrappers for health monitoring data. They cover paged reads of blood pressure, glucose,
 * step, oxygen, heart-rate/oxygen, body base and body composition records, warning lists and
 * counts, a doctor's to-do items, diet and drug records, check types, drug combinations and the
 * analysis of one oxygen batch. They also upload diet, check and drug records and Bluetooth device
 * data. Every method gets the HTTP service from the RetrofitServiceManager, calls its same-named
 * method with the arguments in declared order, and gives the resulting Observable and the caller's
 * DisposableObserver to toSubscribe. No state is kept, so the calls are independent.
 */
package com.android.drp.mvp.presenter.api;

import com.android.drp.mvp.presenter.base.RetrofitServiceManager;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class MonitorDataServiceApi {
    /**
     * 获取血压监测数据
     *
     * @param subscriber
     * @param faccount
     * @param startv
     * @param endv
     * @param limit
     * @param start
     */
    public static void doLoadMonitorBp(DisposableObserver<ResponseBody> subscriber, String faccount, String
            startv, String endv, int limit, int start) {
        // startv and endv are strings whose format is not checked here. limit and start are
        // forwarded as ints with no range check, so zero or negative values reach the service
        // unchanged. The observer is the only channel for the response, and disposing it is how a
        // caller abandons the request.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doLoadMonitorBp(faccount, startv, endv, limit, start);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取血糖监测数据
     *
     * @param subscriber
     * @param faccount
     * @param ftype
     * @param startv
     * @param endv
     * @param limit
     * @param start
     */
    public static void doLoadMonitorGlu(DisposableObserver<ResponseBody> subscriber, String faccount, String
            ftype, String startv, String endv, int limit, int start) {
        // ftype sits in the second position, between faccount and startv, unlike the other range
        // queries. A call copied from doLoadMonitorBp needs that extra argument added there.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doLoadMonitorGlu(faccount, ftype, startv, endv, limit, start);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取步数监测数据
     *
     * @param subscriber
     * @param faccount
     * @param startv
     * @param endv
     * @param limit
     * @param start
     */
    public static void doGetPatientStep(DisposableObserver<ResponseBody> subscriber, String faccount, String
            startv, String endv, int limit, int start) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetPatientStep(faccount, startv, endv, limit, start);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取mxy血氧监测数据
     *
     * @param subscriber
     * @param faccount
     * @param startv
     * @param endv
     * @param limit
     * @param start
     * @param dataType
     * @param isChart
     * @param fbatch
     */
    public static void doGetSpoGroup(DisposableObserver<ResponseBody> subscriber, String faccount, String
            startv, String endv, int limit, int start, String dataType, String isChart, String fbatch) {
        // The three trailing strings dataType, isChart and fbatch follow the paging pair and are
        // forwarded unparsed. fbatch is also the only argument taken by doGetSpoGroupAnalyze.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetSpoGroup(faccount, startv, endv, limit, start, dataType, isChart, fbatch);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取mxy心率血氧数据
     *
     * @param subscriber
     * @param faccount
     * @param startv
     * @param endv
     * @param limit
     * @param start
     */
    public static void doGetSpos(DisposableObserver<ResponseBody> subscriber, String faccount, String
            startv, String endv, int limit, int start) {
        // doGetSpos, doGetBase and doGetBua share the five-argument signature of doGetPatientStep,
        // so only the service method called differs. Swapping startv and endv compiles because
        // both are strings.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetSpos(faccount, startv, endv, limit, start);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取mxy身体基础数据
     *
     * @param subscriber
     * @param faccount
     * @param startv
     * @param endv
     * @param limit
     * @param start
     */
    public static void doGetBase(DisposableObserver<ResponseBody> subscriber, String faccount, String
            startv, String endv, int limit, int start) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetBase(faccount, startv, endv, limit, start);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取mxy身体成分数据
     *
     * @param subscriber
     * @param faccount
     * @param startv
     * @param endv
     * @param limit
     * @param start
     */
    public static void doGetBua(DisposableObserver<ResponseBody> subscriber, String faccount, String
            startv, String endv, int limit, int start) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetBua(faccount, startv, endv, limit, start);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取所有未处理预警信息列表
     *
     * @param subscriber
     * @param fid
     * @param faccount
     * @param userType
     * @param warnType
     * @param limit
     * @param start
     */
    public static void doGetWarningList(DisposableObserver<ResponseBody> subscriber, String fid, String faccount, String
            userType, String warnType, int limit, int start) {
        // Both fid and faccount are passed. userType and warnType are strings forwarded untouched,
        // and limit then start come last, in the same paging order as the monitor queries.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetWarningList(fid, faccount, userType, warnType, limit, start);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }


    /**
     * 获取待处理预警信息条数
     *
     * @param subscriber
     * @param fid
     */
    public static void doGetWarningCount(DisposableObserver<ResponseBody> subscriber, String fid) {
        // Takes only fid, so a caller can show a count without pulling the paged list from
        // doGetWarningList.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetWarningCount(fid);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取待处理任务
     *
     * @param subscriber
     * @param fid
     */
    public static void doGetDoctorTodo(DisposableObserver<ResponseBody> subscriber, String fid) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetDoctorTodo(fid);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取用药/饮食记录
     *
     * @param subscriber
     * @param fid
     * @param ftype
     */
    public static void doGetDietDrugCheck(DisposableObserver<ResponseBody> subscriber, String fid, String ftype) {
        // ftype is forwarded unchecked, and this one method serves both record kinds named in its
        // doc.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetDietDrugCheck(fid, ftype);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 上传饮食信息
     *
     * @param subscribe
     * @param dataMap
     * @param fileList
     */
    public static void doUpDietRecord(DisposableObserver<ResponseBody> subscribe, Map<String, String> dataMap
            , Map<String, RequestBody> fileList) {
        // dataMap carries plain string fields and fileList carries OkHttp RequestBody values, so
        // callers must build each file body, with its media type, before calling. An empty
        // fileList is passed as is; nothing here requires a file.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doUpDietRecord(dataMap, fileList);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscribe);
    }

    /**
     * 上传检查报告
     *
     * @param subscribe
     * @param dataMap
     * @param fileList
     */
    public static void doUpCheckRecord(DisposableObserver<ResponseBody> subscribe, Map<String, String> dataMap, Map<String, RequestBody> fileList) {
        // Same two-map shape as doUpDietRecord. The observer parameter is named subscribe in the
        // three upload methods but plays the same role as subscriber elsewhere.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doUpCheckRecord(dataMap, fileList);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscribe);

    }

    /**
     * 上传用药信息
     *
     * @param subscribe
     * @param dataMap
     * @param fileList
     */
    public static void doUpLoadDrugRecord(DisposableObserver<ResponseBody> subscribe, Map<String, String> dataMap, Map<String, RequestBody> fileList) {
        // The map types keep text fields and file bodies apart: strings go in dataMap and
        // RequestBody parts in fileList.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doUpLoadDrugRecord(dataMap, fileList);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscribe);
    }

    /**
     * 查询用户所能管理的检查类型名称
     *
     * @param subscriber
     * @param faccount
     */
    public static void doGetCheckType(DisposableObserver<ResponseBody> subscriber, String faccount) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetCheckType(faccount);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 查询患者所有药品组合信息
     *
     * @param subscriber
     * @param faccount
     */
    public static void doGetDrugComboList(DisposableObserver<ResponseBody> subscriber, String faccount) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetDrugComboList(faccount);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }

    /**
     * 获取指定心率被村数据对应得分析结果
     *
     * @param subscriber
     * @param fbatch
     */
    public static void doGetSpoGroupAnalyze(DisposableObserver<ResponseBody> subscriber, String fbatch) {
        // Takes just the fbatch value, the same key that doGetSpoGroup accepts as its last
        // argument.
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doGetSpoGroupAnalyze(fbatch);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }


    /**
     * Uploads device data as three strings. Because data is a single string, the caller must
     * encode the readings into it before calling.
     */
    public static void doUploadBluetoothEquData(DisposableObserver<ResponseBody> subscriber, String userid, String sbbm, String data) {
        Observable setObservable = RetrofitServiceManager.getInstance().getHttpService().doUploadBluetoothEquData(userid, sbbm, data);
        RetrofitServiceManager.getInstance().toSubscribe(setObservable, subscriber);
    }
}
