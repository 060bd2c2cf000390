/*
 * Searches a doctor's phone on the add-friend screen, opens the card and taps add, then checks the
 * message of the alert dialog that follows. Everything runs in one test, login included, with
 * toasts that have views.
 */
package com.yuntongxun.ecdemo.ui.contact;

import android.app.AlertDialog;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.yuntongxun.ecdemo.ui.addfriend.AddFriendActivity;
import com.yuntongxun.ecdemo.ui.addfriend.ShadowViewToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A found doctor's card (from the older add-friend screen) sends them a friend request. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowViewToast.class)
public class ContactInformationActivityTest {

    @Test
    public void addingTheFoundDoctorSendsAFriendRequest() {
        // Login happens inside the test, as this class has no before method.
        AppDriver app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.start(AddFriendActivity.class.getName());
        app.type("edittext", "13800138003");
        app.tap("btnAdd");
        // The add entry on the card sends the request and answers with an alert dialog rather than
        // a toast.
        app.tap("entrance_addFriend");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("添加好友成功，等待对方确认", shadowOf(dialog).getMessage().toString());
    }
}
