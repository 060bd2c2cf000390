/*
 * Shows the current user's incoming sign requests in a paged, pull-to-refresh list and lets the
 * user agree to one. doGetApplyRecordByReceiverId fetches records at an offset derived from the
 * page counter start. The first load, pull-to-refresh and a successful agree all reset start to
 * startPage, so the response replaces the list; scroll-to-end loading keeps start, so the response
 * is appended. Agreeing takes two steps: doAgreeHttp copies the row's sender and type into fields
 * and opens a confirm dialog, and the dialog callback then sends them through doReplyRequest.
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
import com.android.drp.app.DRPApplication;
import com.android.drp.im.chatting.ChattingActivity;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.SystemMessage.ApplyRecordModel;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.presenter.api.MyServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.mvp.storage.IMessageSqlManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.myPatient.PatientDataActivity;
import com.android.drp.mvp.view.activity.myPatient.PatientHealthArchivesActivity;
import com.android.drp.mvp.view.adapter.ConsultRecordAdapter;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.ListView.LoadListView;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

/**
 * 签约记录页面
 */
public class SignRecordActivity extends BaseActivity implements LoadListView.ILoadListener, AdapterView.OnItemClickListener, View.OnClickListener, OnItemClickListener, OnDismissListener {

    @BindView(R.id.btn_back)
    LinearLayout btn_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_no_record)
    TextView tv_no_record;   //没有记录的布局

    @BindView(R.id.list_view)
    LoadListView listView;

    /**
     * A new dialog is built on each agree click and replaces this reference.
     */
    private AlertView mAlertView;
    /**
     * Reassigned to each response's entity, so it holds only the latest page, not every row the
     * adapter shows.
     */
    private List<ApplyRecordModel> list_record = new ArrayList<ApplyRecordModel>();

    private ConsultRecordAdapter adapter;

    /**
     * Request offset is (start - 1) * limit; with limit 10 and start 3 the offset is 20.
     */
    private int limit = 10;         //每页显示数量
    private int start = 1;         //分页页码

    /**
     * sender, applyType, agree and prompt are set by doAgreeHttp and read after the dialog
     * confirms, which carries the chosen row across the dialog.
     */
    private String sender;
    private String applyType;
    private String agree;
    private String prompt;

    /**
     * When start equals this value, a response replaces the list instead of being appended to it.
     */
    private int startPage = 1;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_consult_record;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Lets content draw behind the status bar and asks for dark status-bar icons on a light
        // background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Routes the list's scroll-to-end event to onLoad.
        listView.setInterface(this);
        listView.setOnItemClickListener(this);
        btn_back.setOnClickListener(this);
        tv_title.setText(R.string.home_service4);

        listView.setonRefreshListener(new LoadListView.OnRefreshListener() {//下拉刷新数据
            @Override
            public void onRefresh() {
                // The one-second sleep runs off the UI thread; onPostExecute runs on the UI
                // thread, where the page is reset and the request starts.
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // Resetting start first makes the request use offset 0 and makes its
                        // response replace the rows.
                        start = startPage;
                        doGetApplyRecordByReceiverId();
                        // The request is asynchronous, so the indicator is cleared here and the
                        // rows arrive later through the listener.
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
        // The adapter gets the still-empty list so the view has an adapter before the first
        // response arrives; that response then goes through onListDataChange in replace mode.
        adapter = new ConsultRecordAdapter(list_record, this);
        listView.setAdapter(adapter);

        // Runs with the current account and the "SIGN_REQUEST" key before the first fetch starts.
        IMessageSqlManager.updateMsgReadCount(AppManager.getUserAccount(), "SIGN_REQUEST");
        doGetApplyRecordByReceiverId();

        adapter.setAgreeClickListener(new ConsultRecordAdapter.AgreeClickListener() {//同意接口
            @Override
            public void OnAgreeClickListener(View v, ApplyRecordModel obj, int position) {
                doAgreeHttp(obj);
            }
        });
        adapter.setRefuseClickListener(new ConsultRecordAdapter.RefuseClickListener() {//拒绝接口
            @Override
            public void OnRefuseClickListener(View v, ApplyRecordModel obj, int position) {
                // Refusing only shows a toast; no request is sent.
                ToastSimple.show(DRPApplication.getInstance(), "暂时无法拒绝（72小时后自动失效）");
            }
        });
        adapter.setDetailClickListener(new ConsultRecordAdapter.DetailClickListener() {//查看详情
            @Override
            public void OnDetailClickListener(View v, ApplyRecordModel obj, int position) {
                // If there is no contact, the archives screen opens with the sender's account and
                // id. A contact whose type_p or fmutual is "1" opens PatientDataActivity with the
                // bean. Any other contact opens the archives screen, as in the no-contact case.
                ContactBean contactBean = ContactSqlManager.getContact(AppManager.getUserAccount(), obj.getFsenderAccount());
                if (contactBean == null) {
                    Intent patientDetail;
                    patientDetail = new Intent(SignRecordActivity.this, PatientHealthArchivesActivity.class);
                    patientDetail.putExtra("patient_account", obj.getFsenderAccount());
                    patientDetail.putExtra("patient_id", obj.getFsender());
                    startActivity(patientDetail);
                } else {
                    if ("1".equals(contactBean.getType_p())) {
                        Intent patientDetail;
                        patientDetail = new Intent(SignRecordActivity.this, PatientDataActivity.class);
                        patientDetail.putExtra("patient_info", contactBean);
                        startActivity(patientDetail);
                    } else {
                        if ("1".equals(contactBean.getFmutual())) {
                            Intent patientDetail;
                            patientDetail = new Intent(SignRecordActivity.this, PatientDataActivity.class);
                            patientDetail.putExtra("patient_info", contactBean);
                            startActivity(patientDetail);
                        } else {
                            Intent patientDetail;
                            patientDetail = new Intent(SignRecordActivity.this, PatientHealthArchivesActivity.class);
                            patientDetail.putExtra("patient_account", obj.getFsenderAccount());
                            patientDetail.putExtra("patient_id", obj.getFsender());
                            startActivity(patientDetail);
                        }
                    }
                }
            }
        });
        adapter.setImClickListener(new ConsultRecordAdapter.ImClickListener() {//IM
            @Override
            public void OnImClickListener(View v, ApplyRecordModel obj, int position) {
                Intent intent = new Intent(SignRecordActivity.this, ChattingActivity.class);
                //it is single chat
                intent.putExtra("recipients", obj.getFsenderAccount());
                intent.putExtra("contact_user", obj.getFname());
                intent.putExtra("is_customer_service", false);
                // If a chat screen is already in the task, it and the screens above it are closed
                // and a new one opens on this chat.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Tapping a row does nothing; actions come from the row buttons wired in initData.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoad() {
        // A Handler made with no arguments posts to the calling thread's looper. The fetch starts
        // one second later with the current start, so it requests the next page.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                doGetApplyRecordByReceiverId();
            }
        }, 1000);
    }

    /**
     * 获取签约申请记录
     */
    private void doGetApplyRecordByReceiverId() {
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener<BaseResultBean<List<ApplyRecordModel>>>() {
            @Override
            public void onSuccess(BaseResultBean<List<ApplyRecordModel>> listBaseResultBean) {
                // Prefixing "" turns code into a string whatever its type, and a null code becomes
                // "null" and fails the check. For any code other than "1", no UI update runs,
                // including loadComplete.
                if ("1".equals("" + listBaseResultBean.code)) {
                    list_record = listBaseResultBean.entity;
                    // 若Adapter为null，生成Adapter
                    if (adapter == null) {
                        adapter = new ConsultRecordAdapter(list_record, SignRecordActivity.this);
                        listView.setAdapter(adapter);
                    }
                    // 刷新Adapter
                    else {
                        // For example, with start 2 the rows for offsets 10 to 19 are appended
                        // after the first ten.
                        if (start == startPage) {
                            adapter.onListDataChange(list_record, true);
                        } else {
                            adapter.onListDataChange(list_record, false);
                        }
                    }

                    // An empty first page shows the no-record label; an empty later page only
                    // shows a toast.
                    if (listBaseResultBean.entity == null || listBaseResultBean.entity.size() <= 0) {
                        if (start == startPage) {
                            tv_no_record.setVisibility(View.VISIBLE);
                        } else {
                            ToastSimple.show(SignRecordActivity.this, R.string.loading_no_data);
                        }
                    } else {
                        // A full first page moves start from 1 to 2, so the next load uses offset
                        // 10.
                        start += 1;     //加载数据之后赋值，避免第一页无数据
                        tv_no_record.setVisibility(View.GONE);
                    }
                    listView.loadComplete();
                }
            }
        };
        // The receiver is the current user id, and "1" is always passed as the third argument;
        // with start 1 the offset is 0 and the page size is 10.
        MyServiceApi.doGetApplyRecordByReceiverId(new OnSuccessAndFaultSub<>(onSuccessAndFaultListener, SignRecordActivity.this), AppManager.getUserId(), "1", (start - 1) * limit, limit);
    }

    //触发同意的事件
    private void doAgreeHttp(ApplyRecordModel obj) {
        // Type "1" or "2" selects the relation1 or relation2 text for the prompt. Any other type
        // leaves sender, applyType and prompt as the previous call set them, or null on the first
        // call. agree is always "1".
        if ("1".equals(obj.getFapplyType())) {
            sender = obj.getFsender();
            applyType = obj.getFapplyType();
            prompt = getString(R.string.label_prompt_accept_apply, getString(R.string.relation1));
        } else if ("2".equals(obj.getFapplyType())) {
            sender = obj.getFsender();
            applyType = obj.getFapplyType();
            prompt = getString(R.string.label_prompt_accept_apply, getString(R.string.relation2));
        }
        agree = "1";

        //AlertView
        mAlertView = new AlertView(getString(R.string.label_prompt), prompt, getString(R.string.cancle), new String[]{getString(R.string.commit)}, null, this, AlertView.Style.Alert, this).setCancelable(true).setOnDismissListener(this);
        mAlertView.show();
    }

    /**
     * Dismissing takes no action; the stored fields stay until the next agree click overwrites
     * them.
     */
    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only position 0, the single entry in the button array, sends the reply.
        if (position == 0) {//同意接口
            doReplyRequest();
        }
    }

    //同意接口调用
    private void doReplyRequest() {
        try {

            OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean baseResultBean) {
                    // On code "1" the first page is reloaded so the answered request shows its new
                    // state. The desc toast appears for every response that reaches onSuccess,
                    // whatever the code.
                    if ("1".equals("" + baseResultBean.code)) {
                        start = startPage;
                        doGetApplyRecordByReceiverId();
                        listView.onRefreshComplete();
                    }
                    ToastSimple.show(SignRecordActivity.this, baseResultBean.desc);
                }
            };
            // Sends the fields stored by doAgreeHttp together with the current user id.
            MyServiceApi.doReplyRequest(new OnSuccessAndFaultSub<>(onSuccessAndFaultListener, SignRecordActivity.this), sender, AppManager.getUserId(), applyType, agree, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_MCH_ID");

        } catch (Exception e) {
            // Any exception thrown while building or sending the request is printed and swallowed,
            // with no message to the user.
            ThrowableExtension.printStackTrace(e);
        }
    }
}
