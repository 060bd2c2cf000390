/*
 * Tests the in-app chat against the server's imMessages table, after a login and a move to the
 * message tab. Messages the app sends appear as rows addressed by fto. A friend's answer is
 * written into that table by reply(), which waits until the row's fdelivered turns 1. One test
 * reads, sends and receives in a chat with 李医生, and the other opens 李医生's chat from a contact page
 * while another chat is open.
 */
package com.android.drp.im.chatting;

import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.im.ui.SDKCoreHelper;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.yuntongxun.ecdemo.ui.contact.ContactDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ChattingActivityTest {
    private AppDriver app;
    private StubServer server;

    @Before
    public void login() {
        SDKCoreHelper.logout(false);   // an IM session left by an earlier test in this JVM ends first
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.tap("nav_item_message");
    }

    @Test
    public void chatWithAFriendSendsAndReceivesThroughTheCloud() {
        // the friend's offline message is fetched after login and waits unread in the message tab
        for (int i = 0; i < 40 && app.find("tv_conversation_unread") == null; i++) app.waitSeconds(0.1);
        assertEquals("1", text("tv_conversation_unread"));
        app.tap("李医生");
        assertEquals(ChattingActivity.class, app.current().getClass());
        assertNotNull(app.find("张医生，明天的会诊改到下午三点"));

        app.type("et_chatting_input", "好的，下午三点见");
        app.tap("btn_chatting_send");
        assertNotNull(app.find("好的，下午三点见"));
        // The last row of imMessages is the message just sent, and it must be addressed to 李医生's
        // account.
        List<Map<String, Object>> sent = server.table("imMessages");
        Map<String, Object> last = sent.get(sent.size() - 1);
        assertEquals("13800138001", last.get("fto"));
        assertEquals("好的，下午三点见", last.get("fcontent"));

        app.back();
        reply("收到");
        // Back on the message tab, the row shows the new reply and one unread again, because the
        // earlier message was read when the chat was opened.
        assertEquals("收到", text("tv_conversation_content"));
        assertEquals("1", text("tv_conversation_unread"));
    }

    @Test
    public void aContactsMessageButtonOpensTheirChatOverAnotherOpenChat() {
        app.tap("tv_contacts");
        app.tap("王医生");
        // The detail page for 李医生 is started on top of the chat the 王医生 tap opened, and its chat
        // entrance must switch to 李医生.
        app.start(ContactDetailActivity.class.getName(), "mobile=13800138001", "display_name=李医生");
        app.tap("entrance_chat");
        assertEquals("李医生", text("tv_chatting_name"));
        app.type("et_chatting_input", "李医生您好");
        app.tap("btn_chatting_send");
        List<Map<String, Object>> sent = server.table("imMessages");
        assertEquals("13800138001", sent.get(sent.size() - 1).get("fto"));
    }

    /** The friend answers from their own phone: the cloud holds it until this account fetches it. */
    private void reply(String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fid", "R1");
        m.put("ffrom", "13800138001");
        m.put("fto", "13800138000");
        m.put("ftype", "TXT");
        m.put("fcontent", content);
        m.put("ftime", System.currentTimeMillis());
        m.put("fdelivered", "0");
        // The row is added under the server's lock because the app's fetches reach the server on
        // other threads.
        synchronized (server) {
            server.table("imMessages").add(m);
        }
        // Waits up to 4 s for fdelivered to turn 1, showing the app has fetched the row, then
        // settles so the screen shows it.
        for (int i = 0; i < 40 && !"1".equals(m.get("fdelivered")); i++) app.waitSeconds(0.1);
        app.settle();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
