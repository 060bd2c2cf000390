/*
 * Logs in, then starts the service-setting screen directly by class name instead of tapping to it.
 * It checks that the screen shows the account's consult and sign switches and consult price from
 * the server, and that edited values are saved back.
 */
package com.android.drp.mvp.view.activity.serviceRequest;

import android.widget.CheckBox;
import android.widget.EditText;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceSettingActivityTest {

    @Test
    public void startedByIntentItShowsAndSavesTheDoctorsSwitches() {
        AppDriver app = new AppDriver();
        StubServer server = StubServer.start();
        server.reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.start(ServiceSettingActivity.class.getName());

        assertTrue(((CheckBox) app.find("ckb_consult")).isChecked());
        assertTrue(((CheckBox) app.find("ckb_sign")).isChecked());
        // Both boxes and the price 20 come from the server's service record for the account.
        assertEquals("20", ((EditText) app.find("consultPrice")).getText().toString());
        app.type("consultPrice", "35");
        // Tapping the checked sign box turns it off, stored as "0".
        app.tap("ckb_sign");
        app.tap("btn_save");
        Map<String, Object> svc = server.find("services", "fuserId", "D0001");
        // String.valueOf lets the check pass whether the price is stored as a number or as text.
        assertEquals("35", String.valueOf(svc.get("fconsultPrice")));
        assertEquals("0", svc.get("fsignSwitch"));
    }
}
