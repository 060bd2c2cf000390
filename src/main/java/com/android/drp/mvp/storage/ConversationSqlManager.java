package com.android.drp.mvp.storage;

import android.database.Cursor;

import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.greendao.ImThread;
import com.android.drp.mvp.model.greendao.ImThreadDao;
import com.android.drp.mvp.model.greendao.SystemNoticeBean;
import com.android.drp.mvp.model.greendao.SystemNoticeBeanDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * IM sessions (ImThread rows) of an account and their unread counts. Session types: "1" friend,
 * "2" patient (sign, consult, attention), "4" duty.
 */
public class ConversationSqlManager extends AbstractSQLManager {

    private static ConversationSqlManager sInstance;

    public static ConversationSqlManager getInstance() {
        if (sInstance == null)
            sInstance = new ConversationSqlManager();
        return sInstance;
    }

    private static ImThreadDao getDao() {
        return DRPApplication.getInstance().getDaoSession().getImThreadDao();
    }

    /**
     * The session of the account with one contact, or null when they have not chatted yet.
     */
    public static ImThread querySessionByContactId(String account, String contactId) {
        List<ImThread> list = getDao().queryBuilder()
                .where(ImThreadDao.Properties.UserId.eq(account), ImThreadDao.Properties.SessionId.eq(contactId)).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Files the session under the given type; a contact without a session (null) has nothing to
     * change.
     */
    public static void updateSessionType(String type, ImThread session) {
        if (session == null) return;
        session.setSessionType(type);
        getDao().update(session);
    }

    /** The signed-in account's patient (consultation) sessions, newest first, as a cursor over IM_THREAD. */
    public static Cursor getConsultConversationCursor() {
        return getDao().queryBuilder().where(ImThreadDao.Properties.UserId.eq(AppManager.getUserAccount()),
                ImThreadDao.Properties.SessionType.eq("2")).orderDesc(ImThreadDao.Properties.DateTime).buildCursor().query();
    }

    /**
     * 好友会话未读消息数
     */
    public static int qureyAllFriendSessionUnreadCount(String account) {
        return sumUnread(getDao().queryBuilder()
                .where(ImThreadDao.Properties.UserId.eq(account), ImThreadDao.Properties.SessionType.eq("1")).list());
    }

    /**
     * 患者会话(签约、咨询、关注、值班)未读消息数
     */
    public static int qureyAllPatientSessionUnreadCount(String account) {
        return sumUnread(getDao().queryBuilder()
                .where(ImThreadDao.Properties.UserId.eq(account), ImThreadDao.Properties.SessionType.in("2", "4")).list());
    }

    /**
     * 系统通知未读数: every notice of the account, or only the one with msgId when it is given.
     */
    public int queryAllSystemNoticeUnreadCount(String account, String msgId) {
        SystemNoticeBeanDao dao = DRPApplication.getInstance().getDaoSession().getSystemNoticeBeanDao();
        QueryBuilder<SystemNoticeBean> qb = dao.queryBuilder().where(SystemNoticeBeanDao.Properties.UserId.eq(account));
        if (msgId != null) {
            qb.where(SystemNoticeBeanDao.Properties.MsgId.eq(msgId));
        }
        int count = 0;
        for (SystemNoticeBean bean : qb.list()) {
            count += bean.getUnreadCount();
        }
        return count;
    }

    private static int sumUnread(List<ImThread> list) {
        int count = 0;
        for (ImThread thread : list) {
            count += thread.getUnreadCount();
        }
        return count;
    }
}
