/*
 * Follows each home-tab badge to its request list, after setup resets the server and logs in.
 * Tests find rows by their text, act on a request where the row offers a button, and compare the
 * result with the server's relations, applyRecords and imMessages tables. The on-duty test adds an
 * incoming message to the server after duty is switched on. It waits for that message to be
 * delivered before opening the list.
 */
package com.android.drp.mvp.view.activity.serviceRequest;

import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The home tab's request badges: sign, consult, follow and on-duty lists. */
@RunWith(RobolectricTestRunner.class)
public class SignRecordActivityTest {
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
    public void agreeingASignRequestMakesTheRelation() {
        app.tap("msg_sign");
        assertEquals(SignRecordActivity.class, app.current().getClass());
        assertNotNull(app.find("黄小强"));
        app.tap("同意");
        // Agreeing asks for confirmation before the relation is made.
        app.tap("确定");
        assertEquals("已签约", ((TextView) app.find("tv_operate_result")).getText().toString());
        // Exactly one sign relation with state "1" links the doctor and patient.
        assertEquals(1, server.table("relations").stream().filter(r -> "D0001".equals(r.get("fdoctorId"))
                && "P0003".equals(r.get("fpatientId")) && "sign".equals(r.get("ftype")) && "1".equals(r.get("fstate"))).count());
        app.tap("已签约");   // the agreed row opens the chat with the patient who asked, not with the doctor
        assertEquals("13900000003", app.current().getIntent().getStringExtra("recipients"));
    }

    @Test
    public void refusingAConsultRequestShowsItsPrompt() {
        app.tap("msg_consult");
        assertEquals(ConsultRecordActivity.class, app.current().getClass());
        assertNotNull(app.find("最近血压偏高，想咨询一下"));
        app.tap("拒绝");
        // The refusal is blocked, so the request's state stays "0".
        assertEquals("暂时无法拒绝（24小时后自动失效）", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.find("applyRecords", "fid", "2").get("fstate"));
    }

    @Test
    public void followRequestsListWhoFollowed() {
        app.tap("msg_focus");
        assertEquals(AttentionRecordActivity.class, app.current().getClass());
        assertNotNull(app.find("陈大明"));
    }

    @Test
    public void onDutyListShowsTheConversationsOfTheDuty() {
        app.tap("spinner_duty_type");
        // Duty is switched on first, so the message added next arrives during duty.
        app.tap("值班中");
        // a patient with no doctor writes from her phone while the doctor is on duty; a friend's message came at login
        Map<String, Object> m = new LinkedHashMap<>(Map.of("fid", "R1", "ffrom", "13900000005", "fto", "13800138000", "ftype", "TXT",
                "fcontent", "医生您好，我头晕", "ftime", System.currentTimeMillis(), "fdelivered", "0"));
        // Map.of builds an immutable map, so it is copied into a LinkedHashMap; the loop below
        // watches fdelivered in this same object, and the add is made while holding the server's
        // lock.
        synchronized (server) {
            server.table("imMessages").add(m);
        }
        // Waits at most 40 times 0.1 s, about 4 s; if the message is never delivered, the list
        // check below fails instead.
        for (int i = 0; i < 40 && !"1".equals(m.get("fdelivered")); i++) app.waitSeconds(0.1);
        app.tap("msg_onduty");
        assertEquals(OnDutyRecordActivity.class, app.current().getClass());
        assertNotNull(app.find("医生您好，我头晕"));
        // A message received before duty began is not in the on-duty list.
        assertNull(app.find("张医生，明天的会诊改到下午三点"));
    }
}
