/*
 * Covers manual entry of readings on InputMonitorDataActivity, reached after login through the
 * health tab, the smart-monitoring screen and its right-hand button. Saved readings are checked in
 * StubServer's tables through typedIn, which keeps the logged-in account's rows with finType "1".
 * They are also checked in the self-monitoring list, read through rows from
 * HealthMonitorDataActivityTest.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.app.Activity;
import android.view.View;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.mvp.view.activity.home.SelfMonitoringActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.android.drp.mvp.view.activity.monitor.HealthMonitorDataActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputMonitorDataActivityTest {
    private AppDriver app;
    private StubServer server;

    @Before
    public void loginAndOpenManualInput() {
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.tap("nav_item_health");
        app.tap("layout_monitor_input");
        assertEquals(IntelligentMonitoringActivity.class, app.current().getClass());
        app.tap("right_layout");
        assertEquals(InputMonitorDataActivity.class, app.current().getClass());
        assertTrue(app.find("录入数据") != null);   // its title
    }

    /** The doctor's own readings typed in by hand, in the stand-in's table. */
    private List<Map<String, Object>> typedIn(String table) {
        // Filters on account and finType, so seeded rows of other accounts, or rows with another
        // finType, are left out.
        List<Map<String, Object>> out = new java.util.ArrayList<>();
        for (Map<String, Object> r : server.table(table))
            if ("13800138000".equals(r.get("faccount")) && "1".equals(r.get("finType"))) out.add(r);
        return out;
    }

    @Test
    public void aBloodPressureTypedInIsListedAsManual() {
        // button_1 picks blood pressure. Only the heart rate is typed, and the list later shows
        // 120 and 80 for the other two values.
        app.tap("button_1");
        app.type("et_heart_rate", "75");
        server.stop();   // the save fails: it can be tried again
        app.tap("btn_save");
        assertTrue(app.find("btn_save").isEnabled());
        // The field is pointed at the restarted StubServer before the retry.
        server = StubServer.start();
        app.tap("btn_save");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(IntelligentMonitoringActivity.class, app.current().getClass());
        assertEquals(2, typedIn("bpRecords").size());   // the seed's and this one

        app.start(SelfMonitoringActivity.class.getName());
        app.tap("layout_blood_pressure");
        app.waitSeconds(2);
        // Row 1 is the newest reading under its day heading, and the 手动录入 label marks it as typed
        // in.
        String newest = rows(app.find("list_view")).get(1);
        assertTrue(newest, newest.contains("120 80 75 手动录入"));
    }

    @Test
    public void aChartsInputButtonSavesItsKindAndBothTabsReload() {
        // Two backs leave the input and smart-monitoring screens before self monitoring is opened
        // directly.
        app.back();
        app.back();
        app.start(SelfMonitoringActivity.class.getName());
        app.tap("layout_blood_uric_acid");
        app.tap("layout_input_data");
        assertEquals(app.screen(), InputMonitorDataActivity.class, app.current().getClass());
        // Opened from a chart, the kind is already fixed, so the kind radio group is hidden.
        assertEquals(View.GONE, app.current().findViewById(R.id.radio_group).getVisibility());
        // The input activity is kept so its intent and result code can be handed back after it
        // finishes.
        Activity input = app.current();
        app.tap("btn_save");
        // Robolectric does not deliver an activity result by itself, so the next line passes it on
        // with receiveResult.
        assertEquals(HealthMonitorDataActivity.class, app.current().getClass());
        // the system hands the input screen's result back, and both tabs reload
        shadowOf(app.current()).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), null);
        app.waitSeconds(2);
        String records = rows(((HealthMonitorDataActivity) app.current()).fragments.get(0).getView().findViewById(R.id.list_view)).toString();
        assertTrue(records, records.contains("360"));
    }

    @Test
    public void glucoseNeedsItsTimeAndBloodPressureItsHeartRate() {
        // Saving with no time chosen gives the glucose-time toast, so glucose is the kind shown
        // first.
        app.tap("btn_save");
        assertEquals("请选择血糖测量时段", ShadowToast.getTextOfLatestToast());
        app.tap("radio_blood_glucose_type_3");
        app.tap("btn_save");
        // radio_blood_glucose_type_3 is stored as ftype "1"; get(0) reads the first typed-in
        // glucose row of this account.
        assertEquals("1", typedIn("gluRecords").get(0).get("ftype"));

        // The input screen is opened again for the blood pressure case. With no heart rate, the
        // save is refused and the screen stays.
        app.tap("right_layout");
        app.tap("button_1");
        app.tap("btn_save");
        assertEquals("请输入心率", ShadowToast.getTextOfLatestToast());
        assertEquals(InputMonitorDataActivity.class, app.current().getClass());
    }
}
