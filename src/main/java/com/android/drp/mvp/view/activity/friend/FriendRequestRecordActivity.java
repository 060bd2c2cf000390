/*
 * Lists the current user's incoming friend requests page by page and lets the user accept or
 * refuse them. doGetApplyRecordByReceiverId fetches the page chosen by start and limit and hands
 * it to the adapter with a flag that is true only for the first page. Pull-to-refresh, load-more
 * and a successful reply all reload through it; refresh and reply first reset start to the first
 * page. Accept and refuse taps store the sender and agree flag, then show a confirmation whose
 * commit item calls doReplyRequest. On destroy the stored read count for "SIGN_REQUEST" messages
 * is updated.
 */
package com.android.drp.mvp.view.activity.friend;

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
import com.android.drp.mvp.presenter.api.FriendServiceApi;
import com.android.drp.mvp.presenter.api.MyServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.storage.IMessageSqlManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.FriendRequestRecordAdapter;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.ListView.LoadListView;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestRecordActivity extends BaseActivity implements LoadListView.ILoadListener,
        AdapterView.OnItemClickListener, View.OnClickListener, OnItemClickListener, OnDismissListener {
    @BindView(R.id.list_view)
    LoadListView listView;

    @BindView(R.id.btn_back)
    LinearLayout btn_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_no_record)
    TextView tv_no_record;

    /**
     * Replaced by each page's entity on success, so after a load it holds only the latest page.
     */
    private List<ApplyRecordModel> list_record;
    private FriendRequestRecordAdapter adapter;
    private int limit = 10;//每页限制显示条数
    /**
     * Advanced only after a non-empty page, so an empty page leaves it unchanged and the next
     * load-more asks for the same page again.
     */
    private int start = 1;//当前页
    private int startPage = 1;//起始页

    //--数据请求
    private String sender;
    /**
     * Set by the accept and refuse handlers and read by doReplyRequest after confirmation: "1"
     * accepts, "0" refuses.
     */
    private String agree;
    private String applyType;

    //--提示对话框
    private AlertView mAlertView;//bigkoo的提示框
    private String prompt;

    public FriendRequestRecordActivity() {
        // Starts non-null so the adapter built in initData has a list before the first response
        // arrives.
        list_record = new ArrayList<ApplyRecordModel>();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_consult_record;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        listView.setInterface(FriendRequestRecordActivity.this);//设置上拉加载回调
        listView.setOnItemClickListener(this);
        btn_back.setOnClickListener(this);
        tv_title.setText(R.string.friend_label_3);

        listView.setonRefreshListener(new LoadListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second off the main thread, then on the main thread resets to the
                // first page and reloads. Refresh is marked complete right away and again when the
                // reload succeeds.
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
                        start = startPage;
                        doGetApplyRecordByReceiverId();
                        listView.onRefreshComplete();
                    }
                }.execute(null, null, null);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Every screen opening starts from the first page.
        start = startPage;
        adapter = new FriendRequestRecordAdapter(list_record, FriendRequestRecordActivity.this);
        listView.setAdapter(adapter);
        doGetApplyRecordByReceiverId();

        adapter.setAgreeClickListener(new FriendRequestRecordAdapter.AgreeClickListener() {
            @Override
            public void OnAgreeClickListener(View v, ApplyRecordModel obj, int position) {
                // Sender, type and prompt change only for type "4"; for any other type they keep
                // the values from the previous tap, which are null on the first one.
                if ("4".equals(obj.getFapplyType())) {
                    //添加好友请求
                    sender = obj.getFsender();
                    applyType = obj.getFapplyType();
                    prompt = FriendRequestRecordActivity.this.
                            getString(R.string.friend_label_prompt_accept_apply, obj.getFname());
                }
                // Set for every tap regardless of type; doReplyRequest reads it.
                agree = "1";
                mAlertView = new AlertView(
                        getString(R.string.label_prompt), prompt,
                        getString(R.string.cancle),
                        new String[]{getString(R.string.commit)}, null,
                        FriendRequestRecordActivity.this,
                        AlertView.Style.Alert,
                        FriendRequestRecordActivity.this)
                        .setCancelable(true)
                        .setOnDismissListener(FriendRequestRecordActivity.this);
                mAlertView.show();
            }
        });
        adapter.setRefuseClickListener(new FriendRequestRecordAdapter.RefuseClickListener() {
            @Override
            public void OnRefuseClickListener(View v, ApplyRecordModel obj, int position) {
                if ("4".equals(obj.getFapplyType())) {
                    //添加好友请求
                    sender = obj.getFsender();
                    applyType = obj.getFapplyType();
                    prompt = FriendRequestRecordActivity.this.
                            getString(R.string.friend_label_prompt_refuse_apply, obj.getFname());
                }
                agree = "0";
                mAlertView = new AlertView(
                        getString(R.string.label_prompt), prompt,
                        getString(R.string.cancle),
                        new String[]{getString(R.string.commit)},
                        null, FriendRequestRecordActivity.this, AlertView.Style.Alert,
                        FriendRequestRecordActivity.this)
                        .setCancelable(true)
                        .setOnDismissListener(FriendRequestRecordActivity.this);
                mAlertView.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                FriendRequestRecordActivity.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoad() {
        // Runs the fetch one second later with the current start, which the last successful
        // non-empty page has already advanced.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doGetApplyRecordByReceiverId();
            }
        }, 1000);
    }

    private void doGetApplyRecordByReceiverId() {
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<List<ApplyRecordModel>>>() {
            @Override
            public void onSuccess(BaseResultBean<List<ApplyRecordModel>> listBaseResultBean) {
                // Compared as text; for any other code nothing changes, not even the list's
                // loading state.
                if ("1".equals("" + listBaseResultBean.code)) {
                    list_record = listBaseResultBean.entity;
                    if (adapter == null) {
                        adapter = new FriendRequestRecordAdapter(list_record, FriendRequestRecordActivity.this);
                        listView.setAdapter(adapter);
                    } else {
                        // start equals startPage only for a first-page load, so the adapter gets
                        // TRUE then and FALSE for later pages.
                        if (start == startPage) {
                            adapter.onListDataChange(list_record, Boolean.TRUE);
                        } else {
                            adapter.onListDataChange(list_record, Boolean.FALSE);
                        }
                    }

                    // Example: the first page returns 10 records, start becomes 2 and the next
                    // call uses offset 10. An empty first page shows the no-record text; an empty
                    // later page only shows a toast.
                    if (listBaseResultBean.entity != null && listBaseResultBean.entity.size() > 0) {
                        start++;
                        tv_no_record.setVisibility(View.GONE);
                    } else {
                        if (start == startPage) {
                            tv_no_record.setVisibility(View.VISIBLE);
                        } else {
                            ToastSimple.show(FriendRequestRecordActivity.this, R.string.loading_no_data);
                        }
                    }
                    listView.loadComplete();
                    listView.onRefreshComplete();
                }

            }
        };
        // Offset is (start - 1) * limit: with limit 10, start 3 gives offset 20. "4" is the same
        // request type the tap handlers check.
        MyServiceApi.doGetApplyRecordByReceiverId(new OnSuccessAndFaultSub(listener,
                FriendRequestRecordActivity.this), AppManager.getUserId(), "4", (start - 1) * limit, limit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown, on every exit from the screen.
        IMessageSqlManager.updateMsgReadCount(AppManager.getUserAccount(), "SIGN_REQUEST");
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position 0 is the single commit button; it sends the reply the last accept or refuse tap
        // prepared.
        if (position == 0) {
            doReplyRequest();
        }
    }

    private void doReplyRequest() {
        try {
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean baseResultBean) {
                    if ("1".equals("" + baseResultBean.code)) {
                        // Back to the first page, so the reload gives the adapter the TRUE flag
                        // with the updated records.
                        start = startPage;
                        doGetApplyRecordByReceiverId();//重新获取数据，刷新界面
                    }
                    // Shown for every code, success or not, with the server's desc text.
                    ToastSimple.show(FriendRequestRecordActivity.this, baseResultBean.desc);
                }
            };
            // Sends the stored sender, the current user's id and the agree flag; an exception
            // while sending is only printed.
            FriendServiceApi.doReplyFriendRequest(new OnSuccessAndFaultSub(listener, FriendRequestRecordActivity.this),
                    sender, AppManager.getUserId(), agree, "YOUR_WECHAT_APP_ID", "YOUR_MCH_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
