package com.android.drp.adapter;

import android.database.Cursor;

import com.android.drp.app.DRPApplication;
import com.android.drp.im.chatting.model.Conversation;
import com.android.drp.im.common.AvatorUtil;
import com.android.drp.mvp.model.greendao.ImThread;

/**
 * A consultation session of the list: a conversation read from its IM_THREAD row.
 */
public class ConsultConversation extends Conversation {

    /** Takes the session, its last message, time and unread count from the row; the name is the contact's. */
    public void setCursor(Cursor cursor) {
        ImThread thread = DRPApplication.getInstance().getDaoSession().getImThreadDao().readEntity(cursor, 0);
        setSessionId(thread.getSessionId());
        setUsername(AvatorUtil.getContactNick(thread.getSessionId()));
        setContent(thread.getContent());
        setDateTime(thread.getDateTime() == null ? 0 : thread.getDateTime());
        setUnreadCount(thread.getUnreadCount());
    }
}
