/*
 * Checks how the single web page screens build the address they load from their extras and from
 * the logged-in session. login() signs in before every test, so AppManager.getUserToken() holds
 * the token that each expected address ends with. Tests start the screen by tapping or by extras,
 * read the loaded address with WebPage.lastUrl and fetch it to check the content. For posted
 * pages, the web view client's shouldInterceptRequest is called directly with a POST, and the page
 * it returns is read.
 */
package com.android.drp.mvp.view.activity.common;

import android.webkit.WebResourceResponse;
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

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleWebHtmlActivityTest {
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
    public void homeTaskRowOpensItsPatientList() throws Exception {
        app.tap("签约申请待处理");
        assertEquals(SingleWebHtmlActivity.class, app.current().getClass());
        String url = WebPage.lastUrl((WebView) app.find("web_html"));
        // The doctor id and the token in the expected address come from the account that login()
        // signed in with.
        assertEquals("http://www.portal.example:8099/crm/toShowTaskPatientList?doctorId=D0001&ftype=1&token="
                + AppManager.getUserToken(), url);
        assertTrue(WebPage.fetch(url, null).contains("黄小强：申请签约"));
    }

    @Test
    public void getPageIsForTheUserAndTypeGiven() throws Exception {
        app.start(SingleWebHtmlActivity.class.getName(), "title=评估记录", "send_type=get", "userId=P0001", "ptype=1",
                "url=https://health-portal.example:8804/hospital/toAssessRecord");
        String url = WebPage.lastUrl((WebView) app.find("web_html"));
        // The query keeps a fixed order: userId, then ftype, ptype and token. ftype=1 appears even
        // though no extra named it, so the screen adds it itself.
        assertEquals("https://health-portal.example:8804/hospital/toAssessRecord?userId=P0001&ftype=1&ptype=1&token="
                + AppManager.getUserToken(), url);
        String page = WebPage.fetch(url, null);
        assertTrue(page.contains("陈大明") && page.contains("高血压风险评估"));
        // With ptype=1 the record page holds only one assessment type. AssessModuleActivityTest
        // shows that without these parameters both types appear.
        assertFalse(page.contains("糖尿病风险评估"));
    }

    @Test
    public void postedPageCarriesTheSessionsTokenAndUser() throws Exception {
        String url = "https://www.health-service.example:8804/healthTask/toHealthTask";
        app.start(SingleWebHtmlActivity.class.getName(), "title=健康任务", "send_type=post", "url=" + url);
        WebView view = (WebView) app.find("web_html");
        // WebPage.post builds a POST request for the address. The client answers it with a page
        // drawn from the session's token and user rather than loading it over the network.
        WebResourceResponse page = shadowOf(view).getWebViewClient().shouldInterceptRequest(view, WebPage.post(url));
        String html = new String(page.getData().readAllBytes(), UTF_8);
        assertTrue(html.contains("陈大明 高血压随访"));
        assertFalse(html.contains("健康教育"));
        // a form on the page posting to another address of its host keeps its own data: the page sends it
        assertNull(shadowOf(view).getWebViewClient().shouldInterceptRequest(view,
                WebPage.post("https://www.health-service.example:8804/healthTask/toHealthHome")));
    }

    @Test
    public void thirdPartyPageOpensByIntent() throws Exception {
        // The third-party screen appends only ftype to the given address, with no token and no
        // user.
        app.start(SingleWebThirdPartyActivity.class.getName(), "title=关于我们", "ftype=2",
                "url=http://www.portal.example/drp/news/showUserAgreement");
        String url = WebPage.lastUrl((WebView) app.find("web_html"));
        assertEquals("http://www.portal.example/drp/news/showUserAgreement?ftype=2", url);
        assertTrue(WebPage.fetch(url, null).contains("为签约医生与居民提供健康管理服务"));
    }
}
