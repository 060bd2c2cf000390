/*
 * Lists one account's IM conversations from the greenDAO ImThread table through a Cursor, newest
 * first. initCursor builds the query, with an account filter and an optional duty-session filter,
 * and hands the cursor to the base adapter. getItem(Conversation, Cursor) turns each row into a
 * Conversation with a display name, and getView fills one row from it. notifyChange reruns the
 * query and then tells the callback listener; notifyChange2 lets outside callers trigger that
 * reload.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.im.chatting.CCPListAdapter;
import com.android.drp.im.chatting.model.Conversation;
import com.android.drp.im.common.AvatorUtil;
import com.android.drp.mvp.model.greendao.ImThread;
import com.android.drp.mvp.model.greendao.ImThreadDao;
import com.android.drp.util.DateUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;

/**
 * IM 会话列表：一个账号的会话（全部，或值班消息列表的值班会话），最新的在前
 */
public class ConversationAdapter extends CCPListAdapter<Conversation> {

    /**
     * May be null, in which case notifyChange only reloads.
     */
    private final OnListAdapterCallBackListener mCallBack;
    private final String mListType;
    private final String mAccount;

    /**
     * @param listType 列表："2" 值班消息（值班会话，ContactSqlManager 记为会话类型 "4"），null 为全部会话
     * @param account  会话所属账号，null 为当前登录账号
     */
    public ConversationAdapter(Context context, OnListAdapterCallBackListener callBack, String listType, String account) {
        super(context, new Conversation());
        mCallBack = callBack;
        mListType = listType;
        mAccount = account;
    }

    /**
     * The DAO is looked up from the application's session on every call instead of being cached.
     */
    private static ImThreadDao getDao() {
        return DRPApplication.getInstance().getDaoSession().getImThreadDao();
    }

    @Override
    protected void initCursor() {
        // A null mAccount falls back to the logged-in account each time the query is built, so
        // every reload reads the current login.
        QueryBuilder<ImThread> qb = getDao().queryBuilder()
                .where(ImThreadDao.Properties.UserId.eq(mAccount == null ? AppManager.getUserAccount() : mAccount));
        // Only listType "2" narrows the list; any other value, including null, keeps every session
        // type.
        if ("2".equals(mListType)) {
            qb.where(ImThreadDao.Properties.SessionType.eq("4"));
        }
        setCursor(qb.orderDesc(ImThreadDao.Properties.DateTime).buildCursor().query());
    }

    @Override
    protected void notifyChange() {
        initCursor();
        if (mCallBack != null) {
            mCallBack.OnListAdapterCallBack();
        }
    }

    /** 重新读取会话 */
    public void notifyChange2() {
        notifyChange();
    }

    @Override
    protected Conversation getItem(Conversation conversation, Cursor cursor) {
        // Reads the row starting at column 0 of the ImThread cursor. The passed-in conversation is
        // ignored, and a new one is built for every row.
        ImThread thread = getDao().readEntity(cursor, 0);
        Conversation c = new Conversation();
        c.setSessionId(thread.getSessionId());
        c.setUsername(AvatorUtil.getContactNick(thread.getSessionId()));
        c.setContent(thread.getContent());
        // A null DateTime becomes 0, so getView formats new Date(0) instead of failing on
        // unboxing.
        c.setDateTime(thread.getDateTime() == null ? 0 : thread.getDateTime());
        c.setUnreadCount(thread.getUnreadCount());
        return c;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_conversation, parent, false);
        }
        Conversation c = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_conversation_name)).setText(c.getUsername());
        ((TextView) convertView.findViewById(R.id.tv_conversation_content)).setText(c.getContent());
        ((TextView) convertView.findViewById(R.id.tv_conversation_time)).setText(DateUtil.sFormatNowDate(new Date(c.getDateTime())));
        TextView unread = (TextView) convertView.findViewById(R.id.tv_conversation_unread);
        unread.setVisibility(c.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 show as "99+"; for example, 120 shows as "99+" and 42 as "42". At 0 the
        // badge is hidden by the line above.
        unread.setText(c.getUnreadCount() > 99 ? "99+" : String.valueOf(c.getUnreadCount()));
        return convertView;
    }
}
