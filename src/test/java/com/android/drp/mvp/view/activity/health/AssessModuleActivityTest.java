/*
 * Checks the addresses the assessment module opens in its web view. It is opened once from the
 * home health tools tile for the logged-in doctor, and once started with a patient's userId.
 * login() runs before every test, so the token that AppManager holds ends each expected address.
 * Fetched pages are matched for their titles.
 */
package com.android.drp.mvp.view.activity.health;

import android.webkit.WebView;

import com.android.drp.AppDriver;
import com.android.drp.WebPage;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AssessModuleActivityTest {
    /**
     * This is the common prefix of every assessment page address checked here.
     */
    private static final String PAGES = "https://www.health-service.example:8804/hospital/";
    private AppDriver app;

    @Before
    public void login() {
        app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
    }

    @Test
    public void healthToolsTileOpensTheAssessmentForms() throws Exception {
        app.tap("layout_jiankanggongju");
        assertEquals(AssessModuleActivity.class, app.current().getClass());
        app.tap("layout_access4");
        String url = WebPage.lastUrl((WebView) app.find("web_html"));
        // Tile 4 sets both ftype and ptype to 4. With no userId extra given, the logged-in
        // doctor's own id is used.
        assertEquals(PAGES + "toAssessDetail?userId=D0001&ftype=4&ptype=4&token=" + AppManager.getUserToken(), url);
        assertTrue(WebPage.fetch(url, null).contains("老年人生活自理能力评估表"));
    }

    @Test
    public void forAGivenUserItOpensThatUsersRecords() throws Exception {
        app.start(AssessModuleActivity.class.getName(), "userId=P0001");
        app.tap("layout_access5");
        String url = WebPage.lastUrl((WebView) app.find("web_html"));
        assertEquals(PAGES + "toAssessRecord?userId=P0001&ftype=5&ptype=5&token=" + AppManager.getUserToken(), url);
        app.back();
        app.tap("layout_assess_record");
        url = WebPage.lastUrl((WebView) app.find("web_html"));
        // The record tile adds no ftype or ptype, so the record page lists every assessment type,
        // as the fetch below shows.
        assertEquals(PAGES + "toAssessRecord?userId=P0001&token=" + AppManager.getUserToken(), url);
        String page = WebPage.fetch(url, null);
        assertTrue(page.contains("陈大明") && page.contains("高血压风险评估") && page.contains("糖尿病风险评估"));
    }
}
