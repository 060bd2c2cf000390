/*
 * Robolectric tests of EquipmentManageActivity, each logging in as a given account and opening it
 * from the Me tab. The numbered deviceId and btnDeviceRegister views pair a number field with its
 * bind or unbind button. Results are checked in StubServer's equipment table, in toasts and in the
 * button labels. Setup resets the server and disconnects all BLE devices before any test logs in.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.content.Intent;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.clj.fastble.BleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class EquipmentManageActivityTest {
    private AppDriver app;
    private StubServer server;

    @Before
    public void setUp() {
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
        // No device stays connected in the BLE library from an earlier test.
        BleManager.getInstance().disconnectAllDevice();
    }

    private void openDevices(String phone) {
        app.start(LoginActivity.class.getName());
        app.type("et_phone", phone);
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.tap("nav_item_me");
        app.tap("tv_personal_device");
        // Guards every test: the tap chain must end on the device screen.
        assertEquals(EquipmentManageActivity.class, app.current().getClass());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void boundDevicesShowByTypeAndAGlucoseMeterIsBoundAndUnbound() {
        openDevices("13800138000");
        assertEquals("BP20240001", text("deviceId1"));
        assertEquals("解除绑定", text("btnDeviceRegister1"));
        assertEquals("C8:0F:10:A2:3B:4D", text("deviceId5"));
        assertEquals("绑定", text("btnDeviceRegister2"));

        // Nine digits typed into slot 2 are stored with a leading zero as 0123456789, so the
        // lookup uses the padded number.
        app.type("deviceId2", "123456789");
        app.tap("btnDeviceRegister2");
        Map<String, Object> row = server.find("equipment", "FSN", "0123456789");
        assertEquals("D0001", row.get("fuserId"));
        assertEquals("02", row.get("FEQU_TYPE"));
        assertEquals("解除绑定", text("btnDeviceRegister2"));

        // The same button now unbinds. The row is marked 0, and the field and label go back to
        // empty and the bind label.
        app.tap("btnDeviceRegister2");
        assertEquals("0", row.get("fstate"));
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text("deviceId2"));
        assertEquals("绑定", text("btnDeviceRegister2"));
    }

    @Test
    public void numbersAreCheckedByLengthAndPrefix() {
        openDevices("13800138001");
        // Two eight-digit numbers get different answers: 12345678 is refused and 14091234 is
        // accepted. Length alone does not decide.
        app.type("deviceId1", "123456789");
        app.tap("btnDeviceRegister1");
        assertEquals("设备编号有误，请重新输入", ShadowToast.getTextOfLatestToast());
        app.type("deviceId1", "12345678");
        app.tap("btnDeviceRegister1");
        assertEquals("设备编号有误，请重新输入", ShadowToast.getTextOfLatestToast());
        app.type("deviceId3", "12345678901234");
        app.tap("btnDeviceRegister3");
        assertEquals("设备编号有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("equipment", "fuserId", "D0002"));

        app.type("deviceId1", "14091234");
        app.tap("btnDeviceRegister1");
        // The accepted eight digits are padded with seven zeros to 15 characters and stored with
        // type 04.
        assertEquals("04", server.find("equipment", "FSN", "140912340000000").get("FEQU_TYPE"));
        app.type("deviceId3", "1234567890123");
        app.tap("btnDeviceRegister3");
        assertEquals("01", server.find("equipment", "FSN", "1234567890123").get("FEQU_TYPE"));
        app.type("deviceId2", "GLU2024000");
        app.tap("btnDeviceRegister2");
        // The stored type follows the number, not only the slot: slot 2 gave 02 for the padded
        // digits and 03 for this one.
        assertEquals("03", server.find("equipment", "FSN", "GLU2024000").get("FEQU_TYPE"));
    }

    @Test
    public void aNumberBoundElsewhereIsRefusedWithTheServersWord() {
        openDevices("13800138001");
        app.type("deviceId1", "BP20240001");
        app.tap("btnDeviceRegister1");
        // The number is already bound to another account. The server's message is shown, and the
        // button keeps its bind label.
        assertEquals("该设备已被绑定", ShadowToast.getTextOfLatestToast());
        assertEquals("绑定", text("btnDeviceRegister1"));
    }

    @Test
    public void incompleteBodyDataAsksToCompleteTheProfile() {
        openDevices("13800138011");
        app.type("deviceId1", "BP00000011");
        app.tap("btnDeviceRegister1");
        // Binding stops at a dialog, and nothing is saved until weight and waistline are filled
        // in.
        assertEquals("请先完善身高、体重等个人资料再绑定设备", text("tv_dialog_message"));
        app.tap("确定");
        assertEquals(PersonalInfoActivity.class, app.current().getClass());
        assertNull(server.find("equipment", "FSN", "BP00000011"));
        // completed there, the device binds on return
        app.tap("编辑");
        app.tap("体重");
        app.tap("62.0公斤");
        app.tap("lv_waistline");
        app.tap("81厘米");
        app.tap("保存");
        app.back();
        app.tap("btnDeviceRegister1");
        assertEquals("D0011", server.find("equipment", "FSN", "BP00000011").get("fuserId"));
    }

    @Test
    public void eachMessageOfTheBandIsHandled() {
        openDevices("13800138000");
        // The extra key must be spelled "recrive_msg" exactly as written, or the screen finds no
        // message.
        for (String msg : new String[]{"notify success", "notify failure"})
            app.current().sendBroadcast(new Intent(EquipmentManageActivity.ActionEquipmentManageActivity).putExtra("recrive_msg", msg));
        app.settle();
        // After settle, each message is added to the view in the order sent, each ending with a
        // newline.
        assertEquals("notify success\nnotify failure\n", text("tv_receive_data"));
    }
}
