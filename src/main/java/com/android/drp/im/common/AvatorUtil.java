/*
 * Picks the name shown for a contact. The three overloads differ in their starting point: a loaded
 * ContactBean, an account plus a server name, or an account alone. The two account-based overloads
 * first look the contact up under the current user's account.
 */
package com.android.drp.im.common;

import android.text.TextUtils;

import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.storage.ContactSqlManager;

/**
 * 联系人显示名：备注名优先，其次名称，都没有时显示账号
 */
public class AvatorUtil {

    /**
     * Tries the note name, then the user name, then the account. An empty string counts as
     * missing, so a contact with note "" and user name "Li" yields "Li".
     */
    public static String getContactNick(ContactBean contact) {
        if (!TextUtils.isEmpty(contact.getNote_name())) {
            return contact.getNote_name();
        }
        if (!TextUtils.isEmpty(contact.getUser_name())) {
            return contact.getUser_name();
        }
        return contact.getFaccount();
    }

    /**
     * @param account 联系人账号
     * @param name    服务端返回的名称
     */
    public static String getContactNick(String account, String name) {
        ContactBean contact = ContactSqlManager.getContact(AppManager.getUserAccount(), account);
        // Only a local note name overrides the server name here; the stored user name is ignored.
        // With no note and an empty name, the account itself is returned.
        if (contact != null && !TextUtils.isEmpty(contact.getNote_name())) {
            return contact.getNote_name();
        }
        return TextUtils.isEmpty(name) ? account : name;
    }

    public static String getContactNick(String account) {
        ContactBean contact = ContactSqlManager.getContact(AppManager.getUserAccount(), account);
        // A contact missing from local storage shows as its raw account; otherwise the ContactBean
        // overload applies its fallback order.
        return contact == null ? account : getContactNick(contact);
    }
}
