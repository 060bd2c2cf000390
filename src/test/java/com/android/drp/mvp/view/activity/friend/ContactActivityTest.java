/*
 * Logs in as D0001, opens the contact list from the message tab, and exercises the friend features
 * against StubServer. The server's applyRecords and friends tables are read afterwards to check
 * what the screens sent. findFriend() opens the add-friend search only when it is not already
 * shown, so several searches in one test stay on the same screen. openContacts() resets the server
 * first, so every test starts from the same friends and requests.
 */
package com.android.drp.mvp.view.activity.friend;

import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.im.chatting.ChattingActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Friends: the contact list, adding a friend by phone, answering requests, deleting. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    private AppDriver app;
    /**
     * Kept so that tests can read the server's tables after the screens have acted.
     */
    private StubServer server;

    @Before
    public void openContacts() {
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.tap("nav_item_message");
        app.tap("tv_contacts");
    }

    @Test
    public void friendsAreSortedByPinyinSearchedAndOpenTheChat() {
        assertEquals("L", text("tv_letter"));   // 李医生 before 王医生
        assertEquals("李医生", text("tv_name"));
        // The search matches the pinyin of names, so typing it keeps one friend and drops the
        // other from the list.
        app.type("search_dialog", "wang");
        assertEquals("王医生", text("tv_name"));
        assertNull(app.find("李医生"));
        app.tap("王医生");
        assertEquals(ChattingActivity.class, app.current().getClass());
    }

    @Test
    public void addingAFriendByPhoneSendsTheRequest() {
        findFriend("13800138003");
        assertEquals(FriendDetailInfoActivity.class, app.current().getClass());
        assertEquals("赵医生", text("et_contact_name"));
        app.tap("btn_add_friend");
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());
        // The request is checked in the server's table: sender D0001, receiver D0004 (the doctor
        // just found), and apply type 4.
        assertNotNull(server.table("applyRecords").stream().filter(r -> "D0001".equals(r.get("fsender"))
                && "D0004".equals(r.get("freceiver")) && "4".equals(r.get("fapplyType"))).findFirst().orElse(null));
    }

    @Test
    public void addFriendRefusesABadPhoneOnesOwnAndANonDoctor() {
        // There are three refusals on one screen: a number too short, the user's own number, and a
        // number that belongs to no doctor. Each refusal shows its toast and leaves the user on
        // AddFriendActivity.
        findFriend("12345");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        findFriend("13800138000");
        assertEquals("不能添加自己为好友", ShadowToast.getTextOfLatestToast());
        findFriend("13900000001");
        assertEquals("未找到该用户", ShadowToast.getTextOfLatestToast());
        assertEquals(AddFriendActivity.class, app.current().getClass());
    }

    @Test
    public void agreeingAFriendRequestMakesBothFriends() {
        app.tap("tv_notice_name");
        assertEquals(FriendRequestRecordActivity.class, app.current().getClass());
        assertNotNull(app.find("赵医生"));
        // Agreeing asks for confirmation first, so the confirm button must be tapped before the
        // result shows.
        app.tap("同意");
        app.tap("确定");
        assertEquals("已同意", text("tv_operate_result"));
        // The friendship is stored from the requester's side, with D0004 as user, D0001 as friend
        // and state 1.
        assertNotNull(server.table("friends").stream().filter(f -> "D0004".equals(f.get("fuserId"))
                && "D0001".equals(f.get("ffriendId")) && "1".equals(f.get("fstate"))).findFirst().orElse(null));
    }

    @Test
    public void deletingAFriendEndsTheFriendship() {
        findFriend("13800138001");
        app.tap("btn_delete");
        app.tap("确定");
        assertEquals("已删除该好友", ShadowToast.getTextOfLatestToast());
        // Deleting keeps the friends row and sets its fstate to 0; the row with fid 1 is the
        // friendship with the contact that was found.
        Map<String, Object> friendship = server.find("friends", "fid", "1");
        assertEquals("0", friendship.get("fstate"));
    }

    private void findFriend(String phone) {
        // Skips opening the add screen when an earlier search left it shown, so repeated calls
        // type into the same field.
        if (!(app.current() instanceof AddFriendActivity)) {
            app.tap("layout_right");
            app.tap("添加好友");
        }
        app.type("et_search_friend", phone);
        app.tap("btn_search");
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
