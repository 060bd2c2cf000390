/*
 * Shows the signed-in user's patients in a pull-to-refresh list and keeps a local contact store in
 * step with the server. When online, GetMyPatients requests the patient map, a one-shot
 * HandlerThread rewrites the local patient records, and `handler` reloads them and binds a new
 * adapter. When offline, doRefreshMyPatients reads the store directly and hands the list to
 * handlerRefreshMyPatients. myPatientList and isHasPatient are shared between those background
 * threads and the two handlers, which run on the looper of the thread that built the fragment.
 * Refreshes start on first layout, whenever the page becomes visible, and on pull-down.
 */
package com.android.drp.mvp.view.fragment.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.Node;
import com.android.drp.mvp.model.PatientInfoBean.ReturnPatientInfo;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.presenter.api.PatientInfoApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.mvp.view.activity.myPatient.PatientDataActivity;
import com.android.drp.mvp.view.adapter.ExpandListViewAdapter2;
import com.android.drp.mvp.view.adapter.PatientManageDataListViewAdapter;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.NetworkUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.ListView.LoadListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PatientManageFragment extends BaseFragment implements LoadListView.ILoadListener {
    @BindView(R.id.list_view)
    LoadListView loadListView;
    @BindView(R.id.tv_no_patient)
    TextView tv_no_patient;

    /**
     * Replaced by a new adapter on every refresh; the click listeners read this field to redraw,
     * so they always act on the adapter currently set.
     */
    private ExpandListViewAdapter2 patientInfoAdapter;

    /**
     * Background threads replace this reference rather than changing its contents; each handler
     * reads whichever list is current when it builds the adapter.
     */
    private List<ContactBean> myPatientList = new ArrayList<ContactBean>();

    private int start = 1;
    private int limit = 10;
    /**
     * Read only by `handler` to choose between the list and the empty text; the offline path uses
     * the list size instead.
     */
    private boolean isHasPatient = false;

    /******************************************************************************************************
     * 创建实例
     *******************************************************************************************************/
    public static Fragment getInstance(Bundle bundle) {
        PatientManageFragment patientManageFragment = new PatientManageFragment();
        patientManageFragment.setArguments(bundle);
        return patientManageFragment;
    }

    /******************************************************************************************************
     * 重写方法：初始化布局、资源，针对不同情况刷新UI
     ******************************************************************************************************/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_manage_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    private void initView(View view) {
        // 设置可以加载更多
        loadListView.setInterface(this);

        // The first load runs off the main thread because the offline branch queries the local
        // store synchronously.
        new Thread(doRefreshMyPatients).start();

        loadListView.setonRefreshListener(new LoadListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second in the background, then on the main thread starts a network
                // fetch and closes the refresh header at once. The refreshed rows arrive later
                // through `handler`, and this fetch is started even without a connection, unlike
                // doRefreshMyPatients.
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        // 休眠1秒
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        doGetMyPatients();
                        loadListView.onRefreshComplete(); // 告知控件刷新完毕
                    }

                }.execute();
            }
        });
    }

    @Override
    public void onLoad() {
        // A load-more request is answered by ending the footer state at once; no further page is
        // requested.
        loadListView.loadComplete();

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // loadListView is null until the views are bound, so a visibility change before
        // onViewCreated is skipped and initView performs the first load instead.
        if (isVisibleToUser && loadListView != null) {
            new Thread(doRefreshMyPatients).start();
        }
    }

    Runnable doRefreshMyPatients = new Runnable() { // 刷新我的患者
        @Override
        public void run() {
            if (NetworkUtil.isNetworkConnected(DRPApplication.getInstance())) {
                new Thread(GetMyPatients).start(); // 获取我的患者
            } else {
                // Offline, the list comes straight from the local store; when it is null or empty
                // no message is sent, so the views keep whatever they showed before.
                myPatientList = ContactSqlManager.queryMyPatients(AppManager.getUserAccount(), "1");
                if (myPatientList != null && myPatientList.size() > 0) {

                    handlerRefreshMyPatients.sendEmptyMessage(0);
                }

            }
        }
    };

    /**
     * Created with no Looper argument, so it runs on the thread that constructs the fragment; it
     * builds the adapter from myPatientList as left by the offline query.
     */
    Handler handlerRefreshMyPatients = new Handler() { // 刷新我的患者
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The constructor may throw IllegalAccessException, which ends in a toast and
                // skips the visibility update below, leaving the previous adapter in place.
                patientInfoAdapter = new PatientManageDataListViewAdapter(loadListView, getActivity(), myPatientList,
                        1);
                patientInfoAdapter.setOnExpandNodeClickListener(new ExpandListViewAdapter2.OnExpandNodeClickListener() {
                    @Override
                    public void onClick(Node node, List<Node> l, View v, int position) {
                        // Only leaf nodes change selection: every node in l is cleared and the
                        // clicked one marked, so at most one stays selected. The redraw at the end
                        // runs for group clicks as well.
                        if (node.isLeaft()) {
                            for (Node node1 : l) {
                                node1.setSelected(false);
                            }
                            node.setSelected(true);
                            // 如果不为分组,则进入患者的基本资料
                            if ("0".equals(node.getParentId()) == false) {
                                // The patient is re-read from the store by node id so the detail
                                // screen receives the full ContactBean rather than the tree node.
                                ContactBean contactBean = ContactSqlManager.getContact(AppManager.getUserAccount(), node.getId());
                                Intent intent = new Intent(PatientManageFragment.this.getActivity(), PatientDataActivity.class);
                                intent.putExtra("patient_info", contactBean);
                                startActivity(intent);
                            }
                        }
                        patientInfoAdapter.notifyDataSetChanged();
                    }
                });
                //加载到listview
                loadListView.setAdapter(patientInfoAdapter);
                // Visibility here follows the list size, since this path has no server result to
                // set isHasPatient.
                if (myPatientList != null && myPatientList.size() > 0) {
                    loadListView.setVisibility(View.VISIBLE);
                    tv_no_patient.setVisibility(View.GONE);
                }
                // 如果没有患者
                else {
                    loadListView.setVisibility(View.GONE);
                    tv_no_patient.setVisibility(View.VISIBLE);
                }
            } catch (IllegalAccessException e) {
                ToastSimple.show(DRPApplication.getInstance(), "实例化适配器失败");
            }

        }
    };

    Runnable GetMyPatients = new Runnable() {
        @Override
        public void run() {
            try {
                OnSuccessAndFaultSub onSuccessAndFaultSub;
                // The listener handles only success; the surrounding try covers only failures
                // while building and sending the request.
                OnSuccessAndFaultListener<BaseResultBean<Map<String, List<ReturnPatientInfo>>>> listener = new OnSuccessAndFaultListener<BaseResultBean<Map<String, List<ReturnPatientInfo>>>>() {
                    @Override
                    public void onSuccess(BaseResultBean<Map<String, List<ReturnPatientInfo>>> objectBaseResultBean) {
                        // Appending "" compares the code as text whatever its type, so 1 and "1"
                        // both pass, and a null code becomes "null" and takes the else branch.
                        if ("1".equals(objectBaseResultBean.code + "") == true) {
                            final Map<String, List<ReturnPatientInfo>> patients = objectBaseResultBean.entity;
                            // The database writes run on a new HandlerThread rather than the
                            // thread delivering the callback; that thread serves exactly one
                            // message and then quits its looper.
                            HandlerThread handlerThread = new HandlerThread("HandlerThread"); // 新建子线程
                            handlerThread.start();
                            Handler handlerFastInput = new Handler(handlerThread.getLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    // A key missing from the map yields null and that category is
                                    // skipped. The four categories are stored in this order with
                                    // the last ContactBean argument "1" to "4".
                                    List<ReturnPatientInfo> signPatients = patients.get("sign");
                                    List<ReturnPatientInfo> doctorPatients = patients.get("consult");
                                    List<ReturnPatientInfo> remarkPatients = patients.get("attention");
                                    List<ReturnPatientInfo> offPatients = patients.get("duty");
                                    // The reset must come before the stores. Records the server no
                                    // longer returns stay marked "0", and those it does return are
                                    // written back with their category.
                                    ContactSqlManager.updateContactPatientType(AppManager.getUserAccount(), "0"); // 将本地的所有的患者修改为非患者，然后更改后再修改类型

                                    // Both shared fields are reset here on the HandlerThread,
                                    // while the main thread may still be reading them.
                                    myPatientList = new ArrayList<>();
                                    isHasPatient = false;

                                    if (signPatients != null) {
                                        for (ReturnPatientInfo obj : signPatients) {
                                            // Only the "sign" list sets this flag. It is cleared
                                            // before each store pass.
                                            isHasPatient = true;
                                            // 将当前数据储存在本地,并且刷新显示数据
                                            ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), obj, "2", "1"); // 设置属于我的患者
                                            ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                                        }
                                    }
                                    if (doctorPatients != null) {
                                        for (ReturnPatientInfo obj : doctorPatients) {
                                            // 将当前数据储存在本地,并且刷新显示数据
                                            ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), obj, "2", "2"); // 设置属于我的患者
                                            ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                                        }
                                    }
                                    if (remarkPatients != null) {
                                        for (ReturnPatientInfo obj : remarkPatients) {
                                            ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), obj, "2", "3"); // 设置属于我的患者
                                            ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                                        }
                                    }
                                    if (offPatients != null) {
                                        for (ReturnPatientInfo obj : offPatients) {
                                            ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), obj, "2", "4"); // 设置属于我的患者
                                            ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                                        }
                                    }

                                    // Once every category is written, the reload handler is
                                    // signalled. Quitting the looper afterwards ends this thread;
                                    // otherwise every successful fetch would leave one idling.
                                    handler.sendEmptyMessage(0);
                                    getLooper().quit();
                                }
                            };
                            // The message value is not read; it only triggers the single pass
                            // above.
                            handlerFastInput.sendEmptyMessage(1);
                        } else {
                            // A code other than "1" shows the empty text without hiding the list.
                            tv_no_patient.setVisibility(View.VISIBLE);
                        }
                    }
                };
                onSuccessAndFaultSub = new OnSuccessAndFaultSub(listener);
                // The request goes by user id, while the local records are keyed by user account.
                PatientInfoApi.getMyPatients(onSuccessAndFaultSub, AppManager.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Runs after the HandlerThread has finished writing, so the query below sees the new records.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This reads the same account and "1" filter as the offline path, copied into a new
            // list.
            myPatientList = new ArrayList<>(ContactSqlManager.queryMyPatients(AppManager.getUserAccount(), "1"));
            try {
                patientInfoAdapter = new PatientManageDataListViewAdapter(loadListView, getActivity(), myPatientList,
                        1);
                patientInfoAdapter.setOnExpandNodeClickListener(new ExpandListViewAdapter2.OnExpandNodeClickListener() {
                    @Override
                    public void onClick(Node node, List<Node> l, View v, int position) {
                        if (node.isLeaft()) {
                            for (Node node1 : l) {
                                node1.setSelected(false);
                            }
                            node.setSelected(true);
                            // 如果不为分组,则进入患者的基本资料
                            if ("0".equals(node.getParentId()) == false) {
                                ContactBean contactBean = ContactSqlManager.getContact(AppManager.getUserAccount(), node.getId());
                                Intent intent = new Intent(PatientManageFragment.this.getActivity(), PatientDataActivity.class);
                                intent.putExtra("patient_info", contactBean);
                                startActivity(intent);
                            }
                        }
                        patientInfoAdapter.notifyDataSetChanged();
                    }
                });
                //加载到listview
                loadListView.setAdapter(patientInfoAdapter);

            } catch (IllegalAccessException e) {
                ToastSimple.show(DRPApplication.getInstance(), "实例化适配器失败");
            }
            //再次判断当前用户是否有展示数据，如果有数据，显示数据源
            if (isHasPatient) {
                loadListView.setVisibility(View.VISIBLE);
                tv_no_patient.setVisibility(View.GONE);
            }
            // 如果没有患者
            else {
                loadListView.setVisibility(View.GONE);
                tv_no_patient.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Called from onPostExecute on the main thread; the network work runs on the new thread.
     */
    private void doGetMyPatients() {
        new Thread(GetMyPatients).start();
    }
}
