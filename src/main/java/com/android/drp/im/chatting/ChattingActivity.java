/*
 * Shows a one-to-one chat with the contact named in the intent and sends typed text to them. While
 * the screen is resumed, it is recorded as the chatting contact and registered as a message
 * observer. Each change for this contact reloads the whole history from IMessageSqlManager, marks
 * it read and scrolls to the newest row. onPause undoes both, so a background screen neither
 * reloads nor marks messages read.
 */
package com.android.drp.im.chatting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.im.chatting.base.EmojiconEditText;
import com.android.drp.im.common.AvatorUtil;
import com.android.drp.im.ui.IMChattingHelper;
import com.android.drp.mvp.model.greendao.MessageBean;
import com.android.drp.mvp.storage.IMessageSqlManager;
import com.android.drp.util.DateUtil;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.ECPreferences;

import java.io.InvalidClassException;
import java.util.Date;
import java.util.List;

/**
 * 聊天界面（单聊）。
 * extras：recipients 对方账号（会话 id），contact_user 对方名称。
 * 显示与对方的消息记录，发送文本；进入时会话标为已读，停留期间收到的消息直接显示。
 */
public class ChattingActivity extends FragmentActivity {

    private String mRecipients;
    private String mName;
    private ChattingListAdapter mAdapter;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);
        mRecipients = getIntent().getStringExtra("recipients");
        String name = getIntent().getStringExtra("contact_user");
        // An empty or missing contact_user extra falls back to the nickname looked up for the
        // account.
        mName = TextUtils.isEmpty(name) ? AvatorUtil.getContactNick(mRecipients) : name;
        ((TextView) findViewById(R.id.tv_chatting_name)).setText(mName);
        mListView = findViewById(R.id.lv_chatting_history);
        mAdapter = new ChattingListAdapter();
        mListView.setAdapter(mAdapter);
        final EmojiconEditText input = findViewById(R.id.et_chatting_input);
        findViewById(R.id.btn_chatting_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                // Text is trimmed first, so input of only spaces sends nothing and stays in the
                // box.
                if (!text.isEmpty()) {
                    IMChattingHelper.sendTextMessage(mRecipients, text);
                    input.setText("");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setChattingContact(mRecipients);
        // Registering before the read mark and the first load means a message arriving in between
        // still reaches the adapter.
        IMessageSqlManager.registerMsgObserver(mAdapter);
        IMessageSqlManager.updateMsgReadCount(AppManager.getUserAccount(), mRecipients);
        // The first load: passing this contact's id gets past the filter in onChanged.
        mAdapter.onChanged(mRecipients);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each registration made in onResume is undone here, so a paused screen stays out of the
        // observer list.
        setChattingContact("");
        IMessageSqlManager.unregisterMsgObserver(mAdapter);
    }

    /** 记下正在聊天的联系人，他发来的消息不计未读 */
    private static void setChattingContact(String contact) {
        try {
            // The preference store can throw InvalidClassException. It is only logged, and the
            // chat goes on without the contact being recorded.
            ECPreferences.savePreference(ECPreferenceSettings.SETTING_CHATTING_CONTACTID, contact, true);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    /**
     * 与对方的消息记录，最早的在前
     */
    private class ChattingListAdapter extends ChatListAdapter<MessageBean> {

        ChattingListAdapter() {
            super(ChattingActivity.this, null);
        }

        @Override
        protected void initDataList() {
            // Replaces the whole list on every reload with the stored messages between the
            // signed-in account and this contact.
            setDataList(IMessageSqlManager.queryIMessages(AppManager.getUserAccount(), mRecipients));
        }

        @Override
        protected MessageBean getItem(MessageBean t, List<MessageBean> dataList, int position) {
            return dataList.get(position);
        }

        @Override
        protected MessageBean getItem(MessageBean t, List<MessageBean> dataList) {
            return t;
        }

        @Override
        protected void notifyChange() {
            initDataList();
            notifyDataSetChanged();
            // Scrolls to the last row, the newest message, after each reload.
            mListView.setSelection(getCount() - 1);
        }

        @Override
        public void onChanged(String who) {
            // 其他会话的消息不影响本界面；本会话收到的消息已读
            if (mRecipients.equals(who)) {
                IMessageSqlManager.updateMsgReadCount(AppManager.getUserAccount(), mRecipients);
                super.onChanged(who);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows reuse recycled views, and the platform two-line layout gives a header line and
            // a body line.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            MessageBean message = getItem(position);
            // A message whose sender is the signed-in account is headed with the "me" string, and
            // any other with the contact's name, followed by its time from DateUtil.
            boolean mine = AppManager.getUserAccount().equals(message.getSender());
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                    (mine ? getString(R.string.chatting_me) : mName) + "  " + DateUtil.sFormatNowDate(new Date(message.getDateTime())));
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(message.getContent());
            return convertView;
        }
    }
}
