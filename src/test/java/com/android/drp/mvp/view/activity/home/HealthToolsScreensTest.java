/*
 * Logs in before each test and checks several home health screens: the posted health task page,
 * home tiles that only show a toast, the template pager with its edit mode, and the teaching and
 * literature screens. Screens are reached by tapping home tiles or are started by class name. The
 * task page's content is taken by calling the web view client's shouldInterceptRequest with a
 * POST, and toasts are read through ShadowToast.
 */
package com.android.drp.mvp.view.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.WebPage;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.mvp.view.adapter.MyTabFragmentPagerAdapter;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The health task page, the templates, the teaching centre and the literature screen. */
@RunWith(RobolectricTestRunner.class)
public class HealthToolsScreensTest {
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
    public void healthTasksArePostedForTheDoctorFromTheTaskHeader() throws Exception {
        app.tap("title_task");
        assertEquals(HealthTaskActivity.class, app.current().getClass());
        assertEquals("健康任务", ((TextView) app.find("tv_title")).getText().toString());
        WebView view = (WebView) app.find("web_html");
        String url = "https://www.health-service.example:8804/healthTask/toHealthTask";
        // Calling the client directly gives the page the screen would serve for the posted
        // address, without loading anything.
        WebResourceResponse page = shadowOf(view).getWebViewClient()
                .shouldInterceptRequest(view, WebPage.post(url));
        String html = new String(page.getData().readAllBytes(), UTF_8);
        assertTrue(html.contains("刘芳 血糖复查提醒（待完成）"));
        assertFalse(html.contains("健康教育"));
    }

    @Test
    public void homeTilesWithoutAScreenSaySo() {
        app.tap("layout_yuyueguahao");
        assertEquals("该服务暂未开通", ShadowToast.getTextOfLatestToast());
        // The tap must leave the user on HomeActivity rather than open a screen.
        assertEquals(HomeActivity.class, app.current().getClass());
    }

    @Test
    public void templatesSwitchPagesAndEditMode() {
        app.start(TemplateManagementActivity.class.getName());
        ViewPager pager = (ViewPager) app.find("pager");
        assertEquals(0, pager.getCurrentItem());
        app.tap("spinner_template_select");
        // Choosing the second template in the spinner moves the pager to page 1.
        app.tap("高血压模板");
        assertEquals(1, pager.getCurrentItem());
        // The button and fields are found inside page 1's own view, so the checks read that page
        // and not another page with the same ids.
        View page = ((MyTabFragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        Button edit = page.findViewById(R.id.btn_edit);
        app.tap("btn_edit");   // the shown page's
        // Edit mode turns the button into save and swaps the age text for an editable field.
        assertEquals("保存", edit.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_age).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.et_age).getVisibility());
    }

    @Test
    public void teachingCentreListsItsArticlesAndLiteratureOpensFromHome() {
        app.start(HealthTeachingCenterActivity.class.getName());
        assertEquals(5, ((ListView) app.find("health_list")).getAdapter().getCount());
        app.tap("layout_add_article");
        assertEquals("该功能暂未开通", ShadowToast.getTextOfLatestToast());
        // The teaching centre was started on top of home, so back() returns to HomeActivity, where
        // the literature tile is.
        app.back();
        app.tap("layout_ziliaowenxian");
        assertEquals(InformationLiteratureActivity.class, app.current().getClass());
        assertEquals("资料文献", ((TextView) app.find("tv_title")).getText().toString());
        // btn_back in the title bar closes the screen and returns to home.
        app.tap("btn_back");
        assertEquals(HomeActivity.class, app.current().getClass());
    }
}
