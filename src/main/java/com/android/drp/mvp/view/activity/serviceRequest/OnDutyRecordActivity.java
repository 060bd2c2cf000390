/*
 * Shows a list of conversations in a ListView backed by ConversationAdapter, with a
 * network-warning banner as the list header and a text view shown when there are no conversations.
 * initWidget wires the list, banner and adapter and registers for the new-message broadcast.
 * onResume refreshes the banner from the SDK connect state, registers the adapter as a message
 * observer and refreshes it, and onDestroy unregisters it. New-message broadcasts reaching
 * handleReceiver refresh the adapter too, and a tap on a row opens the chat for that conversation,
 * clearing the stored "im_at_self" mark when it belongs to that conversation.
 */
package com.android.drp.mvp.view.activity.serviceRequest;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.im.chatting.CCPListAdapter;
import com.android.drp.im.chatting.model.Conversation;
import com.android.drp.im.common.dialog.ECProgressDialog;
import com.android.drp.im.common.view.NetWarnBannerView;
import com.android.drp.im.ui.SDKCoreHelper;
import com.android.drp.mvp.storage.IMessageSqlManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.ConversationAdapter;
import com.android.drp.util.LogUtil;
import com.android.drp.util.ToastSimple;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.yuntongxun.ecsdk.ECDevice;

public class OnDutyRecordActivity extends BaseActivity implements View.OnClickListener,CCPListAdapter.OnListAdapterCallBackListener {

    private final static String TAG="OnDutyRecordActivity";
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_more)
    TextView iv_more;
    @BindView(R.id.lv_chatting_msg)
    ListView lv_chatting_msg;
    @BindView(R.id.empty_conversation_tv)
    //没有聊天记录时显示提示view
    TextView empty_conversation_tv;

    /**
     * Created in initWidget and added as a list header, so ListView positions run one ahead of
     * adapter positions; the item click listener corrects for this.
     */
    private NetWarnBannerView mBannerView;
    private ConversationAdapter mAdapter;
    private ECProgressDialog mPostingdialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_duty_message;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Lays the content out behind the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);
        btn_back.setOnClickListener(this);
        tv_title.setText(R.string.home_service2);
        // 初始化ListView
        if (this.lv_chatting_msg != null) {
            this.lv_chatting_msg.setAdapter(null);
            if (this.mBannerView != null) {
                this.lv_chatting_msg.removeHeaderView(this.mBannerView);
            }
        }
        this.lv_chatting_msg.setEmptyView(empty_conversation_tv);
        this.lv_chatting_msg.setDrawingCacheEnabled(false);
        this.lv_chatting_msg.setScrollingCacheEnabled(false);
        this.lv_chatting_msg.setOnItemClickListener(mItemClickListener);
        // network state view
        this.mBannerView = new NetWarnBannerView(this);
        // A tap on the banner asks reTryConnect to start the SDK again when the connection is
        // down.
        this.mBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reTryConnect();
            }
        });
        // The header goes in before setAdapter below, because older platform versions reject
        // addHeaderView once an adapter is set.
        this.lv_chatting_msg.addHeaderView(this.mBannerView);

        this.mAdapter = new ConversationAdapter(this, this, "2", null);
        this.lv_chatting_msg.setAdapter(this.mAdapter);
        registerForContextMenu(this.lv_chatting_msg);
        //注册新消息广播
        registerReceiver(new String[]{"com.yuntongxun.ecdemo_new_message"});
    }

    @Override
    public void onClick(View v) {
        // Only the back button is given this listener, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is brought up to date on every resume, since the connection may have changed
        // while the screen was away.
        updateConnectState();
        // If registration throws IllegalStateException it is only printed, and the adapter is
        // still refreshed on the next line.
        try {
            IMessageSqlManager.registerMsgObserver(this.mAdapter);
        } catch (IllegalStateException r) {
            ThrowableExtension.printStackTrace(r);
        }
        this.mAdapter.notifyChange2();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the storage layer stops notifying this adapter
        // once the activity is gone.
        IMessageSqlManager.unregisterMsgObserver(this.mAdapter);
        super.onDestroy();
    }

    /**
     * Starts the SDK again only when the state is unknown (null) or CONNECT_FAILED; while
     * CONNECTING or CONNECT_SUCCESS a tap on the banner does nothing.
     */
    private void reTryConnect(){
        ECDevice.ECConnectState state = SDKCoreHelper.getConnectState();

        if(state == null || state == ECDevice.ECConnectState.CONNECT_FAILED){
            SDKCoreHelper.init(DRPApplication.getInstance());
        }
    }

    /**
     * 根据连接状态更新网络提示
     */
    public void updateConnectState() {
        ECDevice.ECConnectState connect = SDKCoreHelper.getConnectState();
        // CONNECTING shows the connecting text with reconnect(true), CONNECT_FAILED shows the
        // error text with reconnect(false), and CONNECT_SUCCESS hides the banner; null or any
        // other state leaves the banner as it was.
        if(connect == ECDevice.ECConnectState.CONNECTING) {
            mBannerView.setNetWarnText(getString(R.string.connecting_server));
            mBannerView.reconnect(true);
        } else if(connect == ECDevice.ECConnectState.CONNECT_FAILED){
            mBannerView.setNetWarnText(getString(R.string.connect_server_error));
            mBannerView.reconnect(false);
        } else if(connect == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            mBannerView.hideWarnBannerView();
        }
        // A null state is written as "null" because calling name() on it would throw.
        LogUtil.d(TAG, "updateConnectState connect :" + (connect == null ? "null" : connect.name()));
    }

    @Override
    public void OnListAdapterCallBack() {

    }

    public interface OnUpdateMsgUnreadCountsListener {
        void OnUpdateMsgUnreadCounts();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        String action = intent.getAction();
        // Only the new-message action refreshes the list; other actions stop after the base class
        // has handled them.
        if("com.yuntongxun.ecdemo_new_message".equals(action)){
            this.mAdapter.notifyChange2();
        }
    }

    /**
     * ListView点击事件监听
     */
    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View visew, int position, long id) {
            // Header views hold the first positions: with the single banner header, a tap at
            // position 3 maps to adapter item 2, and a tap at position 0 (the banner) is ignored.
            if (mAdapter != null) {
                //点击拿当前headerview数量
                int headerViewsCount = lv_chatting_msg.getHeaderViewsCount();
                //当前点击position < HeaderViewsCount  则该操作无效
                if (position < headerViewsCount) {
                    return;
                }
                //position - HeaderViewsCount==0 是正常列表头部第一个position
                position = position - headerViewsCount;
                // Positions with no item behind them end here without any action.
                if (null == mAdapter || mAdapter.getItem(position) == null) {
                    return;
                }
                Conversation conversation = (Conversation) mAdapter.getItem(position);
                // A conversation of message type 1000 only shows a toast; no chat is opened.
                if (conversation.getMsgType() == 1000) {
                    ToastSimple.show(AppManager.getContext(),"暂时注释掉 by dev");
                } else {
                    //跳转到聊天页面
                    AppManager.startChattingAction(OnDutyRecordActivity.this, conversation.getSessionId(), conversation.getUsername());
                    // The mark is stored as session id followed by user account, e.g. session "g1"
                    // and account "u9" match a stored "g1u9"; on a match it is reset to an empty
                    // string after the chat is started.
                    if (TextUtils.equals(conversation.getSessionId()+ AppManager.getUserAccount(), DRPApplication.appPreferences.getString("im_at_self", ""))) {
                        //清除@标记
                        DRPApplication.appPreferences.put("im_at_self", "");
                    }
                }
            }
        }
    };

}
