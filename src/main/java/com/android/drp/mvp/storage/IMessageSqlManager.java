package com.android.drp.mvp.storage;

import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.greendao.ImThread;
import com.android.drp.mvp.model.greendao.MessageBean;
import com.android.drp.mvp.model.greendao.MessageBeanDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * IM messages (MessageBean rows) of an account, kept with their sessions (ImThread rows), and the
 * observers told when they change. A session's id is the other side's account.
 */
public class IMessageSqlManager extends AbstractSQLManager {

    private static final Set<OnMessageChange> sObservers = Collections.newSetFromMap(new WeakHashMap<OnMessageChange, Boolean>());

    private static MessageBeanDao getDao() {
        return DRPApplication.getInstance().getDaoSession().getMessageBeanDao();
    }

    public static synchronized void registerMsgObserver(OnMessageChange observer) {
        sObservers.add(observer);
    }

    public static synchronized void unregisterMsgObserver(OnMessageChange observer) {
        sObservers.remove(observer);
    }

    public static void notifyMsgChanged(String sessionId) {
        List<OnMessageChange> observers;
        synchronized (IMessageSqlManager.class) {
            observers = new ArrayList<>(sObservers);
        }
        for (OnMessageChange observer : observers) {
            observer.onChanged(sessionId);
        }
    }

    /**
     * Stores a message and makes it the last one of its session (a new session takes the type of
     * its contact); a received message adds one to the session's unread count.
     */
    public static void insertIMessage(MessageBean message, boolean unread) {
        getDao().insert(message);
        ImThread session = ConversationSqlManager.querySessionByContactId(message.getUserId(), message.getSessionId());
        if (session == null) {
            session = new ImThread();
            session.setUserId(message.getUserId());
            session.setSessionId(message.getSessionId());
            session.setSessionType(ContactSqlManager.checkContactType(message.getUserId(), message.getSessionId()));
        }
        session.setContent(message.getContent());
        session.setDateTime(message.getDateTime());
        session.setUnreadCount(session.getUnreadCount() + (unread ? 1 : 0));
        DRPApplication.getInstance().getDaoSession().getImThreadDao().insertOrReplace(session);
        notifyMsgChanged(message.getSessionId());
    }

    /** A session's messages, oldest first. */
    public static List<MessageBean> queryIMessages(String account, String sessionId) {
        return getDao().queryBuilder()
                .where(MessageBeanDao.Properties.UserId.eq(account), MessageBeanDao.Properties.SessionId.eq(sessionId))
                .orderAsc(MessageBeanDao.Properties.DateTime).list();
    }

    /** Marks a session read. */
    public static void updateMsgReadCount(String account, String sessionId) {
        ImThread session = ConversationSqlManager.querySessionByContactId(account, sessionId);
        if (session != null && session.getUnreadCount() > 0) {
            session.setUnreadCount(0);
            DRPApplication.getInstance().getDaoSession().getImThreadDao().update(session);
            notifyMsgChanged(sessionId);
        }
    }

    /** Unread messages in the friends' sessions. */
    public static int qureyAllSessionUnreadCountByIsConsult() {
        return ConversationSqlManager.qureyAllFriendSessionUnreadCount(AppManager.getUserAccount());
    }

    /** Unread messages in the patients' (consulting) sessions. */
    public static int qureyAllSessionUnreadCountByIsConsult(int isConsult) {
        return ConversationSqlManager.qureyAllPatientSessionUnreadCount(AppManager.getUserAccount());
    }
}
