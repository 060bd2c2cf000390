/*
 * Searches a doctor's phone on the add-friend screen and checks that the contact card shown
 * carries that doctor's name and sex. Login runs first; ShadowViewToast is installed because the
 * screens' toasts expect a view.
 */
package com.yuntongxun.ecdemo.ui.addfriend;

import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.yuntongxun.ecdemo.ui.contact.ContactInformationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The older add-friend screen, started by intent: a doctor's phone opens their card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowViewToast.class)
public class AddFriendActivityTest {
    private AppDriver app;

    @Before
    public void login() {
        app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
    }

    @Test
    public void searchingADoctorsPhoneOpensTheirCard() {
        // The screen is started directly by intent, after the login has run.
        app.start(AddFriendActivity.class.getName());
        app.type("edittext", "13800138003");
        app.tap("btnAdd");
        // The search leads straight to the contact card, with no results list in between.
        assertEquals(ContactInformationActivity.class, app.current().getClass());
        assertEquals("赵医生", ((TextView) app.find("contact_nameTv")).getText().toString());
        assertEquals("女", ((TextView) app.find("contact_sex")).getText().toString());
    }
}
