package com.android.drp.mvp.view.activity.message;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    @Test
    public void systemNoticesRowListsTheMessagesAndMarksThemRead() {
        AppDriver app = new AppDriver();
        StubServer server = StubServer.start();
        server.reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.tap("nav_item_message");
        app.tap("系统通知");
        assertEquals(SystemMessageActivity.class, app.current().getClass());
        assertNotNull(app.find("患者黄小强向您发起了签约申请"));
        assertNotNull(app.find("平台将于本周六凌晨进行维护"));
        assertEquals("1", server.find("messages", "fid", "101").get("fstate"));
        assertEquals("1", server.find("messages", "fid", "102").get("fstate"));
    }
}
