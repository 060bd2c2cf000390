/*
 * Tests binding and unbinding a device number on the older "my devices" page against the server
 * held by StubServer. Setup only resets the server, and each test logs in its own account through
 * login() before the device host opens. Binds are checked on the server through bound(), which
 * lists live binds as account/slot, and results are read from the latest alert dialog or toast.
 * The tests cover a bind and unbind on slot 02, refusals for a number of the wrong length or one
 * bound to another account, and an account whose profile lacks weight and waist.
 */
package com.android.drp.fragment.personal;

import android.app.AlertDialog;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.android.drp.ui.SingleFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older "my devices" page (action device): a device number bound to a slot and unbound. */
@RunWith(RobolectricTestRunner.class)
public class SqwsProsonalUserDeviceFragmentTest {
    private AppDriver app;
    private StubServer server;

    @Before
    public void start() {
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
    }

    /**
     * Each test picks the account it logs in with, so the login sits here rather than in setup.
     */
    private void login(String phone) {
        app.start(LoginActivity.class.getName());
        app.type("et_phone", phone);
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.start(SingleFragmentActivity.class.getName(), "action=device");
    }

    private void until(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) app.settle();
    }

    private String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null when no dialog was shown or the latest one is closed, so until() keeps
        // waiting for the expected message.
        return d != null && d.isShowing() ? String.valueOf(shadowOf(d).getMessage()) : null;
    }

    /** The stand-in's live binds of this number, with their slot. */
    private List<String> bound(String number) {
        // A bind counts only with fstate 1, and each entry reads account/slot, e.g. 13800138000/2
        // for slot 02.
        return server.table("olderDevices").stream().filter(d -> number.equals(d.get("fvalue")) && "1".equals(d.get("fstate")))
                .map(d -> d.get("faccount") + "/" + d.get("ftype")).collect(Collectors.toList());
    }

    @Test
    public void bindsADeviceToASlotAndUnbindsIt() {
        login("13800138000");
        app.type("deviceId02", "12345678");
        app.tap("btnDeviceRegister02");
        until(() -> "设备注册成功".equals(dialogMessage()));
        assertEquals("设备注册成功", dialogMessage());
        assertEquals(List.of("13800138000/2"), bound("12345678"));
        app.tap("确定");
        // After 确定 the slot's button reads 取消绑定, and the next tap on it unbinds.
        assertEquals("取消绑定", ((TextView) app.find("btnDeviceRegister02")).getText().toString());

        app.tap("btnDeviceRegister02");
        until(() -> "取消绑定成功".equals(dialogMessage()));
        // The unbind removes the live bind, empties the number field and restores the 绑定 button.
        assertEquals(List.of(), bound("12345678"));
        assertEquals("", ((TextView) app.find("deviceId02")).getText().toString());
        assertEquals("绑定", ((TextView) app.find("btnDeviceRegister02")).getText().toString());
    }

    @Test
    public void aNumberOfWrongLengthOrBoundElsewhereIsRefused() {
        login("13800138000");
        // A seven-digit number is refused by a toast; the eight- and thirteen-digit numbers below
        // reach the later checks.
        app.type("deviceId01", "1234567");
        app.tap("btnDeviceRegister01");
        assertEquals("请重新输入设备编号", ShadowToast.getTextOfLatestToast());
        app.type("deviceId01", "87654321");   // 李医生's band
        app.tap("btnDeviceRegister01");
        until(() -> "该设备已被绑定".equals(dialogMessage()));
        assertEquals("该设备已被绑定", dialogMessage());
        // Nothing is bound for the short number, and the other account's bind on slot 1 is left as
        // it was.
        assertEquals(List.of(), bound("1234567"));
        assertEquals(List.of("13800138001/1"), bound("87654321"));
        assertEquals("绑定", ((TextView) app.find("btnDeviceRegister01")).getText().toString());
    }

    @Test
    public void anIncompleteProfileIsSentToTheProfileFirst() {
        login("13800138011");   // 孙医生: height only
        app.type("deviceId01", "1234567890123");
        app.tap("btnDeviceRegister01");
        String message = dialogMessage();
        // The missing weight and waist stop the bind with a dialog that names them, and nothing is
        // bound.
        assertEquals("您的个人信息不完整，请按\"确定\"前往个人中心填写您的体重、腰围", message);
        assertEquals(List.of(), bound("1234567890123"));
    }
}
