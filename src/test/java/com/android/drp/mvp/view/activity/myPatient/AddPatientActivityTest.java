/*
 * Robolectric tests of AddPatientActivity, opened after logging in. They cover the fields filled
 * in from a known phone number, the order of validation prompts, a wrong verification code, the
 * followed group, which skips the code and ID fields, and QR scan results. Saved results are
 * checked in StubServer's relations and patients tables through relationOf and server.find.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.google.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddPatientActivityTest {
    private AppDriver app;
    private StubServer server;

    @Before
    public void openAddPatient() {
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.start(AddPatientActivity.class.getName());
    }

    @Test
    public void signingAPatientPrefillsSendsACodeAndSaves() {
        app.type("patient_phone_number", "13900000104");
        // Typing a phone number the server already knows fills in the name and ID fields without
        // further input.
        assertEquals("钱玉兰", text("patient_name"));
        assertEquals("110101197203084848", text("patient_id_number"));
        app.tap("btn_getRondom");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The code is taken from the server after it is sent, so the test never depends on a fixed
        // value.
        app.type("et_setRondom", server.lastVerifyCode("13900000104"));
        app.type("health_card_number", "HC20240104");
        app.tap("btn_save");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("sign", relationOf("P0104"));
    }

    @Test
    public void missingFieldsShowTheirPromptsInOrder() {
        app.tap("btn_getRondom");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Each step fills one field and expects the prompt for the next missing one, so the array
        // order follows the screen's check order.
        String[][] steps = {{"patient_phone_number", "13900000999", "请输入患者姓名"}, {"patient_name", "吴新", "请输入身份证号"},
                {"patient_id_number", "110101198001018888", "请输入健康卡号"}, {"health_card_number", "HC1", "请输入验证码"}};
        app.tap("btn_save");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        for (String[] step : steps) {
            app.type(step[0], step[1]);
            app.tap("btn_save");
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // The age field shows the birth date taken from the eight digits after the ID's first six:
        // 19800101 becomes 1980-01-01.
        assertEquals("1980-01-01", text("patient_age"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        app.type("patient_phone_number", "13900000104");
        app.tap("btn_getRondom");
        // This picks a code that is sure to differ from the one sent: 111111 if the server sent
        // 000000, otherwise 000000.
        app.type("et_setRondom", "000000".equals(server.lastVerifyCode("13900000104")) ? "111111" : "000000");
        app.type("health_card_number", "HC20240104");
        app.tap("btn_save");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A rejected code leaves no relation row between the doctor and the patient.
        assertEquals(null, relationOf("P0104"));
    }

    @Test
    public void theFollowedGroupSavesWithoutCodeOrIdCard() {
        // The group is chosen by its visible label. In this group, saving needs no verification
        // code or ID number.
        app.tap("patient_group");
        app.tap("关注患者");
        app.type("patient_phone_number", "13900000999");
        app.type("patient_name", "吴新");
        app.tap("女");
        app.tap("btn_save");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("attention", relationOf(server.find("patients", "faccount", "13900000999").get("fid").toString()));
        // Tapping 女 is stored as "2" in the patient's fsex column.
        assertEquals("2", server.find("patients", "faccount", "13900000999").get("fsex"));
    }

    @Test
    public void aScannedDeviceCodeFillsTheBandField() {
        Activity screen = app.current();
        // With the camera permission granted, the scan tap opens CaptureActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.tap("layout_scan");
        assertEquals(CaptureActivity.class, app.current().getClass());
        app.back();   // no camera here: the scan's answer is handed in as the scanner would give it
        // The intent targets CaptureActivity from the form, so it matches the request the scan tap
        // made.
        Intent scan = new Intent(screen, CaptureActivity.class);
        // The form splits the 12 characters after "mac=" into colon-joined pairs: C80F10A23B4D
        // becomes C8:0F:10:A2:3B:4D.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "mac=C80F10A23B4D"));
        assertEquals("C8:0F:10:A2:3B:4D", text("patient_device_number"));
        // A payload not in that form leaves the field alone and shows the invalid-code toast.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "hello"));
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** The type of the seed doctor's relation to a patient on the stand-in, or null. */
    private String relationOf(String patientId) {
        for (Map<String, Object> r : server.table("relations"))
            if (patientId.equals(r.get("fpatientId")) && "D0001".equals(r.get("fdoctorId"))) return (String) r.get("ftype");
        return null;
    }
}
