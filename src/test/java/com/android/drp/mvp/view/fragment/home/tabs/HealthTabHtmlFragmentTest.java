/*
 * Logs in through the login screen against a freshly reset stub server, opens the health tab and
 * checks the web view it shows. The first test checks the address loaded, the token header sent
 * with it, and the page text against a count taken from the server's relation rows. The second
 * test forces a load error, then checks that both the retry button and the refresh handler load
 * the home address again.
 */
package com.android.drp.mvp.view.fragment.home.tabs;

import android.webkit.WebView;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.WebPage;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.view.activity.home.HomeActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthTabHtmlFragmentTest {
    private static final String HOME_URL = "https://api.health-platform.example:8804/myHealth/toHealthHome?userId=D0001";
    private AppDriver app;
    private WebView html;

    @Before
    public void openHealthTab() {
        app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.tap("nav_item_health");
        html = (WebView) app.find("web_html");
    }

    @Test
    public void healthTabShowsTheDoctorsHealthHome() throws Exception {
        assertEquals(HOME_URL, WebPage.lastUrl(html));
        String token = shadowOf(html).getLastAdditionalHttpHeaders().get("token");
        assertEquals(AppManager.getUserToken(), token);
        String page = WebPage.fetch(HOME_URL, token);
        // The expected count comes from the stub's relation rows for that doctor with type sign
        // and state 1, so the assertion follows whatever the reset fixture holds rather than a
        // fixed number.
        long signed = StubServer.start().table("relations").stream().filter(r -> "D0001".equals(r.get("fdoctorId"))
                && "sign".equals(r.get("ftype")) && "1".equals(r.get("fstate"))).count();
        assertTrue(page.contains("张医生的健康主页") && page.contains("签约患者 " + signed + " 人"));
        assertTrue(page.contains("陈大明：血压"));
    }

    @Test
    public void failedLoadShowsRetryAndRetryOrPullReloads() {
        // Error code -2 with a name-resolution message is fed straight into the page's web client;
        // the retry layout must appear in response.
        shadowOf(html).getWebViewClient().onReceivedError(html, -2, "net::ERR_NAME_NOT_RESOLVED", HOME_URL);
        assertNotNull(app.find("layout_loading"));
        // Loading a blank page first means the later lastUrl check only passes if the retry tap
        // really reloads the home address.
        html.loadUrl("about:blank");
        app.tap("btn_loading");
        assertNull(app.find("layout_loading"));
        assertEquals(HOME_URL, WebPage.lastUrl(html));

        html.loadUrl("about:blank");
        // The tab fragment is nested: it is found in the child manager of the nav bar's current
        // fragment, under the layout_health_html container, so onRefresh can be called on it
        // directly.
        HealthTabHtmlFragment tab = (HealthTabHtmlFragment) ((HomeActivity) app.current()).mNavBar.getCurrentFragment()
                .getChildFragmentManager().findFragmentById(R.id.layout_health_html);
        tab.onRefresh();
        assertEquals(HOME_URL, WebPage.lastUrl(html));
    }
}
