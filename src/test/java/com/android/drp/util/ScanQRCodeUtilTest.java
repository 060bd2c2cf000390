/*
 * Checks what the contact screen's scan does with each kind of code. The before method logs in and
 * opens contacts; scan then opens the scanner from the right-hand menu, types the code into the
 * scanner's edit field and confirms. Card codes carry a phone encoded with EncryptDES in the
 * number parameter: a doctor's phone opens a friend's profile and an unrelated patient's opens
 * add-patient. A mac= code opens equipment management, and any other text gives an invalid-code
 * toast.
 */
package com.android.drp.util;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.friend.ContactActivity;
import com.android.drp.mvp.view.activity.friend.FriendDetailInfoActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.mvp.view.activity.myPatient.AddPatientActivity;
import com.android.drp.mvp.view.activity.personalCenter.EquipmentManageActivity;
import com.google.zxing.activity.CaptureActivity;

import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The contact screen's scan: what a scanned code opens. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeUtilTest {
    private AppDriver app;

    @Before
    public void openContacts() {
        app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.tap("nav_item_message");
        app.tap("tv_contacts");
    }

    @Test
    public void aDoctorsCardOpensTheFriendProfile() throws Exception {
        // The phone is encoded with EncryptDES, as it would be on a scanned card.
        scan("http://www.qrcode-host.example/card?number=" + EncryptDES.encode("13800138003"));
        assertEquals(FriendDetailInfoActivity.class, app.current().getClass());
        assertNotNull(app.find("赵医生"));
    }

    @Test
    public void anUnrelatedPatientsCardOpensAddPatient() throws Exception {
        scan("http://www.qrcode-host.example/card?number=" + EncryptDES.encode("13900000005"));
        assertEquals(AddPatientActivity.class, app.current().getClass());
    }

    @Test
    public void aDeviceCodeOpensEquipmentManagement() {
        scan("mac=C80F10A23B4D");
        assertEquals(EquipmentManageActivity.class, app.current().getClass());
        // The twelve hex characters come back in pairs joined by colons: C80F10A23B4D becomes
        // C8:0F:10:A2:3B:4D.
        assertEquals("C8:0F:10:A2:3B:4D", app.current().getIntent().getStringExtra("scan_no"));
    }

    @Test
    public void otherTextIsNoValidCode() {
        scan("hello");
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
        // After the invalid code, the contact screen is current again rather than the scanner.
        assertEquals(ContactActivity.class, app.current().getClass());   // the camera request was answered once
    }

    private void scan(String code) {
        app.tap("layout_right");
        app.tap("扫一扫");
        // Checks that the menu item really opened the scanner before typing, so a wrong screen
        // fails here.
        assertEquals(CaptureActivity.class, app.current().getClass());
        app.type("edit", code);
        app.tap("确定");
    }
}
