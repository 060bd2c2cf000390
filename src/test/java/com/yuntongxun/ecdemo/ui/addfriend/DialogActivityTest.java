/*
 * Opens the friend-request and consultation dialogs by intent, as a push notification would, and
 * checks both the shown toast and the applyRecords row the answer changes. ShadowViewToast
 * provides toasts with views, and toastText reads the text from the last child of such a view.
 */
package com.yuntongxun.ecdemo.ui.addfriend;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The older (ecdemo) request dialogs, started by intent as a push notification would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowViewToast.class)
public class DialogActivityTest {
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
    public void agreeingAFriendRequestMakesThemFriends() {
        // The extras name the logged-in account, the requesting friend's phone and the friend's
        // name shown in the prompt.
        app.start(DialogActivity.class.getName(), "account=13800138000", "friend=13800138003", "name=赵医生");
        assertEquals("赵医生申请添加好友", ((android.widget.TextView) app.find("showString")).getText().toString());
        app.tap("okButton");
        assertEquals("已成为好友", toastText());
        // Seed request 4 moves to fstate 1 once it is accepted.
        assertEquals("1", server.find("applyRecords", "fid", "4").get("fstate"));
        // Exactly one friends row runs from D0004 to D0001 with fstate 1, so accepting creates a
        // single row.
        assertEquals(1, server.table("friends").stream().filter(f -> "D0004".equals(f.get("fuserId"))
                && "D0001".equals(f.get("ffriendId")) && "1".equals(f.get("fstate"))).count());
    }

    @Test
    public void answeringAPatientsConsultPostsTheReply() {
        app.start(PatientConsultDialogActivity.class.getName(), "account=13900000004", "friend=13800138000", "name=周丽");
        app.tap("okButton");
        assertEquals("操作成功", toastText());
        // Request 2 is the one this consultation answers.
        assertEquals("1", server.find("applyRecords", "fid", "2").get("fstate"));
    }

    /** MsgTools shows its text in the last view of the toast. */
    private static String toastText() {
        // The latest toast's view is expected to be a ViewGroup; reading its last child skips any
        // views added in front of the text.
        android.view.ViewGroup view = (android.view.ViewGroup) ShadowToast.getLatestToast().getView();
        return ((android.widget.TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString();
    }
}
