/*
 * Logs in through LoginActivity before each test, then opens the message tab's rows by their shown
 * texts. Each list is checked against StubServer's data, including that opening system notices
 * writes a read state back to the server.
 */
package com.android.drp.mvp.view.activity.message;

import android.widget.ListView;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The message tab's notice lists: system messages, to-dos, warnings. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    private AppDriver app;
    private StubServer server;

    @Before
    public void login() {
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
    }

    @Test
    public void systemNoticesRowListsTheMessagesAndMarksThemRead() {
        app.tap("nav_item_message");
        app.tap("系统通知");
        assertEquals(SystemMessageActivity.class, app.current().getClass());
        assertNotNull(app.find("患者黄小强向您发起了签约申请"));
        assertNotNull(app.find("平台将于本周六凌晨进行维护"));
        // Both messages read fstate "1" on the server once the list has been shown.
        assertEquals("1", server.find("messages", "fid", "101").get("fstate"));
        assertEquals("1", server.find("messages", "fid", "102").get("fstate"));
    }

    @Test
    public void toDoRowListsThePendingHealthTasks() {
        app.tap("nav_item_message");
        app.tap("待办任务");
        assertEquals(UnDealTaskActivity.class, app.current().getClass());
        assertNotNull(app.find("刘芳：血糖复查提醒"));
        assertNotNull(app.find("陈大明：高血压随访"));
        assertNull(app.find("陈大明：用药指导"));   // done already
    }

    @Test
    public void warningsLoadTheNextPageAtTheListsEnd() {
        app.start(WarningRecordActivity.class.getName());
        assertNotNull(app.find("陈大明的血压红色预警"));
        // The first page holds five rows, and scrolling the list to its end adds five more.
        assertEquals(5, rows());
        app.scroll("list_view");
        assertEquals(10, rows());
    }

    private int rows() {
        ListView list = (ListView) app.find("list_view");
        // Header and footer views are counted by the adapter, so they are taken off to leave data
        // rows only; for example, a count of 6 with one footer gives 5.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
