/*
 * Shows the signed-in user's patients stored with type "3" in a pull-to-refresh list, with an
 * empty-state label when there are none. Each refresh runs doRefreshMyPatients on a new thread.
 * Online, it starts GetMyPatients, which requests the patient groups from PatientInfoApi; on
 * success the groups are written to the local contact store on a short-lived HandlerThread, which
 * then signals handler. Offline, it reads the store directly and signals handlerRefreshMyPatients.
 * Both handlers rebuild the adapter from myPatientList and toggle the list against the label.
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
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.PatientInfoBean.ReturnPatientInfo;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.presenter.api.PatientInfoApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.mvp.view.activity.myPatient.PatientDataActivity;
import com.android.drp.mvp.view.adapter.PatientInfoAdapter;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.NetworkUtil;
import com.android.drp.widget.ListView.LoadListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PatientAttentionFragment extends BaseFragment implements LoadListView.ILoadListener, AdapterView.OnItemClickListener {
    @BindView(R.id.list_view)
    LoadListView loadListView;
    @BindView(R.id.tv_no_patient)
    TextView tv_no_patient;

    /**
     * Replaced by whichever refresh path ran last; the offline path writes it on a background
     * thread and the handlers read it when their message is handled.
     */
    private List<ContactBean> myPatientList = new ArrayList<>(); //我的患者列表

    private PatientInfoAdapter patientInfoAdapter;

    private int start = 1;
    private int limit = 10;

    /**
     * Set on the HandlerThread while a response is stored and read by handler, whose message is
     * posted after the flag is set. It is true only if the "attention" group had at least one
     * entry.
     */
    private boolean isHasPatient = false;

    /**
     * Arguments are attached before the fragment is returned, since setArguments must run before
     * the fragment is added.
     */
    public static Fragment getInstance(Bundle bundle) {
        PatientAttentionFragment fragment = new PatientAttentionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_attention_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        loadListView.setInterface(this);
        loadListView.setOnItemClickListener(this);

        // The first load starts as soon as the view exists, on a plain thread so the network check
        // and database read stay off the main thread.
        new Thread(doRefreshMyPatients).start();

        loadListView.setonRefreshListener(new LoadListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second in the background, then starts a refresh and ends the pull
                // indicator at once, without waiting for the new data.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        new Thread(doRefreshMyPatients).start();
                        loadListView.onRefreshComplete();
                    }

                }.execute(null, null, null);

            }

        });
    }

    @Override
    public void onLoad() {
        // There is no paging: a load-more request is acknowledged at once and the list stays as it
        // is.
        loadListView.loadComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // Subtracting one maps the list view position to adapter order with one row ahead of the
        // data, e.g. tapping position 3 opens item 2.
        ContactBean contactBean = (ContactBean) patientInfoAdapter.getItem(index - 1);
        Intent intent = new Intent(getActivity(), PatientDataActivity.class);
        intent.putExtra("patient_info", contactBean);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 当前界面可见时刷新数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible another refresh thread starts, independent of any
        // refresh already running.
        if (isVisibleToUser) {
            new Thread(doRefreshMyPatients).start();
        }
    }

    Runnable doRefreshMyPatients = new Runnable() {
        @Override
        public void run() {
            // The network state picks the source: online data is written to the store first and
            // read back later, while offline data comes from the store alone.
            if (NetworkUtil.isNetworkConnected(DRPApplication.getInstance())) {
                new Thread(GetMyPatients).start();
            } else {
                myPatientList = ContactSqlManager.queryMyPatients(AppManager.getUserAccount(), "3");
                // A null or empty offline result sends no message, so the list and label keep
                // their current state.
                if (myPatientList != null && myPatientList.size() > 0) {
                    handlerRefreshMyPatients.sendEmptyMessage(0);
                }
            }
        }
    };
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. The view changes in handleMessage assume that thread is the main
     * thread, and the same holds for handler below.
     */
    Handler handlerRefreshMyPatients = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            patientInfoAdapter = new PatientInfoAdapter(myPatientList, getActivity());
            loadListView.setAdapter(patientInfoAdapter);
            loadListView.loadComplete();

            if (null != myPatientList && myPatientList.size() > 0) {
                loadListView.setVisibility(View.VISIBLE);
                tv_no_patient.setVisibility(View.GONE);
            } else {
                loadListView.setVisibility(View.GONE);
                tv_no_patient.setVisibility(View.VISIBLE);
            }
        }
    };

    Runnable GetMyPatients = new Runnable() {
        @Override
        public void run() {
            try {
                OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener<BaseResultBean<Map<String, List<ReturnPatientInfo>>>>() {
                    @Override
                    public void onSuccess(BaseResultBean<Map<String, List<ReturnPatientInfo>>> result) {
                        // Appending "" turns code into text, so the check works whatever type code
                        // has. Only "1" counts as success; anything else shows the empty-state
                        // label without touching the list.
                        if ("1".equals(result.code + "")) {
                            final Map<String, List<ReturnPatientInfo>> patients = result.entity;

                            // Each successful response gets its own HandlerThread, which runs the
                            // database writes off the callback thread. It quits after posting to
                            // handler, so the thread ends once its work is done.
                            final HandlerThread handlerThread = new HandlerThread("HandlerThread");
                            handlerThread.start();
                            new Handler(handlerThread.getLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    List<ReturnPatientInfo> sign = patients.get("sign");
                                    List<ReturnPatientInfo> consult = patients.get("consult");
                                    List<ReturnPatientInfo> attention = patients.get("attention");
                                    List<ReturnPatientInfo> duty = patients.get("duty");
                                    // Called with type "0" before any group of this response is
                                    // stored, so every store below comes after it.
                                    ContactSqlManager.updateContactPatientType(AppManager.getUserAccount(), "0");
                                    isHasPatient = false;
                                    // Only the attention group is stored with "3" as the last
                                    // constructor argument, the value both list queries filter by,
                                    // and only it sets isHasPatient. A null group is skipped.
                                    if (attention != null) {
                                        for (ReturnPatientInfo obj : attention) {
                                            isHasPatient = true;
                                            ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), obj, "2", "3");
                                            ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                                        }
                                    }
                                    // The sign, consult and duty groups are stored with "1", "2"
                                    // and "4" respectively, so the "3" queries of this fragment do
                                    // not match them.
                                    if (sign != null) {
                                        for (ReturnPatientInfo obj : sign) {
                                            ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), obj, "2", "1");
                                            ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                                        }
                                    }
                                    if (consult != null) {
                                        for (ReturnPatientInfo obj : consult) {
                                            ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), obj, "2", "2");
                                            ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                                        }
                                    }
                                    if (duty != null) {
                                        for (ReturnPatientInfo obj : duty) {
                                            ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), obj, "2", "4");
                                            ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                                        }
                                    }
                                    // The message to handler is sent before quit, so the
                                    // main-thread handler still reloads the type "3" entries. quit
                                    // only stops this thread's looper.
                                    handler.sendEmptyMessage(0);
                                    handlerThread.quit();
                                }
                            }.sendEmptyMessage(1);
                        } else {
                            tv_no_patient.setVisibility(View.VISIBLE);
                        }
                    }
                };
                PatientInfoApi.getMyPatients(new OnSuccessAndFaultSub<BaseResultBean<Map<String, List<ReturnPatientInfo>>>>(onSuccessAndFaultListener), AppManager.getUserId());
            } catch (Exception e) {
                // Exceptions thrown while setting up the request are printed and dropped, which
                // leaves the list unchanged.
                e.printStackTrace();
            }
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A new list is built each time, so an adapter created earlier keeps its own list.
            // Visibility follows isHasPatient from the response rather than the size of the
            // reloaded list.
            myPatientList = new ArrayList<>();
            myPatientList.addAll(ContactSqlManager.queryMyPatients(AppManager.getUserAccount(), "3"));
            patientInfoAdapter = new PatientInfoAdapter(myPatientList, getActivity());
            loadListView.setAdapter(patientInfoAdapter);
            loadListView.loadComplete();

            if (isHasPatient) {
                loadListView.setVisibility(View.VISIBLE);
                tv_no_patient.setVisibility(View.GONE);
            } else {
                loadListView.setVisibility(View.GONE);
                tv_no_patient.setVisibility(View.VISIBLE);
            }
        }
    };
}
