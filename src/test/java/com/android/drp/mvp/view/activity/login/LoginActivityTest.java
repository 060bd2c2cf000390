/*
 * Exercises LoginActivity against StubServer, which each test resets before the login screen
 * opens. Password and verification-code logins lead to HomeActivity with the user saved in
 * preferences. A wrong password keeps the screen and shows the server's message. The login
 * button's enabled state follows the phone and code fields. A stored kick-off text is shown once
 * and then cleared, and chat SDK connect errors become toasts.
 */
package com.android.drp.mvp.view.activity.login;

import android.content.Intent;
import android.widget.Button;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.view.activity.home.HomeActivity;
import com.android.drp.mvp.view.fragment.home.tabs.HomeTabFragment;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private AppDriver app;

    @Before
    public void openLogin() {
        app = new AppDriver();
        // The reset comes before the screen starts, so every test here begins from the same server
        // data.
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
    }

    @Test
    public void loginWithPasswordOpensHome() {
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        assertEquals(HomeActivity.class, app.current().getClass());
        HomeActivity home = (HomeActivity) app.current();
        assertTrue(home.mNavBar.getCurrentFragment() instanceof HomeTabFragment);
        // D0001 is the user id the server answers for this phone. The islogin flag read next is
        // the one LaunchActivityTest sets to reach HomeActivity.
        assertEquals("D0001", DRPApplication.appPreferences.getString("USER_ID", ""));
        assertTrue(DRPApplication.appPreferences.getBoolean("islogin", false));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        app.type("et_phone", "13800138000");
        app.type("et_password", "654321");
        app.tap("btn_login");
        assertEquals(LoginActivity.class, app.current().getClass());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankPasswordSendsNothing() {
        app.type("et_phone", "13800138000");
        // Six spaces count as blank, so nothing is sent: neither a toast nor a dialog appears.
        app.type("et_password", "      ");
        app.tap("btn_login");
        assertEquals(LoginActivity.class, app.current().getClass());
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginButtonFollowsPhoneAndCodeRules() {
        Button login = (Button) app.find("btn_login");
        app.type("et_password", "123456");
        // Ten digits keep the button off, and eleven digits starting 12 also do. The eleven-digit
        // number starting 138 turns it on, and a five-character code then turns it off again.
        app.type("et_phone", "1380013800");
        assertFalse(login.isEnabled());
        app.type("et_phone", "12800138000");
        assertFalse(login.isEnabled());
        app.type("et_phone", "13800138000");
        assertTrue(login.isEnabled());
        app.type("et_password", "12345");
        assertFalse(login.isEnabled());
    }

    @Test
    public void verifyCodeLogsIn() {
        app.type("et_phone", "13800138000");
        app.tap("btn_send_auth_code");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(app.find("btn_send_auth_code").isEnabled());
        // The code StubServer recorded for this phone is typed into the password field, so this
        // path logs in through the same button.
        app.type("et_password", StubServer.start().lastVerifyCode("13800138000"));
        app.tap("btn_login");
        assertEquals(HomeActivity.class, app.current().getClass());
    }

    @Test
    public void verifyCodeNeedsAValidPhone() {
        app.type("et_phone", "1380013");
        app.tap("btn_send_auth_code");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_label_phone_error),
                ShadowToast.getTextOfLatestToast());
        // A seven-digit phone shows the phone error string, and no code is recorded for it on the
        // server.
        assertNull(StubServer.start().lastVerifyCode("1380013"));
    }

    @Test
    public void kickOffNoticeShowsOnceOnLogin() {
        DRPApplication.appPreferences.put("kickoffText", "您的账号在其他设备登录");
        app.start(LoginActivity.class.getName());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The preference is emptied once the dialog shows, so a later open finds no text to show.
        assertEquals("", DRPApplication.appPreferences.getString("kickoffText", ""));
    }

    @Test
    public void chatLoginErrorsAreShownAndKeepLogin() {
        LoginActivity login = (LoginActivity) app.current();
        // handleReceiver is called directly with the chat SDK's connect action. Error 520021 and
        // error 171139 each give their own toast, and the screen stays on login after both.
        login.handleReceiver(login, new Intent("com.yuntongxun.Intent_Action_SDK_CONNECT").putExtra("error", 520021));
        assertEquals("登录失败，请检查账号及密码", ShadowToast.getTextOfLatestToast());
        login.handleReceiver(login, new Intent("com.yuntongxun.Intent_Action_SDK_CONNECT").putExtra("error", 171139));
        assertEquals("登录失败，当前无网络,请检查", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, app.current().getClass());
    }
}
