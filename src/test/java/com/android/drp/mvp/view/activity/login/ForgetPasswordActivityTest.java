/*
 * Walks the forgotten-password steps from the login screen: phone, verification code, new
 * password, success, then login with the new password. The phone typed on login is carried into
 * the reset screen. The code is read back from StubServer.lastVerifyCode after btn_send_auth_code,
 * and the new password is checked in the server's doctors table. openLogin() resets the server
 * before each test, so the seeded password works until a reset.
 */
package com.android.drp.mvp.view.activity.login;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.mvp.view.activity.home.HomeActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private static final String PHONE = "13800138000";
    private AppDriver app;

    @Before
    public void openLogin() {
        app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
    }

    @Test
    public void resetPasswordFromLoginThenLogInWithTheNewOne() {
        app.type("et_phone", PHONE);
        // No phone is typed on the reset screen itself; it uses the one typed on login.
        app.tap("tv_forget_pwd");
        assertEquals(ForgetPasswordActivity.class, app.current().getClass());
        app.tap("btn_send_auth_code");
        app.type("et_auth_code", StubServer.start().lastVerifyCode(PHONE));
        app.tap("btn_next");
        app.type("et_password", "newpass88");
        app.tap("btn_next");
        assertNotNull(app.find("layout_pwd_success"));
        assertEquals("newpass88", StubServer.start().find("doctors", "fphone", PHONE).get("fpass"));

        // On the success layout, btn_next returns to the login screen.
        app.tap("btn_next");
        assertEquals(LoginActivity.class, app.current().getClass());
        app.type("et_phone", PHONE);
        app.type("et_password", "123456");
        app.tap("btn_login");
        // The old password is refused after the reset.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        app.type("et_password", "newpass88");
        app.tap("btn_login");
        assertEquals(HomeActivity.class, app.current().getClass());
    }

    @Test
    public void invalidPhoneIsRefused() {
        // Seven digits is too short to pass the phone check, so btn_next shows the phone error and
        // stays on the first step.
        app.type("et_phone", "1380013");
        app.tap("tv_forget_pwd");
        app.type("et_auth_code", "123456");
        app.tap("btn_next");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_label_phone_error),
                ShadowToast.getTextOfLatestToast());
        assertNull(app.find("layout_new_pwd"));
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndBackReturnsToTheFirstStep() {
        app.type("et_phone", PHONE);
        app.tap("tv_forget_pwd");
        app.tap("btn_send_auth_code");
        String code = StubServer.start().lastVerifyCode(PHONE);
        // This makes a code that surely differs from the sent one: add 1, wrap at one million and
        // pad to six digits. For example, 999999 becomes 000000.
        app.type("et_auth_code", String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        app.tap("btn_next");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(app.find("layout_new_pwd"));

        app.type("et_auth_code", code);   // the code sent, typed right (the button counts down, disabled, meanwhile)
        app.tap("btn_next");
        assertNotNull(app.find("layout_new_pwd"));
        // iv_left goes back a step within the same activity, from the new password layout to the
        // phone and code layout.
        app.tap("iv_left");
        assertNull(app.find("layout_new_pwd"));
        assertNotNull(app.find("layout_phone_auth_code"));
        assertEquals(ForgetPasswordActivity.class, app.current().getClass());
    }
}
