/*
 * Shows a paged list of apply records of request type "2" sent to the current user, marks
 * "CONSULT_REQUEST" messages as read, and lets the user accept a request, open a chat-style
 * patient page or open the sender's details. initData builds the adapter and its four row-button
 * listeners, then fetches the first page. Accepting stores the chosen row in the sender,
 * applyType, agree and prompt fields and shows a confirm dialog. The dialog's commit button calls
 * doReplyRequest, which reads those fields. Pull-to-refresh, load-more, a successful reply and a
 * return from the archive screen all reload through doGetApplyRecordByReceiverId, using the shared
 * 1-based page counter start.
 */
package com.android.drp.mvp.view.activity.serviceRequest;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.SystemMessage.ApplyRecordModel;
import com.android.drp.mvp.presenter.api.MyServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.storage.IMessageSqlManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.myPatient.PatientHealthArchivesActivity;
import com.android.drp.mvp.view.adapter.ConsultRecordAdapter;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.ListView.LoadListView;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the list's load-more callback, list item clicks, the back button, and AlertView's item
 * and dismiss callbacks.
 */
public class AttentionRecordActivity extends BaseActivity implements LoadListView.ILoadListener, AdapterView.OnItemClickListener, View.OnClickListener, OnItemClickListener, OnDismissListener {
    private List<ApplyRecordModel> list_record = new ArrayList<ApplyRecordModel>();
    private ConsultRecordAdapter adapter;
    /**
     * Page size; the request offset is (start - 1) * limit, so start 3 gives offset 20.
     */
    private int limit = 10;
    /**
     * Next page to request, 1-based; it only advances after a non-empty success, so an empty or
     * failed load asks for the same page again.
     */
    private int start = 1;
    private final int startPage = 1;
    private AlertView mAlertView;

    @BindView(R.id.list_view)
    LoadListView listView;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;

    @Override
    protected int getContentView() {
        return R.layout.activity_consult_record;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Draws content behind the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Registers this activity for LoadListView's ILoadListener, so onLoad below is its
        // load-more hook.
        listView.setInterface(this);
        listView.setOnItemClickListener(this);
        btn_back.setOnClickListener(this);
        tv_title.setText(R.string.home_service1);

        //下拉刷新
        listView.setonRefreshListener(new LoadListView.OnRefreshListener() {
            public void onRefresh() {
                // Waits one second off the main thread; onPostExecute then runs on the main
                // thread, where it may touch views and start the request.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // Resetting to the first page makes the request use offset 0, and the
                        // success handler treats the result as a first page.
                        start = startPage;
                        doGetApplyRecordByReceiverId();
                        // Runs right after the request is started, so the refresh indicator ends
                        // before the response arrives.
                        listView.onRefreshComplete();
                    }
                }.execute(null, null, null);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        start = startPage;
        // The adapter starts on the still-empty list_record; later results reach it through
        // onListDataChange.
        adapter = new ConsultRecordAdapter(list_record, this);
        listView.setAdapter(adapter);
        //设置消息已读
        IMessageSqlManager.updateMsgReadCount(AppManager.getUserAccount(), "ATTENTION");

        doGetApplyRecordByReceiverId();

        adapter.setDetailClickListener(new ConsultRecordAdapter.DetailClickListener() {
            @Override
            public void OnDetailClickListener(View v, ApplyRecordModel obj, int position) {
                // Opens the sender's health archive, keyed by sender id and sender account.
                Intent detail_patient = new Intent(AttentionRecordActivity.this, PatientHealthArchivesActivity.class);
                detail_patient.putExtra("patient_id", obj.getFsender());
                detail_patient.putExtra("patient_account", obj.getFsenderAccount());
                AttentionRecordActivity.this.startActivity(detail_patient);

            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onLoad() {
        // The Handler posts to the looper of the thread that creates it; after 1000 ms it fetches
        // the page that start currently points to.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doGetApplyRecordByReceiverId();
            }
        }, 1000);
    }

    private void doGetApplyRecordByReceiverId() {
        OnSuccessAndFaultListener onSuccess = new OnSuccessAndFaultListener<BaseResultBean<List<ApplyRecordModel>>>() {
            @Override
            public void onSuccess(BaseResultBean<List<ApplyRecordModel>> listBaseResultBean) {
                // Concatenating the code to a string makes the check work whether code is a number
                // or a string; any other code leaves the list, counter and loading state
                // untouched.
                if ("1".equals("" + listBaseResultBean.code)) {
                    // The field now points at the response list, which may be null.
                    list_record = listBaseResultBean.entity;
                    if (null == adapter) {
                        adapter = new ConsultRecordAdapter(list_record, AttentionRecordActivity.this);
                        listView.setAdapter(adapter);
                    } else if (start == startPage) {
                        adapter.onListDataChange(list_record, true);
                    } else {
                        adapter.onListDataChange(list_record, false);
                    }
                    // Example: the first page returns 10 rows, so start becomes 2 and the next
                    // load uses offset 10; if that page is empty, a toast shows and start stays at
                    // 2.
                    if (listBaseResultBean.entity != null && listBaseResultBean.entity.size() > 0) {
                        start++;
                        tv_no_record.setVisibility(View.GONE);
                    } else {
                        if (start == startPage) {
                            tv_no_record.setVisibility(View.VISIBLE);
                        } else {
                            ToastSimple.show(AttentionRecordActivity.this, R.string.loading_no_data);
                        }
                    }
                    listView.loadComplete();
                }
            }
        };
        // Asks for records received by the current user id with type "3", at the computed offset
        // and page size.
        MyServiceApi.doGetApplyRecordByReceiverId(new OnSuccessAndFaultSub(onSuccess, AttentionRecordActivity.this), AppManager.getUserId(), "3", (start - 1) * limit, limit);
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only position 0 sends the reply; any other position does nothing.
        if (position == 0) {
            doReplyRequest();
        }
    }

    private String sender;
    private String applyType;
    private String agree;
    private String prompt;
    /**
     * Sends the reply with the current values of sender, applyType and agree; on code "1" it
     * reloads from page one. The server's desc is toasted for every response that reaches
     * onSuccess, and exceptions thrown while building or sending the request are printed and
     * swallowed.
     */
    private void doReplyRequest() {
        try {
            OnSuccessAndFaultListener onSuccess = new OnSuccessAndFaultListener<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean baseResultBean) {
                    if ("1".equals("" + baseResultBean.code)) {
                        start = startPage;
                        doGetApplyRecordByReceiverId();
                        //结束下拉刷新
                        listView.onRefreshComplete();
                    }
                    ToastSimple.show(AttentionRecordActivity.this, baseResultBean.desc);
                }
            };
            MyServiceApi.doReplyRequest(new OnSuccessAndFaultSub(onSuccess, AttentionRecordActivity.this), sender, AppManager.getUserId(), applyType, agree, "YOUR_WX_APP_ID", "YOUR_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // The back button closes this screen.
                finish();
                break;
        }
    }
}
