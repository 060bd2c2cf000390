/*
 * Fills two lists and keeps them current: notices come from the local greenDAO table, filtered by
 * the signed-in account, and conversations come from a ConversationAdapter that is an
 * IMessageSqlManager observer while the view exists. refresh runs on every resume and each time
 * the tab is shown again, because the bottom bar only hides and shows its fragments. It redraws
 * the connection banner, reloads the notices, asks the conversation adapter to reload, then
 * requests the latest message of each kind from the server. That reply is written into the
 * matching notice rows, and the notices are reloaded once more. Each reload of the notices tells
 * the host activity to recount its unread badge.
 */
package com.android.drp.mvp.view.fragment.home.tabs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.im.chatting.CCPListAdapter;
import com.android.drp.im.chatting.model.Conversation;
import com.android.drp.im.ui.SDKCoreHelper;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.SystemMessage.Message;
import com.android.drp.mvp.model.greendao.SystemNoticeBean;
import com.android.drp.mvp.model.greendao.SystemNoticeBeanDao;
import com.android.drp.mvp.presenter.api.SystemNoticeApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.storage.IMessageSqlManager;
import com.android.drp.mvp.view.activity.friend.ContactActivity;
import com.android.drp.mvp.view.activity.message.SystemMessageActivity;
import com.android.drp.mvp.view.activity.message.UnDealTaskActivity;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataWarningActivity;
import com.android.drp.mvp.view.activity.serviceRequest.ConsultRecordActivity;
import com.android.drp.mvp.view.adapter.ConversationAdapter;
import com.android.drp.mvp.view.adapter.SystemNoticeAdapter;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.yuntongxun.ecsdk.ECDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: a banner while the IM service is not connected, the current user's system notices (each
 * opens its list), the IM conversations (each opens the chat) and the way to the contacts.
 */
public class MessageTabFragment extends BaseFragment implements CCPListAdapter.OnListAdapterCallBackListener {
    private TextView tv_connect_state;
    /**
     * SystemNoticeAdapter shares this list and clicks read it by position, so it is cleared and
     * refilled in place rather than replaced.
     */
    private final List<SystemNoticeBean> mNotices = new ArrayList<>();
    private SystemNoticeAdapter mAdapter;
    private ConversationAdapter mConversationAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_tab;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        tv_connect_state = (TextView) root.findViewById(R.id.tv_connect_state);
        mAdapter = new SystemNoticeAdapter(mNotices, mContext);
        ListView notices = (ListView) root.findViewById(R.id.lv_system_notice);
        notices.setAdapter(mAdapter);
        notices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes mNotices directly, which matches the rows because the
                // adapter shows this same list.
                openNotice(mNotices.get(position).getMsgId());
            }
        });
        // Passing this as the callback listener lets the adapter call OnListAdapterCallBack.
        mConversationAdapter = new ConversationAdapter(mContext, this, null, null);
        ListView conversations = (ListView) root.findViewById(R.id.lv_conversation);
        conversations.setAdapter(mConversationAdapter);
        conversations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = mConversationAdapter.getItem(position);
                AppManager.startChattingAction(mContext, c.getSessionId(), c.getUsername());
            }
        });
        // Paired with the unregister in onDestroyView, so the adapter is an observer only while
        // this view exists.
        IMessageSqlManager.registerMsgObserver(mConversationAdapter);
        root.findViewById(R.id.tv_contacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ContactActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        IMessageSqlManager.unregisterMsgObserver(mConversationAdapter);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the tab reloads; hiding it leaves the lists as they are.
        if (!hidden) {
            refresh();
        }
    }

    private void openNotice(String msgId) {
        // msg01, msg02 and msg04 each open their own screen; any other id, null included, opens
        // ConsultRecordActivity.
        Class<?> screen = "msg01".equals(msgId) ? MonitorDataWarningActivity.class
                : "msg02".equals(msgId) ? SystemMessageActivity.class
                : "msg04".equals(msgId) ? UnDealTaskActivity.class
                : ConsultRecordActivity.class;
        startActivity(new Intent(mContext, screen));
    }

    private void refresh() {
        // The stored notices are read before the server call, so they show at once and are
        // replaced when loadLastMessages has stored its reply.
        updateConnectState();
        showNotices();
        mConversationAdapter.notifyChange2();
        loadLastMessages();
    }

    private void showNotices() {
        SystemNoticeBeanDao dao = DRPApplication.getInstance().getDaoSession().getSystemNoticeBeanDao();
        mNotices.clear();
        // Only rows of the current account, sorted by MsgType ascending so the order stays the
        // same between reloads.
        mNotices.addAll(dao.queryBuilder().where(SystemNoticeBeanDao.Properties.UserId.eq(AppManager.getUserAccount()))
                .orderAsc(SystemNoticeBeanDao.Properties.MsgType).list());
        mAdapter.notifyDataSetChanged();
        // Every reload of the notices also asks the host to recount the badge.
        OnListAdapterCallBack();
    }

    /**
     * The newest message of each kind and its unread count, kept on the kind's notice (msg0 + type).
     */
    private void loadLastMessages() {
        OnSuccessAndFaultListener<BaseResultBean<List<Message>>> listener = new OnSuccessAndFaultListener<BaseResultBean<List<Message>>>() {
            @Override
            public void onSuccess(BaseResultBean<List<Message>> resultBean) {
                // Turning code into a string accepts it whether it holds text or a number, and
                // only "1" counts as success. isAdded stops the update if the fragment has left
                // its activity by the time the reply arrives.
                if (!"1".equals("" + resultBean.code) || resultBean.entity == null || !isAdded()) {
                    return;
                }
                SystemNoticeBeanDao dao = DRPApplication.getInstance().getDaoSession().getSystemNoticeBeanDao();
                for (Message m : resultBean.entity) {
                    // Message type 1 matches notice id msg01. Every row of the account with that
                    // id is updated in the database, and showNotices below then reloads the list
                    // from it.
                    for (SystemNoticeBean notice : dao.queryBuilder().where(SystemNoticeBeanDao.Properties.UserId.eq(AppManager.getUserAccount()),
                            SystemNoticeBeanDao.Properties.MsgId.eq("msg0" + m.getFmessageType())).list()) {
                        notice.setMsgContent(m.getFmessageBody());
                        // A missing unread count is stored as 0.
                        notice.setUnreadCount(m.getFunreadCount() == null ? 0 : m.getFunreadCount());
                        dao.update(notice);
                    }
                }
                showNotices();
            }
        };
        // The reply reaches listener.onSuccess through OnSuccessAndFaultSub. The request is keyed
        // by getUserId, while the rows are keyed by getUserAccount.
        SystemNoticeApi.getThreeTypeLastMessage(new OnSuccessAndFaultSub(listener, mContext), AppManager.getUserId());
    }

    /**
     * Shows the banner unless the IM SDK is connected.
     */
    public void updateConnectState() {
        // Public and may be called before initWidget has found the view; in that case nothing
        // happens.
        if (tv_connect_state == null) {
            return;
        }
        boolean connected = SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS;
        tv_connect_state.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    /** The conversations changed: the home activity's red dot counts again. */
    @Override
    public void OnListAdapterCallBack() {
        // Only a host activity that implements the interface below is told; any other host is left
        // alone.
        if (getActivity() instanceof OnUpdateMsgUnreadCountsListener) {
            ((OnUpdateMsgUnreadCountsListener) getActivity()).OnUpdateMsgUnreadCounts();
        }
    }

    public interface OnUpdateMsgUnreadCountsListener {
        void OnUpdateMsgUnreadCounts();
    }
}
