/*
 * Checks that the agreement screens load the right page into their web view: one screen is opened
 * from the login screen's button, and the other is started directly with a title and an address as
 * extras. start() resets StubServer before each test. Each test reads the last address the web
 * view loaded through WebPage.lastUrl, then fetches that address and looks for a phrase of the
 * expected text.
 */
package com.android.drp.mvp.view.activity.agreement;

import android.webkit.WebView;

import com.android.drp.AppDriver;
import com.android.drp.WebPage;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
    private AppDriver app;

    @Before
    public void start() {
        app = new AppDriver();
        StubServer.start().reset();
    }

    @Test
    public void loginsAgreementButtonShowsTheUserAgreement() throws Exception {
        app.start(LoginActivity.class.getName());
        app.tap("btn_agreement");
        assertEquals(AgreementActivity.class, app.current().getClass());
        String url = WebPage.lastUrl((WebView) app.find("web_html"));
        assertEquals("http://www.portal.example/drp/news/showUserAgreement?ftype=1&forg=", url);
        assertTrue(WebPage.fetch(url, null).contains("本协议是您与家庭医生平台之间"));
    }

    @Test
    public void agreementByUrlLoadsTheUrlGiven() throws Exception {
        String given = "http://www.portal.example/drp/news/showUserAgreement?ftype=3&forg=";
        // The address is passed under the extra named ftype, and the screen must load it
        // unchanged.
        app.start(AgreementByUrlActivity.class.getName(), "ftitle=咨询服务协议", "ftype=" + given);
        String url = WebPage.lastUrl((WebView) app.find("web_html"));
        assertEquals(given, url);
        assertTrue(WebPage.fetch(url, null).contains("咨询内容仅供参考"));
    }
}
