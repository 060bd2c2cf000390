/*
 * After a login and a tap on the health tab, checks that the smart-monitoring screen's carousel
 * has three pages and that its popup leads to manual entry. Also checks that the records row opens
 * MonitorRecordActivity.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IntelligentMonitoringActivityTest {
    private AppDriver app;

    @Before
    public void loginToTheHealthTab() {
        app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.tap("nav_item_health");
    }

    @Test
    public void smartMonitoringShowsItsCarouselAndOpensManualEntry() {
        app.tap("layout_monitor_input");
        ViewGroup carousel = (ViewGroup) app.find("roll_pager_view");
        // The carousel's first child is cast to ViewPager, and its adapter holds three pages.
        assertEquals(3, ((ViewPager) carousel.getChildAt(0)).getAdapter().getCount());
        app.tap("同步数据");   // the popup offers the kinds and closes
        app.tap("血压");
        // A kind is chosen in the popup before manual entry, which then opens
        // InputMonitorDataActivity.
        app.tap("手工录入");
        assertEquals(InputMonitorDataActivity.class, app.current().getClass());
    }

    @Test
    public void theRecordsRowOpensMonitorRecords() {
        app.tap("layout_jiancejilu");
        assertEquals(MonitorRecordActivity.class, app.current().getClass());
        // The toast text is compared exactly as the screen shows it.
        assertEquals("userFid 写死的测试用", ShadowToast.getTextOfLatestToast());
    }
}
