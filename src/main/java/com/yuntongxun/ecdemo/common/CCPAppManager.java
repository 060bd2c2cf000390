/*
 * Holds static state shared by the IM code: the Context that ECPreferences and ToastUtil read, and
 * the logged-in ClientUser. It also shows a dial menu for a contact.
 */
package com.yuntongxun.ecdemo.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yuntongxun.ecdemo.core.ClientUser;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * IM 模块的全局对象：应用 Context 和图片缓存的文件命名
 */
public class CCPAppManager {

    private static Context sContext;
    private static ClientUser sClientUser;

    /** 图片缓存文件名取 URL 的 MD5 */
    public static final Md5FileNameGenerator md5FileNameGenerator = new Md5FileNameGenerator();

    /**
     * Set this before ECPreferences or ToastUtil are used, because both dereference getContext().
     */
    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setClientUser(ClientUser user) {
        sClientUser = user;
    }

    public static ClientUser getClientUser() {
        return sClientUser;
    }

    /**
     * 呼叫菜单：拨打联系人的电话
     */
    public static void showCallMenu(final Context context, String name, final String phone) {
        // The dialog's only item is the number. Tapping it opens the dialer with the number filled
        // in, without placing the call.
        new AlertDialog.Builder(context).setTitle(name)
                .setItems(new String[]{phone}, (dialog, which) ->
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))))
                .show();
    }
}
