/*
 * Reads and writes ContactBean rows through greenDAO. Each row belongs to an owning user (UserId)
 * and is found by a contact key that may match either its Contact_id or its Faccount. Type "1" is
 * reported as a friend and "2" as a patient, and Type_p, Fstate and Fmutual split patient
 * relations further. These codes decide relation names, duty checks and the session type passed to
 * ConversationSqlManager when a relation notice is stored. Writes go through
 * insertOrReplaceContact, which reuses an existing row's id so an update replaces the row instead
 * of duplicating it. Later methods convert rows to ECContacts for the current AppManager account
 * and adjust the msg05 notice unread count.
 */
package com.android.drp.mvp.storage;

import android.text.TextUtils;

import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.im.common.AvatorUtil;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.model.greendao.ContactBeanDao;
import com.android.drp.mvp.model.greendao.ImThread;
import com.android.drp.mvp.model.greendao.SystemNoticeBean;
import com.android.drp.mvp.model.greendao.SystemNoticeBeanDao;
import com.yuntongxun.ecdemo.ui.contact.ECContacts;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import junit.framework.Assert;

public class ContactSqlManager extends AbstractSQLManager {


    private static ContactSqlManager sInstance;

    /**
     * Creates the instance on first use. Every public method is static and none of them reads this
     * instance.
     */
    private static ContactSqlManager getInstance() {
        if (sInstance == null)
            sInstance = new ContactSqlManager();
        return sInstance;
    }

    /**
     * insert or replace contact
     */
    public static long insertOrReplaceContact(ContactBean contactBean) {
        // The lookup key is the bean's own UserId plus its Faccount, matched against either
        // Contact_id or Faccount. Copying the found id makes insertOrReplace overwrite that row.
        // If Faccount is empty, getContact returns null, so a bean with no id is inserted as a new
        // row. contactBean must not be null.
        ContactBean temp = getContact(contactBean.getUserId(), contactBean.getFaccount());
        if (temp != null) {
            contactBean.setId(temp.getId());
        }
        long rowId = DRPApplication.getInstance().getDaoSession().getContactBeanDao().insertOrReplace(contactBean);
        return rowId;
    }

