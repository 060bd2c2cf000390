/*
 * Checks the older consultation and sign request screens against the server held by StubServer.
 * Setup logs in, opens the consultOnline host and waits until both seeded requests are listed.
 * Each test taps a request, accepts or refuses it, then checks the screen, the request's row in
 * applyRecords and the doctor–patient row in relations. Replies come on other threads, so steps
 * that depend on one go through until().
 */
package com.android.drp.fragment;

import com.android.drp.AppDriver;
import com.android.drp.im.chatting.ChattingActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.android.drp.ui.SingleFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older consultation and sign requests (action consultOnline), started by intent after the current login. */
@RunWith(RobolectricTestRunner.class)
public class OlderConsultTest {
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
        app.start(SingleFragmentActivity.class.getName(), "action=consultOnline");
        until(() -> app.screen().contains("周丽 ( 女 )") && app.screen().contains("黄小强 ( 男 )"));
    }

    /** Lets the host run until the condition holds (replies come on other threads), for at most 15 s. */
    private void until(BooleanSupplier condition) {
        // The condition is tested before each settle, so one that already holds returns at once;
        // on timeout the loop just ends and the assertion that follows reports the failure.
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) app.settle();
    }

    private Map<String, Object> request(int fid) {
        // fid is matched as a string, so the numeric id is converted first.
        return server.find("applyRecords", "fid", String.valueOf(fid));
    }

    private boolean related(String patient, String type) {
        // Counts only a live relation: doctor D0001, the given patient and type, and fstate 1;
        // String.valueOf lets fstate match whether the row holds it as a number or a string.
        return server.table("relations").stream().anyMatch(r -> "D0001".equals(r.get("fdoctorId")) && patient.equals(r.get("fpatientId"))
                && type.equals(r.get("ftype")) && "1".equals(String.valueOf(r.get("fstate"))));
    }

    @Test
    public void acceptingAConsultationOpensTheChatAndTheListShowsItOpen() {
        String screen = app.screen();
        assertTrue(screen.contains("咨询请求") && screen.contains("签约请求"));
        assertTrue(screen.contains("最近血压偏高，想咨询一下"));
        assertTrue(screen.contains("RedPointView \"1\""));   // one waiting request of each kind
        app.tap("周丽 ( 女 )");
        assertTrue(app.screen().contains("附加消息: 最近血压偏高，想咨询一下"));
        app.tap("接受");
        until(() -> app.current() instanceof ChattingActivity);
        assertEquals(ChattingActivity.class, app.current().getClass());
        assertEquals("13900000004", app.current().getIntent().getStringExtra("recipients"));
        // Accepting 周丽's request, fid 2, sets its state to 1 and adds a consult relation for
        // P0004.
        assertEquals("1", request(2).get("fstate"));
        assertTrue(related("P0004", "consult"));
        app.back();
        until(() -> app.screen().contains("进行中"));
        assertTrue(app.screen().contains("进行中"));
    }

    @Test
    public void refusingASignRequestGreysTheDetailAndTheListShowsItRefused() {
        app.tap("黄小强 ( 男 )");
        assertTrue(app.screen().contains("签约周期：年度"));
        app.tap("拒绝");
        until(() -> app.screen().contains("已拒绝"));
        // After the refusal, both the refused button and 接受 are disabled.
        assertFalse(app.find("已拒绝").isEnabled());
        assertFalse(app.find("接受").isEnabled());
        assertEquals("2", request(1).get("fstate"));
        // A refusal sets state 2 and must add no sign relation for P0003.
        assertFalse(related("P0003", "sign"));
        app.back();
        until(() -> app.screen().contains("已拒绝"));
        // Back returns to the host started with action consultOnline, whose list now marks the
        // request refused.
        assertEquals("consultOnline", app.current().getIntent().getStringExtra("action"));
        assertTrue(app.screen().contains("已拒绝"));
    }

    @Test
    public void acceptingASignRequestSignsThePatientAndOpensTheChat() {
        app.tap("黄小强 ( 男 )");
        app.tap("接受");
        until(() -> app.current() instanceof ChattingActivity);
        assertEquals(ChattingActivity.class, app.current().getClass());
        assertEquals("1", request(1).get("fstate"));
        assertEquals("3", request(1).get("fopType"));
        assertTrue(related("P0003", "sign"));
    }
}
