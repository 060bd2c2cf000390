/*
 * Keeps local copies of area and department reference data in step with the server. onHandleIntent
 * requests a list of per-interface change timestamps; for each entry it compares a 14-character
 * prefix of the timestamp with the stored SynchronousDataBean for that interface name, and on a
 * mismatch or a missing record fetches the full set for area or department. Each fetch handler
 * starts its own HandlerThread, inserts the returned rows there, then records the response
 * timestamp as the new sync marker and quits that thread. State between runs lives in the local
 * database through BaseDataCacheableSqlManager; the fetch paths use no instance fields.
 */
package com.android.drp.mvp.presenter.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class CacheBasicDataService extends IntentService {
    /**
     * This field thread is never started. Each area response uses a worker thread of its own,
     * which quits once its inserts finish.
     */
    HandlerThread mHandlerThread = new HandlerThread("test-handler-thread");

    /**
     * Android creates services through a public no-argument constructor, so this one is needed; it
     * passes an empty name, which IntentService uses only to name its worker thread.
     */
    public CacheBasicDataService() {
        super("");
    }

    public CacheBasicDataService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            Log.d("tag", "start onHandleIntent");
            OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean<List<CacheableTabChangeFlag>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<CacheableTabChangeFlag>> resultBean) {

                    boolean bln_close = true;
                    // The code is compared as text, so the check passes for whatever type code has
                    // as long as it prints as 1; a failing code or a null entity skips all
                    // syncing.
                    if ("1".equals("" + resultBean.code) && resultBean.entity != null) {
                        List<CacheableTabChangeFlag> list = resultBean.entity;

                        for (CacheableTabChangeFlag obj : list) {
                            SynchronousDataBean obj_old_data = BaseDataCacheableSqlManager.findSynchronousDataBeanByInterfaceName(obj.getFinterfaceName());
                            // The parser expects the server timestamp as yyyy-MM-dd HH:mm:ss; a
                            // value in any other form throws ParseException, which skips only this
                            // entry.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                // Only the first 14 characters are compared, on both sides, so
                                // differences beyond that prefix never trigger a refetch; a string
                                // shorter than 14 characters throws
                                // StringIndexOutOfBoundsException, which the ParseException catch
                                // does not handle.
                                String ftimestamp = DateUtil.formatNowDate(sdf.parse(obj.getFtimestamp())).substring(0, 14);
                                // A missing sync record always counts as changed, so on a first
                                // run every listed interface that is recognised below gets
                                // fetched.
                                if (obj_old_data == null || !ftimestamp.equals(obj_old_data.getUpdateTime().substring(0, 14))) {
                                    // Interface names other than these two are ignored even when
                                    // their timestamps differ.
                                    if ("getCacheableArea".equals(obj.getFinterfaceName())) {
                                        bln_close = false;
                                        doGetCacheableArea();
                                    } else if ("getCacheableDepartmentPractice".equals(obj.getFinterfaceName())) {
                                        bln_close = false;
                                        doGetCacheableDepartmentPractice();
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }


                    }
                    // bln_close only decides whether this log line is printed; nothing here stops
                    // the service.
                    if (bln_close) {
                        System.out.println("stopSelf执行了1");
                    }
                }
            };
            // The argument names one interface, but the loop above acts on every entry the
            // response contains.
            BaseDataCacheableApi.doGetCacheableTimestamp(new OnSuccessAndFaultSub(mListener), "getCacheableArea");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quit on a HandlerThread that was never started finds no looper and just returns false.
        mHandlerThread.quit();

    }

    /**
     * 查询区域数据基础信息
     */
    private void doGetCacheableArea() {
        try {
            OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean<ResultAreaBean>>() {
                @Override
                public void onSuccess(BaseResultBean<ResultAreaBean> resultBean) {
                    // On a failing code or a null entity nothing is inserted and the stored
                    // timestamp is left as it was, so the next run sees the same mismatch and
                    // fetches again.
                    if ("1".equals("" + resultBean.code) && resultBean.entity != null) {
                        // result and list_all are final so the anonymous Handler below can read
                        // them on its own thread.
                        final ResultAreaBean result = resultBean.entity;
                        final List<AreaBean> list_all = result.getResult();//接口返回所有全部数据

                        // A new thread per response moves the inserts off the thread that
                        // delivered the callback; this local variable shadows the field of the
                        // same name.
                        HandlerThread mHandlerThread = new HandlerThread("test-handler-thread");
                        mHandlerThread.start();
                        // The Handler is bound to the new thread's looper, so handleMessage runs
                        // on that thread.
                        Handler mResponseHandler = new Handler(mHandlerThread.getLooper()) {

                            @Override
                            public void handleMessage(Message msg) {

                                for (AreaBean obj : list_all) {
                                    // The id that came with the response is cleared before each
                                    // insert.
                                    obj.setId(null);
                                    BaseDataCacheableSqlManager.insertAreaBean(obj);
                                }
                                // The sync record is written only after every area row has been
                                // inserted, and it stores the response timestamp cut to 14
                                // characters, the same prefix length the change check compares.
                                SynchronousDataBean obj = new SynchronousDataBean();
                                obj.setId(null);
                                obj.setInterfaceName("getCacheableArea");
                                obj.setUpdateTime(result.getTimestamp().substring(0, 14));
                                //更新同步数据表时间戳信息
                                BaseDataCacheableSqlManager.insertSynchronousDataBean(obj);
                                // getLooper here returns this Handler's looper, the new thread's;
                                // quitting it lets that thread end after this single message, and
                                // without it each refresh would leave an idle thread running.
                                getLooper().quit();

                            }
                        };
                        // One empty message runs the insert batch once; its what value is never
                        // read.
                        mResponseHandler.sendEmptyMessage(0);


                    }
                }
            };
            BaseDataCacheableApi.doGetCacheableArea(new OnSuccessAndFaultSub(mListener), AppManager.getUserAccount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询科室数据基础信息
     */
    private void doGetCacheableDepartmentPractice() {
        try {
            OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean<ResultDepartmentPracticeBean>>() {
                @Override
                public void onSuccess(BaseResultBean<ResultDepartmentPracticeBean> resultBean) {
                    // Mirrors the area path: the same text check on the code, then the inserts and
                    // a sync record under the department interface name.
                    if ("1".equals("" + resultBean.code) && resultBean.entity != null) {
                        final ResultDepartmentPracticeBean result = resultBean.entity;
                        final List<DepartmentPractice> list_all = result.getResult();//接口返回所有全部数据
                        // Like the area path, this creates a new local worker thread for each
                        // response, which quits once its inserts finish.
                        HandlerThread mHandlerThread = new HandlerThread("test-handler-thread");
                        mHandlerThread.start();
                        Handler mResponseHandler = new Handler(mHandlerThread.getLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                for (DepartmentPractice obj : list_all) {
                                    obj.setId(null);
                                    BaseDataCacheableSqlManager.insertDepartmentPracticeBean(obj);
                                }
                                SynchronousDataBean obj = new SynchronousDataBean();
                                obj.setId(null);
                                obj.setInterfaceName("getCacheableDepartmentPractice");
                                obj.setUpdateTime(result.getTimestamp().substring(0, 14));
                                //更新同步数据表时间戳信息
                                BaseDataCacheableSqlManager.insertSynchronousDataBean(obj);
                                // Quits this response's looper so its thread ends after the single
                                // batch.
                                getLooper().quit();
                            }
                        };
                        mResponseHandler.sendEmptyMessage(0);
                    }
                }
            };
            BaseDataCacheableApi.doGetCacheableDepartmentPractice(new OnSuccessAndFaultSub(mListener), AppManager.getUserAccount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
