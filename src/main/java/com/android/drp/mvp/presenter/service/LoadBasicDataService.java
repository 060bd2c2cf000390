/*
 * Refreshes the locally cached dictionary tables for areas and department practices from the
 * server while running in the background. Each start asks the server for per-interface change
 * timestamps. For every interface whose timestamp differs from the update time saved in its
 * SynchronousDataBean row, the service downloads that table. It then writes the rows and a new
 * sync record through BaseDataCacheableSqlManager. All server calls are asynchronous, so
 * onStartCommand returns before any data arrives and the listeners do the work later.
 */
package com.android.drp.mvp.presenter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DictionaryBaseData.CacheableTabChangeFlag;
import com.android.drp.mvp.model.DictionaryBaseData.ResultAreaBean;
import com.android.drp.mvp.model.DictionaryBaseData.ResultDepartmentPracticeBean;
import com.android.drp.mvp.model.greendao.AreaBean;
import com.android.drp.mvp.model.greendao.DepartmentPractice;
import com.android.drp.mvp.model.greendao.SynchronousDataBean;
import com.android.drp.mvp.presenter.api.BaseDataCacheableApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.presenter.sqlManager.BaseDataCacheableSqlManager;
import com.android.drp.util.DateUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * <pre>
 *     desc   : 后台获取基础字典数据
 * </pre>
 */
public class LoadBasicDataService extends Service{

    /**
     * Returns null, so clients cannot bind; the service does its work only when started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("onCreate执行了");
    }

    /**
     * Each start triggers one timestamp check; repeated starts issue repeated checks, and any
     * downloads they trigger run through their own callbacks.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("onStartCommand执行了");
        try {
            OnSuccessAndFaultListener<BaseResultBean<List<CacheableTabChangeFlag>>> listener = new OnSuccessAndFaultListener<BaseResultBean<List<CacheableTabChangeFlag>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<CacheableTabChangeFlag>> baseResultBean) {
                    // Stays true only when nothing was downloaded: the code is not "1", the entity
                    // is null, or every listed interface already matches its stored time.
                    boolean bln_close = true;
                    // The code is turned into a string so the comparison works whatever its
                    // declared type; only "1" counts as success.
                    if ("1".equals(baseResultBean.code+"")&&baseResultBean.entity!=null){
                        List<CacheableTabChangeFlag> list_all = baseResultBean.entity;
                        for (CacheableTabChangeFlag obj : list_all) {

                            // Null when this interface has never been synchronised, and in that
                            // case the table is always fetched.
                            SynchronousDataBean obj_old_data = BaseDataCacheableSqlManager.findSynchronousDataBeanByInterfaceName(obj.getFinterfaceName());
                            SimpleDateFormat sdf_old_data = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
                            try {
                                // The server time is parsed as yyyy-MM-dd HH:mm:ss, reformatted by
                                // DateUtil and cut to its first 14 characters. A ParseException
                                // from a bad timestamp skips only this entry, and the loop goes on
                                // with the next one.
                                String ftimestamp = DateUtil.formatNowDate(sdf_old_data.parse(obj.getFtimestamp())).substring(0, 14);
                                // 本地数据已是最新，跳过
                                if(obj_old_data!=null&&ftimestamp.equals(obj_old_data.getUpdateTime().substring(0, 14))){
                                    continue;
                                }
                                // Interface names other than these two fall through with no
                                // request, so bln_close keeps its value for them.
                                if ("getCacheableArea".equals(obj.getFinterfaceName())){
                                    bln_close = false;
                                    doGetCacheableArea();
                                }else if("getCacheableDepartmentPractice".equals(obj.getFinterfaceName())){
                                    bln_close = false;
                                    doGetCacheableDepartmentPractice();
                                }
                            } catch (ParseException e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    }
                    // Only logs; no other action follows when no download was started.
                    if(bln_close) {
                        System.out.println("stopSelf执行了1");
                    }
                }
            };
            // Sends the timestamp request asynchronously; the listener above runs when the
            // response arrives, and an exception thrown while starting the call is caught and
            // printed below.
            BaseDataCacheableApi.doGetCacheableTimestamp(new OnSuccessAndFaultSub<BaseResultBean<List<CacheableTabChangeFlag>>>
                    (listener),"getCacheableArea");
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
        // Uses the default start mode from Service instead of choosing one here.
        return super.onStartCommand(intent, flags, startId);
    }






    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Downloads the full area list and stores it; it is called only from the timestamp listener
     * when the area timestamp has changed or no sync record exists yet.
     */
    private void doGetCacheableArea() {
        try {
            OnSuccessAndFaultListener<BaseResultBean<ResultAreaBean>> listener = new OnSuccessAndFaultListener<BaseResultBean<ResultAreaBean>>() {
                @Override
                public void onSuccess(BaseResultBean<ResultAreaBean> baseResultBean) {
                    if ("1".equals(baseResultBean.code+"")&&baseResultBean.entity!=null){
                        ResultAreaBean obj = baseResultBean.entity;
                        List<AreaBean> list_all = obj.getResult();
                        for (AreaBean obj_area : list_all) {
                            // The id is cleared before each insert so the server's id is not used
                            // as the local key.
                            obj_area.setId(null);
                            BaseDataCacheableSqlManager.insertAreaBean(obj_area);
                        }
                        // The sync record keeps the first 14 characters of the response timestamp,
                        // which the next timestamp check compares against to decide whether to
                        // fetch again.
                        SynchronousDataBean obj_sync = new SynchronousDataBean();
                        obj_sync.setId(null);
                        obj_sync.setInterfaceName("getCacheableArea");
                        obj_sync.setUpdateTime(obj.getTimestamp().substring(0,14));
                        BaseDataCacheableSqlManager.insertSynchronousDataBean(obj_sync);
                    }
                }
            };
            // The request is made for the user account currently held by AppManager.
            BaseDataCacheableApi.doGetCacheableArea(new OnSuccessAndFaultSub<BaseResultBean<ResultAreaBean>>(listener)
                    ,AppManager.getUserAccount());
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Follows the same flow as doGetCacheableArea for department practices and records its sync
     * row under its own interface name.
     */
    private void doGetCacheableDepartmentPractice() {
        try {
            OnSuccessAndFaultListener<BaseResultBean<ResultDepartmentPracticeBean>> listener = new OnSuccessAndFaultListener<BaseResultBean<ResultDepartmentPracticeBean>>() {
                @Override
                public void onSuccess(BaseResultBean<ResultDepartmentPracticeBean> baseResultBean) {
                    if ("1".equals(baseResultBean.code+"")&&baseResultBean.entity!=null){
                        ResultDepartmentPracticeBean obj = baseResultBean.entity;
                        List<DepartmentPractice> list_all = obj.getResult();
                        for (DepartmentPractice obj_department_practice : list_all) {
                            obj_department_practice.setId(null);
                            BaseDataCacheableSqlManager.insertDepartmentPracticeBean(obj_department_practice);
                        }
                        SynchronousDataBean obj_sync = new SynchronousDataBean();
                        obj_sync.setId(null);
                        obj_sync.setInterfaceName("getCacheableDepartmentPractice");
                        obj_sync.setUpdateTime(obj.getTimestamp().substring(0,14));
                        BaseDataCacheableSqlManager.insertSynchronousDataBean(obj_sync);
                    }
                }
            };
            BaseDataCacheableApi.doGetCacheableDepartmentPractice(new OnSuccessAndFaultSub<BaseResultBean<ResultDepartmentPracticeBean>>(listener)
                    ,AppManager.getUserAccount());
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }
}