    public static boolean hasContact(String user_id, String contactId) {
        ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
        // Unlike getContact, this checks only Contact_id, so a contact known only by its Faccount
        // reports false here.
        List<ContactBean> list = dao.queryBuilder().where(ContactBeanDao.Properties.UserId.eq(user_id), ContactBeanDao.Properties.Contact_id.eq(contactId)).list();
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public static ContactBean getContact(String user_id, String contactId) {
        if (TextUtils.isEmpty(contactId)) return null;
        try {
            ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
            // greenDAO ANDs the whereOr group with the where condition, which gives UserId = user
            // AND (Contact_id = key OR Faccount = key). The same pattern recurs in the other
            // lookups below.
            List<ContactBean> list = dao.queryBuilder().where(ContactBeanDao.Properties.UserId.eq(user_id))
                    .whereOr(ContactBeanDao.Properties.Contact_id.eq(contactId),ContactBeanDao.Properties.Faccount.eq(contactId)).list();
                    if (list != null && list.size() > 0) {
                        return list.get(0);
                    }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * The checks run in a fixed order, and the first hit wins. An empty id gives "9", and an id
     * containing "HJK" gives "3" without a query. A duty message gives "4" even when a stored row
     * has another type. Otherwise the stored Type is returned, and "9" is returned when no row
     * matches or the query throws.
     */
    public static String checkContactType(String user_id, String contactId) {
        if (TextUtils.isEmpty(contactId)) return "9";
        if (contactId.contains("HJK")) return "3";
        if (doCheckIsDutyMessage(user_id, contactId)) return "4";
        try {
            ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
            List<ContactBean> list = dao.queryBuilder().where(ContactBeanDao.Properties.UserId.eq(user_id))
                    .whereOr(ContactBeanDao.Properties.Contact_id.eq(contactId),ContactBeanDao.Properties.Faccount.eq(contactId)).list();
            if (list != null && list.size() > 0) {
                return list.get(0).getType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "9";
    }

    /**
     * Unlike insertOrReplaceContact, this does not look up an existing row first, so a bean
     * without an id is inserted as a new row.
     */
    public static long insertContact(ContactBean data) {
        ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
        long rowId = dao.insertOrReplace(data);

        return rowId;
    }


    public static void deleteContact(String user_id, String contactId) {
        ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
        List<ContactBean> list = dao.queryBuilder().where(ContactBeanDao.Properties.UserId.eq(user_id))
                .whereOr(ContactBeanDao.Properties.Contact_id.eq(contactId),ContactBeanDao.Properties.Faccount.eq(contactId)).list();
        if (list != null && list.size() > 0) {
            // Only the first matching row is removed. Any further rows with the same key stay.
            dao.delete(list.get(0));
        }
    }
    /**
     * Returns a value in the inclusive range [min, max]. For example, min 1 and max 3 gives
     * nextInt(3), which is 0 to 2, and adding 1 yields 1 to 3. The assertion throws when max is
     * not greater than min.
     */
    public static int getIntRandom(int max, int min) {
        Assert.assertTrue(max > min);
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }
    public static synchronized String queryURLByID(String userId) {
        try {
            String avatar = "";
            ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
            // This query has no UserId condition, so it matches the key in any user's contacts. It
            // returns "" when nothing matches or the query throws, and otherwise the stored
            // avatar, which may be null.
            List<ContactBean> list = dao.queryBuilder()
                    .whereOr(ContactBeanDao.Properties.Contact_id.eq(userId),ContactBeanDao.Properties.Faccount.eq(userId)).list();
            if (list != null && list.size() > 0) {
                avatar = list.get(0).getAvatar();
            }
            return avatar;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String queryMarkByID(String userId) {
       return "";
    }

    /**
     * 查询自己的患者
     */
    public static List<ContactBean> queryMyPatients(String user_id, String type_p) {

        try {
            List<ContactBean> list = null;
            ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
            // An empty type_p returns every Type "2" row of the user. A non-empty type_p adds a
            // Type_p filter. Any exception returns null rather than an empty list.
            if (StringUtils.isEmpty(type_p)) {
                list = dao.queryBuilder().where(ContactBeanDao.Properties.UserId.eq(user_id), ContactBeanDao.Properties.Type.eq("2")).list();
            } else {
                list = dao.queryBuilder().where(ContactBeanDao.Properties.UserId.eq(user_id), ContactBeanDao.Properties.Type.eq("2"), ContactBeanDao.Properties.Type_p.eq(type_p)).list();
            }

            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 查询自身的好友
     */
    public static List<ContactBean> queryMyFriends(String user_id, String type_d) {
        try {
            List<ContactBean> list = null;
            ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
            // With an empty type_d, there is no Type filter, so every contact of the user is
            // returned, patients included.
            if (StringUtils.isEmpty(type_d)) {
                list = dao.queryBuilder().where(ContactBeanDao.Properties.UserId.eq(user_id)).list();
            } else {
                list = dao.queryBuilder().where(ContactBeanDao.Properties.UserId.eq(user_id), ContactBeanDao.Properties.Type_d.eq(type_d)).list();
            }
            // The display name falls back to Faccount when User_name is null. The name is set only
            // on the returned objects and is not written back here.
            for (ContactBean contactBean : list) {
                String name = contactBean.getUser_name()==null?contactBean.getFaccount():contactBean.getUser_name();
                contactBean.setName(name);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 修改 患者的会诊状态
     */
    public static long doChangePatientIsConsulting(String user_id, String patient_id, String type_p, String fstate) {
        try {
            ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
            // The match needs the owner, the given Type_p, and the patient key in either id
            // column. It returns the row id from insertOrReplace, or -1 when nothing matches or an
            // exception occurs.
            List<ContactBean> list =
                    dao.queryBuilder().where(ContactBeanDao.Properties.UserId.eq(user_id), ContactBeanDao.Properties.Type_p.eq(type_p))
                    .whereOr(ContactBeanDao.Properties.Contact_id.eq(patient_id),ContactBeanDao.Properties.Faccount.eq(patient_id)).list();
            if (list != null && list.size() > 0) {
                ContactBean contactBean = list.get(0);
                contactBean.setFstate(fstate);
                return dao.insertOrReplace(contactBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 查出与某个联系人的关系 friend/sign/consulting/consult/attention/onduty/duty/other
     */
    public static String doGetContactRelation(String user_id, String contact_id) {
        try {
            ContactBean contactBean = null;
            ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
            List<ContactBean> list = dao.queryBuilder().where(ContactBeanDao.Properties.UserId.eq(user_id))
                    .whereOr(ContactBeanDao.Properties.Contact_id.eq(contact_id),ContactBeanDao.Properties.Faccount.eq(contact_id)).list();
            if (list != null && list.size() > 0) {
                contactBean = list.get(0);
            }
            // Type "1" is checked before any Type_p, so a friend row is always "friend". Type_p is
            // then tested against "1", "2", "3" and "4" in that order. For example, Type "2",
            // Type_p "2" and Fstate "1" give "consulting", and the same row with Fstate "0" gives
            // "consult".
            if (contactBean != null) {
                if ("1".equals(contactBean.getType())) {
                    return "friend";
                } else if ("1".equals(contactBean.getType_p())) {
                    return "sign";
                } else if ("2".equals(contactBean.getType_p())) {
                    if ("1".equals(contactBean.getFstate())) {
                        return "consulting";
                    } else {
                        return "consult";
                    }
                } else if ("3".equals(contactBean.getType_p())) {
                    return "attention";
                } else if ("4".equals(contactBean.getType_p())) {
                    // Only Type_p "4" depends on the preference. A missing service_duty_switch
                    // defaults to "0", which gives "duty".
                    String fdutySwitch = DRPApplication.appPreferences.getString("service_duty_switch","0");
                    if ("1".equals(fdutySwitch)) {
                        return "onduty";
                    } else {
                        return "duty";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "other";
    }


    public static boolean doCheckIsDutyMessage(String user_id, String contact_id) {
        String fdutySwitch = DRPApplication.appPreferences.getString("service_duty_switch","0");
        // A switch of "0", or no stored switch at all, means nothing is a duty message. With the
        // switch on, the method returns true unless one of the exemptions below matches. It also
        // returns true when no contact row exists or the query throws.
        if ("0".equals(fdutySwitch)) return false;

        ContactBean contactBean = null;
        try {
            ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
            List<ContactBean> list = dao.queryBuilder().where(ContactBeanDao.Properties.UserId.eq(user_id))
                    .whereOr(ContactBeanDao.Properties.Contact_id.eq(contact_id),ContactBeanDao.Properties.Faccount.eq(contact_id)).list();
            if (list != null && list.size() > 0) {
                contactBean = list.get(0);
            }
            // Exempt cases are a friend row, a patient row with Type_p "1", Type_p "2" with Fstate
            // "1", and Type_p "3" with Fmutual "1". For example, Type "2", Type_p "3" and Fmutual
            // "0" still count as a duty message.
            if (contactBean != null && "2".equals(contactBean.getType())) {
                if ("1".equals(contactBean.getType_p())) {   // 与患者是签约关系的，不用客服提醒
                    return false;
                } else if ("2".equals(contactBean.getType_p()) && "1".equals(contactBean.getFstate())) {
                    return false;
                } else if ("3".equals(contactBean.getType_p()) && "1".equals(contactBean.getFmutual())) {
                    return false;
                }
            } else if (contactBean != null && "1".equals(contactBean.getType())) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 修改 联系人的关系状态
     */
    public static void updateContactPatientType(String user_id, String type_p) {
        ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
        List<ContactBean> list = dao.queryBuilder()
                .where(ContactBeanDao.Properties.UserId.eq(user_id)).list();
        if (list != null && list.size() > 0) {
            // Every contact of the user gets the new type_p, friends included, and each row is
            // saved one by one rather than in a single transaction.
            for (ContactBean contactBean : list) {
                contactBean.setType_p(type_p);
                insertOrReplaceContact(contactBean);
            }
        }
    }

    /**
     * 将服务关系通知的联系人信息 存储到本地 contact 表中，并更新对应会话的类型
     */
    public static void doStorageContactPatientToLocal(ContactBean contactBean) {
        // Only Type "1" and Type "2" are handled; any other Type stores nothing. Each handled
        // branch saves the contact first and then retypes the matching conversation for the
        // current account.
        if ("1".equals(contactBean.getType())) { // 跟好友处理
            insertOrReplaceContact(contactBean);
            ImThread session = ConversationSqlManager.querySessionByContactId(AppManager.getUserAccount(), contactBean.getFaccount());
            ConversationSqlManager.updateSessionType("1", session);
        } else if ("2".equals(contactBean.getType())) {
            if ("1".equals(contactBean.getType_p())) {   // 与患者是签约关系的，需要获取 签约套餐类型，并做管理分组
                // The group key is the sign combo, or "Z" when the combo is blank, followed by the
                // owner's UserId. For example, combo "A" and UserId "u1" give "Au1", and a blank
                // combo gives "Zu1".
                ContactBean tempBean = queryManageGroupByCode((StringUtils.isTrimEmpty(contactBean.getF_sign_combo())
                        ? "Z" : contactBean.getF_sign_combo()) + contactBean.getUserId());
                if (tempBean != null) {
                    contactBean.setSuperiorId(tempBean.getContact_id());
                } else {
                    // A missing group is created as a row with SuperiorId "0" that uses the group
                    // key as its Contact_id. It has no Faccount, so insertOrReplaceContact finds
                    // no existing row and inserts it as new.
                    tempBean = new ContactBean();
                    tempBean.setId(null);
                    if (StringUtils.isTrimEmpty(contactBean.getF_sign_combo())) {
                        tempBean.setContact_id("Z" + contactBean.getUserId());
                        tempBean.setUser_name("未定义组");
                        contactBean.setF_sign_combo("Z");
                    } else {
                        tempBean.setContact_id(contactBean.getF_sign_combo() + contactBean.getUserId());
                        tempBean.setUser_name(contactBean.getF_sign_combo() + "套餐组");
                    }
                    tempBean.setSuperiorId("0");
                    tempBean.setType(contactBean.getType());
                    tempBean.setType_p(contactBean.getType_p());
                    tempBean.setUserId(contactBean.getUserId());
                    insertOrReplaceContact(tempBean);
                    // The patient is linked to its group by storing the group's Contact_id in
                    // SuperiorId. queryManageGroupNumByGroupCode counts members through this link.
                    contactBean.setSuperiorId(tempBean.getContact_id());
                }
                insertOrReplaceContact(contactBean);
                ImThread session = ConversationSqlManager.querySessionByContactId(AppManager.getUserAccount(), contactBean.getFaccount());
                ConversationSqlManager.updateSessionType("2", session);
            } else if ("2".equals(contactBean.getType_p())) {
                // 获取已存在的协商关系
                ContactBean tempBean = getContact(AppManager.getUserAccount(), contactBean.getFaccount());
                if (tempBean != null) {  // 已存在的状态币最新协商状态是闭合状态的要保留原来的值
                    // When the incoming Fstate is not "1", the stored Is_duty carries over. When
                    // it is "1", the incoming Is_duty is saved as it is.
                    if (!"1".equals(contactBean.getFstate())) {

                        contactBean.setIs_duty(tempBean.getIs_duty());
                    }
                }
                insertOrReplaceContact(contactBean);
                ImThread session = ConversationSqlManager.querySessionByContactId(AppManager.getUserAccount(), contactBean.getFaccount());
                ConversationSqlManager.updateSessionType("2", session);
            } else if ("3".equals(contactBean.getType_p())) {
                // 获取已存在的关注关系
                ContactBean tempBean = getContact(AppManager.getUserAccount(), contactBean.getFaccount());
                if (tempBean != null) {  // 已存在的状态币最新关注状态是闭合状态的要保留原来的值
                    // Same rule as the consult branch, but the carry-over is decided by Fmutual
                    // instead of Fstate.
                    if (!"1".equals(contactBean.getFmutual())) {
                        contactBean.setIs_duty(tempBean.getIs_duty());
                    }
                }
                insertOrReplaceContact(contactBean);
                ImThread session = ConversationSqlManager.querySessionByContactId(AppManager.getUserAccount(), contactBean.getFaccount());
                ConversationSqlManager.updateSessionType("2", session);
            } else if ("4".equals(contactBean.getType_p())) { // 设置 值班 is_duty是否是值班首位 type是关系类型，2表示患者类别
                // Duty contacts are always saved with Is_duty "1", and their session is set to
                // type "4" instead of "2".
                contactBean.setIs_duty("1");
                insertOrReplaceContact(contactBean);
                ImThread session = ConversationSqlManager.querySessionByContactId(AppManager.getUserAccount(), contactBean.getFaccount());
                ConversationSqlManager.updateSessionType("4", session);
            }
        }
    }


    /**
     * 删除患者关系
     */
    public static void deleteMyPatientContact(String user_id){
        ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
        // The match is owner AND Type "2" AND (Type_p "1" OR Type_p "3"). Only the first matching
        // row is deleted.
        List<ContactBean> list = dao.queryBuilder()
                .where(ContactBeanDao.Properties.UserId.eq(user_id), ContactBeanDao.Properties.Type.eq("2"))
                .whereOr(ContactBeanDao.Properties.Type_p.eq("1"), ContactBeanDao.Properties.Type_p.eq("3")).list();
        if (list != null && list.size() > 0) {
            dao.delete(list.get(0));
        }
    }


    /**
     * 删除 Contact
     */
    public static void deleteMyFriendContact(String user_id, String type_d) {
        ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
        List<ContactBean> list = dao.queryBuilder()
                .where(ContactBeanDao.Properties.UserId.eq(user_id), ContactBeanDao.Properties.Type.eq("1"), ContactBeanDao.Properties.Type_d.eq(type_d)).list();
        // Every matching friend row is removed in a single transaction.
        dao.deleteInTx(list);
    }

    /**
     * 根据套餐编码 查询对应的管理分组
     */
    private static ContactBean queryManageGroupByCode(String group_code) {
        // A group row is one whose SuperiorId is "0" and whose Contact_id equals the code, as
        // created in doStorageContactPatientToLocal. The method returns null for a blank code or
        // when no such row exists.
        if (StringUtils.isTrimEmpty(group_code)) return null;
        ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
        List<ContactBean> list = dao.queryBuilder()
                .where(ContactBeanDao.Properties.SuperiorId.eq("0"),ContactBeanDao.Properties.Type_p.eq(1),ContactBeanDao.Properties.Contact_id.eq(group_code)).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 获取 该管理分组下有多少人
     */
    public static int queryManageGroupNumByGroupCode(String group_code) {
        // Counts the signed patients (Type_p "1") whose SuperiorId equals the given code; returns 0
        // when there are none.
        ContactBeanDao dao = DRPApplication.getInstance().getDaoSession().getContactBeanDao();
        List<ContactBean> list = dao.queryBuilder()
                .where(ContactBeanDao.Properties.SuperiorId.eq(group_code), ContactBeanDao.Properties.Type_p.eq("1")).list();
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }


    // ---------------------------------------------------------------- IM contacts (ECContacts) of
    // the logged-in account: friends (type "1", type_d "1") keyed by their account

    /** The stored contact of this account, or null. */
    public static ECContacts getCacheContact(String contactId) {
        // The contact is looked up under the current account, matching the id against either
        // Contact_id or Faccount. The result is then converted to ECContacts.
        return toECContacts(getContact(AppManager.getUserAccount(), contactId));
    }

    public static ECContacts getContact(String contactId) {
        return getCacheContact(contactId);
    }

    /** The contact stored under a row id, or null. */
    public static ECContacts getContact(long rawId) {
        // load looks the row up by primary key and returns null when none exists, and null stays
        // null through toECContacts.
        return toECContacts(DRPApplication.getInstance().getDaoSession().getContactBeanDao().load(rawId));
    }

    public static long insertContact(ECContacts contact) {
        // A contact that is not stored yet is created as a friend (Type "1", Type_d "1") keyed by
        // the same id in both columns. An existing row keeps its type and key. On every call, the
        // profile fields below overwrite it.
        ContactBean bean = getContact(AppManager.getUserAccount(), contact.getContactid());
        if (bean == null) {
            bean = new ContactBean();
            bean.setUserId(AppManager.getUserAccount());
            bean.setContact_id(contact.getContactid());
            bean.setFaccount(contact.getContactid());
            bean.setType("1");
            bean.setType_d("1");
        }
        bean.setUser_name(contact.getNickname());
        bean.setNote_name(contact.getFnotename());
        // The fields are stored crosswise: remark goes to Avatar, fmotto to Brief and message to
        // Remark. toECContacts reverses this exact pairing, so the values read back unchanged.
        bean.setAvatar(contact.getRemark());
        bean.setBrief(contact.getFmotto());
        bean.setRemark(contact.getMessage());
        return insertOrReplaceContact(bean);
    }

    public static void insertContacts(List<ECContacts> contacts) {
        for (ECContacts contact : contacts) {
            insertContact(contact);
        }
    }

    public static void deleteContact(String contactId) {
        deleteContact(AppManager.getUserAccount(), contactId);
    }

    public static void deleteAllContactFriend() {
        deleteMyFriendContact(AppManager.getUserAccount(), "1");
    }

    /** Changes one field of a stored contact; "fnotename" is the note name. */
    public static void updateContactValue(String contactId, String field, String value) {
        ContactBean bean = getContact(AppManager.getUserAccount(), contactId);
        // Only the field name "fnotename" does anything. Any other field, or a contact that is not
        // stored, is silently ignored.
        if (bean != null && "fnotename".equals(field)) {
            bean.setNote_name(value);
            insertOrReplaceContact(bean);
        }
    }

    /** One more unanswered friend request on the new-friend notice (msg05). */
    public static void plusRequestNoticeNum(String num) {
        // Adds the parsed number, not always one. For example, "2" raises each matching notice by
        // 2. A non-numeric string throws NumberFormatException.
        addRequestNoticeNum(Integer.parseInt(num));
    }

    /** One request fewer; the count stays at 0 or above. */
    public static void minusRequestNoticeNum(String num) {
        addRequestNoticeNum(-Integer.parseInt(num));
    }

    private static void addRequestNoticeNum(int delta) {
        SystemNoticeBeanDao dao = DRPApplication.getInstance().getDaoSession().getSystemNoticeBeanDao();
        for (SystemNoticeBean notice : dao.queryBuilder().where(SystemNoticeBeanDao.Properties.UserId.eq(AppManager.getUserAccount()),
                SystemNoticeBeanDao.Properties.MsgId.eq("msg05")).list()) {
            // The count is clamped at zero. For example, an unread count of 1 with a delta of -3
            // gives max(0, -2), which is 0. Every msg05 notice of the account is changed and
            // updated one by one.
            notice.setUnreadCount(Math.max(0, notice.getUnreadCount() + delta));
            dao.update(notice);
        }
    }

    private static ECContacts toECContacts(ContactBean bean) {
        if (bean == null) {
            return null;
        }
        // The ECContacts id is taken from Faccount, not Contact_id, so a row with a null Faccount
        // yields a contact with a null id.
        ECContacts contact = new ECContacts(bean.getFaccount());
        contact.setNickname(bean.getUser_name());
        contact.setFnotename(bean.getNote_name());
        contact.setRemark(bean.getAvatar());
        contact.setFmotto(bean.getBrief());
        contact.setMessage(bean.getRemark());
        return contact;
    }

    /** Unanswered friend requests on the new-friend notice (msg05). */
    public static int queryRequestNoticeNum(String num) {
        int count = 0;
        // The counts of every msg05 notice of the current account are added together. The result
        // is 0 when there are none.
        for (SystemNoticeBean notice : DRPApplication.getInstance().getDaoSession().getSystemNoticeBeanDao().queryBuilder()
                .where(SystemNoticeBeanDao.Properties.UserId.eq(AppManager.getUserAccount()),
                        SystemNoticeBeanDao.Properties.MsgId.eq("msg05")).list()) {
            count += notice.getUnreadCount();
        }
        return count;
    }

    /** The patients of a group (type_p) as chat contacts. */
    public static List<ECContacts> getConsultContacts(String group) {
        List<ECContacts> contacts = new ArrayList<>();
        // An empty group returns all of the account's patients. If the query fails,
        // queryMyPatients returns null, and this method returns an empty list instead.
        List<ContactBean> beans = queryMyPatients(AppManager.getUserAccount(), group);
        if (beans != null) for (ContactBean bean : beans) contacts.add(toECContacts(bean));
        return contacts;
    }

    /** The names the contacts go by (note name, else name, else account), in the order given. */
    public static ArrayList<String> getContactName(String[] contactIds) {
        ArrayList<String> names = new ArrayList<>();
        // The result has exactly one name per id, in the order of the array.
        for (String id : contactIds) names.add(AvatorUtil.getContactNick(id));
        return names;
    }
}
