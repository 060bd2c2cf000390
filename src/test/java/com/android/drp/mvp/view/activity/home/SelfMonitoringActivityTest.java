/*
 * Checks which screen each tile of the self-monitoring hub opens, and with which extras. openHub()
 * logs in and opens the hub before each test. open() taps a tile, checks the opened class,
 * finishes that screen and settles so the hub is current again, then returns the opened intent so
 * its extras can be read. Tiles with no screen are checked by their toast, and the assessment
 * tiles by fetching the page they load.
 */
package com.android.drp.mvp.view.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.android.drp.AppDriver;
import com.android.drp.WebPage;
import com.android.drp.mvp.view.activity.common.SingleWebHtmlActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.mvp.view.activity.monitor.HealthMonitorDataActivity;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorSleepActivity;
import com.android.drp.mvp.view.activity.monitor.MonitorDietActivity;
import com.android.drp.mvp.view.activity.myPatient.HealthArchivesActivity;
import com.android.drp.mvp.view.activity.personalCenter.EquipmentManageActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelfMonitoringActivityTest {
    private AppDriver app;

    @Before
    public void openHub() {
        app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.tap("layout_monitor_oneself");
        assertEquals(SelfMonitoringActivity.class, app.current().getClass());
    }

    /** Taps a tile, returns the intent of the screen it opened, and comes back to the hub. */
    private Intent open(String tile, Class<? extends Activity> screen) {
        app.tap(tile);
        Activity opened = app.current();
        assertEquals(screen, opened.getClass());
        // The screen is finished rather than backed out of, and settle() lets the hub come back
        // before the check and the next tap.
        opened.finish();
        app.settle();
        assertEquals(SelfMonitoringActivity.class, app.current().getClass());
        // The intent stays readable after finish, so its extras are checked once the hub is back.
        return opened.getIntent();
    }

    @Test
    public void monitoringTilesOpenTheirKindsForTheDoctorThemself() {
        Intent sugar = open("layout_blood_sugar", HealthMonitorDataActivity.class);
        assertEquals("BloodGlucose", sugar.getStringExtra("type"));
        // Blood sugar is opened for the doctor themself and in input mode.
        assertTrue(sugar.getBooleanExtra("is_oneself", false) && sugar.getBooleanExtra("is_input_data", false));
        Intent sport = open("layout_sport", HealthMonitorDataActivity.class);
        assertEquals("Sport", sport.getStringExtra("type"));
        // The sport tile sets no is_input_data at all, which is checked with hasExtra rather than
        // through a false default.
        assertTrue(!sport.hasExtra("is_input_data"));
        Intent sleep = open("layout_sleep", MonitorSleepActivity.class);
        assertEquals("Sleep", sleep.getStringExtra("type"));
        // Sleep and single blood oxygen share MonitorSleepActivity and differ only by dataType, 2
        // and 1.
        assertEquals("2", sleep.getStringExtra("dataType"));
        Intent oxygen = open("layout_blood_oxygen_single", MonitorSleepActivity.class);
        assertEquals("1", oxygen.getStringExtra("dataType"));
    }

    @Test
    public void recordTilesOpenDietArchivesAndEquipment() {
        assertEquals("Laboratory", open("layout_check_record", MonitorDietActivity.class).getStringExtra("type"));
        assertEquals("Diet", open("layout_diet", MonitorDietActivity.class).getStringExtra("type"));
        open("layout_base_archives", HealthArchivesActivity.class);
        // Equipment gets an empty scan_no, the same as from the home band tile.
        assertEquals("", open("lv_equipment", EquipmentManageActivity.class).getStringExtra("scan_no"));
    }

    @Test
    public void assessmentTilesOpenTheirPages() throws Exception {
        // Each pair is a tile id and the heading its page must contain.
        String[][] tiles = {{"layout_access1", "高血压风险评估"}, {"layout_access2", "冠心病风险评估"}, {"layout_access3", "糖尿病风险评估"}};
        for (String[] tile : tiles) {
            app.tap(tile[0]);
            String url = WebPage.lastUrl((WebView) app.find("web_html"));
            // The address is the failure message, so a wrong address is shown when the check
            // fails. Only the userId part is fixed; the rest of the query varies by tile.
            assertTrue(url, url.startsWith("https://health-portal.example:8804/hospital/toAssessDetail?userId=D0001&"));
            assertTrue(url, WebPage.fetch(url, null).contains("<h1>" + tile[1] + "</h1>"));
            // back() returns to the hub for the next tile, because open() is not used in this
            // loop.
            app.back();
        }
        Intent record = open("layout_assess_record", SingleWebHtmlActivity.class);
        // The record tile hands SingleWebHtmlActivity the bare address, with no query.
        assertEquals("https://health-portal.example:8804/hospital/toAssessRecord", record.getStringExtra("url"));
    }

    @Test
    public void tilesWithoutAScreenSaySo() {
        app.tap("layout_in_hospital");
        assertEquals("开发中。。。", ShadowToast.getTextOfLatestToast());
        // Tiles can be found by their label as well as by their id.
        app.tap("360视图");
        assertEquals("该服务暂未开通", ShadowToast.getTextOfLatestToast());
        assertEquals(SelfMonitoringActivity.class, app.current().getClass());
    }
}
