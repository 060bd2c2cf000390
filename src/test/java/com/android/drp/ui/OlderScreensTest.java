/*
 * Drives the doctor's screens through AppDriver after each test logs in with the seed account,
 * then checks both what the screens show and what the StubServer tables hold afterwards. Server
 * state is read anew on every call to relations, doctor or server.find, so assertions see whatever
 * the app's requests have changed. Replies arrive on other threads, so a step that needs one loops
 * through until, which pumps the host with settle. Blocks synchronized on the server keep its
 * replies waiting, so that a tap, a swipe or a back can land before the answer comes. Screens are
 * started by intent, and page digs a page fragment out of the NewMyPatient host.
 */
package com.android.drp.ui;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.bean.AlarmBean;
import com.android.drp.fragment.mypatient.DoctorMainPageOfMyPatientFragment;
import com.android.drp.fragment.mypatient.MyPatientListFragment;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.android.drp.widget.RedPointView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The older generation's screens, started by intent after the current login. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    private AppDriver app;
    private StubServer server;

    @Before
    public void login() {
        // The server is reset before the login screen starts, so every test begins from the seed
        // tables; the phone typed here is the same account doctor() looks up.
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
    }

    /** Lets the host run until the condition holds (replies come on other threads), for at most 15 s. */
    private void until(java.util.function.BooleanSupplier condition) {
        // The condition is checked before each settle, so one that already holds costs no pumping
        // at all; after 15000 ms the loop just ends without failing, which leaves the assertion
        // that follows to report the timeout.
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) app.settle();
    }

    private String text(String id) {
        // The id must name a TextView or one of its subclasses, or the cast throws.
        return ((TextView) app.find(id)).getText().toString();
    }

    /** The seed doctor's live relations of a type. */
    private long relations(String type) {
        // Counts the relations rows of doctor D0001 with the given ftype and an fstate of 1.
        // String.valueOf lets fstate match whether it is stored as the number 1 or the string "1",
        // and a missing fstate reads as "null", so that row is not counted.
        return server.table("relations").stream().filter(r -> "D0001".equals(r.get("fdoctorId"))
                && type.equals(r.get("ftype")) && "1".equals(String.valueOf(r.get("fstate")))).count();
    }

    private Map<String, Object> doctor() {
        // Looked up again on each call, so the map holds the doctor's row as the server has it
        // after the app's latest request.
        return server.find("doctors", "faccount", "13800138000");
    }

    @Test
    public void splashOpensTheTabHostWhoseHomeShowsTheDoctorAndTheCounts() {
        app.start(SplanshActivity.class.getName());
        // Gives the splash screen time to hand over to the tab host before anything on it is
        // checked.
        app.waitSeconds(4);
        assertTrue(app.current() instanceof NewMainTabHost);
        TextView home = (TextView) app.find("btn_nth_myhome");   // the page shown is marked before any tap
        assertNotNull(home.getCompoundDrawables()[1]);
        assertEquals(app.current().getResources().getColor(R.color.tabhost_highlight), home.getCurrentTextColor());
        assertEquals("张医生", text("userTitle"));
        assertEquals("东城社区卫生服务中心", text("textView2"));
        // Both counts come from the seed data rather than fixed numbers: signed relations must
        // appear in textView4 and consultations in textView3.
        assertEquals(String.valueOf(relations("sign")), text("textView4"));
        assertEquals(String.valueOf(relations("consult")), text("textView3"));
        // the pending requests (a sign and a consultation waiting): the red dot beside 在线咨询
        ViewGroup corner = (ViewGroup) app.find("consultOnlineTv").getParent();
        // The red dot is expected as the second child of the consultation label's parent, and it
        // must be laid out with a nonzero size, not merely attached.
        View dot = corner.getChildAt(1);
        assertTrue(dot instanceof RedPointView);
        assertTrue(dot.isShown() && dot.getWidth() > 0 && dot.getHeight() > 0);
        // find is given a text here rather than an id, and null means no view shows it.
        assertNull(app.find("注册"));   // a doctor, not the visitor
        app.tap("btn_nth_my_patient");
        assertNotNull(app.find("患者预警"));
        // a push notification opens it on the friends' page
        app.start(NewMainTabHost.class.getName(), "nofification_type=pushcontent_notification");
        // Page 1 of the tab host's pager is the one the push extra must open.
        assertEquals(1, ((ViewPager) app.find("viewpager")).getCurrentItem());
    }

    @Test
    public void accountEditSavesNicknameMottoAndSex() {
        app.start(AccountEditActivity.class.getName());
        // Save is tapped once before anything is edited, so the later save runs on a screen that
        // has already been through one.
        app.tap("saveBtn");
        app.type("et_02", "老张");
        app.type("et_03", "用心服务");
        app.tap("btn_female");
        app.tap("saveBtn");
        // The toast comes only after the server replies, hence the wait before the same check is
        // asserted.
        until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("老张", doctor().get("fnickname"));
        assertEquals("用心服务", doctor().get("fmotto"));
        assertEquals("女", text("tv_sex"));
        assertEquals("2", doctor().get("fsex"));   // kept as the current login reads it
    }

    @Test
    public void passwordEditChecksTheEntriesThenChangesThePassword() {
        app.start(PassWordEditActivity.class.getName());
        // The first pair differs only in its last digit, and its toast is checked with no wait, so
        // the mismatch must be caught before any request goes out.
        app.type("pwd1Tv", "654321");
        app.type("pwd2Tv", "654322");
        app.tap("btnSave");
        assertEquals("两次密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        app.type("pwd2Tv", "654321");
        app.tap("getRondom");
        until(() -> server.lastVerifyCode("13800138000") != null);
        String code = server.lastVerifyCode("13800138000");
        // Keeps the first five characters and steps the sixth digit by one, wrapping 9 to 0; for
        // example, code 123459 is typed as 123450. This gives a code that is surely wrong yet
        // still has the same length.
        app.type("setRondom", code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        app.tap("btnSave");   // a wrong code keeps the screen open to try again
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PassWordEditActivity.class, app.current().getClass());
        app.type("setRondom", code);
        app.tap("btnSave");
        // The password is read back from the server's doctors row, not from the screen.
        until(() -> "654321".equals(doctor().get("fpass")));
        assertEquals("654321", doctor().get("fpass"));
    }

    @Test
    public void qrCardShowsTheDoctorsCode() {
        app.start(QRCardActivity.class.getName());
        ImageView qr = (ImageView) app.find("iv_qr_image");
        // A bitmap drawable with a bitmap present shows that a code image was generated and set.
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
    }

    @Test
    public void patientGroupsListTheDoctorsPatientsAndEndAContract() {
        // start returns the activity it launched, which page needs in order to reach the host's
        // fragments.
        NewMyPatient host = (NewMyPatient) app.start(NewMyPatient.class.getName());
        app.tap("我的患者");   // the page's tab (the title reads the same)
        View page = page(host, MyPatientListFragment.class).getView();
        ListView list = (ListView) page.findViewById(R.id.listView);
        // The list first shows the relatives group, so its size must equal the seed doctor's
        // family relations.
        assertEquals(relations("family"), list.getAdapter().getCount());
        // 黄小强, the only relative, is followed too: moved there, the relatives' tab reloads empty, no error
        app.longpress("黄小强");
        app.tap("移动到关注组");
        // After the move, the relatives group reloads and must reach zero rows.
        until(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, list.getAdapter().getCount());
        // An empty reply must not be treated as a failed request.
        assertNotEquals("请求出错，请稍后再试", ShadowToast.getTextOfLatestToast());
        // the followed group lists him once
        page.findViewById(R.id.child_3).performClick();
        until(() -> list.getAdapter().getCount() == relations("attention"));
        assertEquals(relations("attention"), list.getAdapter().getCount());
        // Exactly one live attention row for P0003: moving someone who is already followed must
        // not add a second row.
        assertEquals(1, server.table("relations").stream().filter(r -> "D0001".equals(r.get("fdoctorId")) && "P0003".equals(r.get("fpatientId"))
                && "attention".equals(r.get("ftype")) && "1".equals(String.valueOf(r.get("fstate")))).count());
        // child_2 switches the list to the signed group, whose size must match the signed
        // relations.
        page.findViewById(R.id.child_2).performClick();
        app.settle();
        long signed = relations("sign");
        assertEquals(signed, list.getAdapter().getCount());
        // A long-press on the row name opens the row's menu.
        app.longpress("patient_name");
        app.tap("申请解除合约");
        // The signed count is checked with no wait for a reply.
        assertEquals(signed - 1, relations("sign"));
        // a patient removed and the page left before the answer: he is removed, and nothing more happens
        page.findViewById(R.id.child_3).performClick();
        until(() -> app.find("黄小强") != null);
        long followed = relations("attention");
        // With the server's replies held, the long-press, the delete and the back all happen
        // before the answer, so the reply reaches a page that has already been left.
        synchronized (server) {
            app.longpress("黄小强");
            app.tap("删除");
            app.back();
        }
        app.settle();
        // Once replies flow again, the deletion still lands on the server: one fewer live
        // attention row.
        assertEquals(followed - 1, relations("attention"));
    }

    @Test
    public void aPatientListOpenedAgainActsOnTheGroupItShows() {
        // The first host is left on the followed group; a second host is then opened, and a tap on
        // a relative must act on the group this second list shows.
        NewMyPatient host = (NewMyPatient) app.start(NewMyPatient.class.getName());
        app.tap("我的患者");
        page(host, MyPatientListFragment.class).getView().findViewById(R.id.child_3).performClick();
        app.start(NewMyPatient.class.getName());
        app.tap("我的患者");
        until(() -> app.find("黄小强") != null);
        app.tap("黄小强");   // a relative, in the first group it shows: his monitoring
        // The action extra tells which screen the tap opened: monitoring, as for a relative.
        assertEquals("monitor", app.current().getIntent().getStringExtra("action"));
    }

    private static Fragment page(NewMyPatient host, Class<?> kind) {
        // Walks the host's fragments down to DoctorMainPageOfMyPatientFragment, then searches its
        // child fragments for the first one of the wanted class.
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (f instanceof DoctorMainPageOfMyPatientFragment)
                for (Fragment page : f.getChildFragmentManager().getFragments())
                    if (kind.isInstance(page)) return page;
        // Throwing AssertionError makes a missing page fail the test and name the class that was
        // sought.
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    @Test
    public void patientWarningsShowTheirReadingsAndASwipeRemovesOne() {
        // currentData is static, so it is reset here to keep a value set by an earlier test from
        // carrying over into this one.
        DoctorMainPageOfMyPatientFragment.currentData = 0;
        app.start(SplanshActivity.class.getName());
        app.waitSeconds(4);
        app.tap("我的患者");
        // The warning list is looked up inside the parent of the radio group, because the view
        // that holds the tips also holds the list.
        View tips = (View) app.find("my_patient_tip_radio_group").getParent();
        ListView list = (ListView) tips.findViewById(R.id.listView);
        // Rows appear only after the warnings reply has arrived and the list has been laid out.
        until(() -> list.getChildCount() > 0);
        // the red warning: 陈大明's reading of 186/112, 96
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("收缩压： 186mmHg", ((TextView) row.findViewById(R.id.shousuoya)).getText().toString());
        assertEquals("心率： 96次/分", ((TextView) row.findViewById(R.id.xinlv)).getText().toString());
        // The record id and the account are kept before the swipe, since the row and its item are
        // gone afterwards.
        String removed = String.valueOf(((AlarmBean) list.getAdapter().getItem(0)).getFID());
        String account = ((AlarmBean) list.getAdapter().getItem(0)).getFACCOUNT();
        synchronized (server) {   // the replies wait: the row is tapped, then swiped away before its record comes
            list.performItemClick(row, 0, 0);
            app.swipe("patient_name");   // through the tab host's pager and the page's
        }
        // Tapping the row opens SingleFragmentActivity, even though the row was swiped away before
        // its reply came.
        until(() -> app.current() instanceof SingleFragmentActivity);
        assertEquals(account, app.current().getIntent().getStringExtra("account"));   // the record opens for the patient tapped
        app.back();
        // The removal is recorded on the server as fremoved set to 1 on the swiped bpRecords row.
        until(() -> "1".equals(server.find("bpRecords", "fid", removed).get("fremoved")));
        assertEquals("1", server.find("bpRecords", "fid", removed).get("fremoved"));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, ((android.support.v4.view.ViewPager) tips.getParent()).getCurrentItem());   // the pager stayed
        // no red warning left: read again, an empty list and no error
        ((RadioButton) tips.findViewById(R.id.button_1)).setChecked(true);
        // button_1 loads another group, which must arrive non-empty before the test switches back.
        until(() -> list.getAdapter().getCount() > 0);
        ((RadioButton) tips.findViewById(R.id.button_0)).setChecked(true);
        // Checking button_0 again asks the server afresh for the red warnings, and none are left.
        until(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, list.getAdapter().getCount());
        assertNotEquals("请求出错，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingANewPatientNeedsTheCodeAndTheInformation() {
        app.start(SingleFragmentActivity.class.getName(), "action=add_new_patient");
        // With every field empty, the missing code is the first thing reported.
        app.tap("save");
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        app.type("patient_phone_number", "13900000009");
        app.tap("getRondom");
        until(() -> server.lastVerifyCode("13900000009") != null);
        // the code's countdown goes on while the app is away
        until(() -> text("getRondom").startsWith("("));
        // The countdown text is captured while it is running, that is, once it starts with "(".
        String shown = text("getRondom");
        // The app goes away and comes back with no other action in between; the text must still
        // change afterwards.
        app.leaveAndReturn(() -> { });
        until(() -> !shown.equals(text("getRondom")));
        assertNotEquals(shown, text("getRondom"));
        app.type("setRondom", server.lastVerifyCode("13900000009"));
        app.tap("save");
        // A right code alone is not enough: the patient's details are checked next.
        assertEquals("请完善患者信息", ShadowToast.getTextOfLatestToast());
        app.type("patient_name", "吴新");
        app.type("patient_device_number", "BP20249999");
        app.type("patient_id_number", "110101196001011234");
        app.type("patient_start_time", "2024-07-01");
        app.tap("signMonth");
        app.tap("save");
        until(() -> "签约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> patient = server.find("patients", "faccount", "13900000009");
        // The birth date matches the ID number's digits 7 to 14, 19600101, written as 1960-01-01.
        assertEquals("1960-01-01", patient.get("fbdate"));
        // Exactly one sign relation exists for the new patient, and its fsignType is "1".
        assertEquals(List.of("1"), server.table("relations").stream().filter(r -> patient.get("fid").equals(r.get("fpatientId"))
                && "sign".equals(r.get("ftype"))).map(r -> r.get("fsignType")).collect(Collectors.toList()));   // signed by the month
        // a phone typed in and the page left before the answer (no such patient): nothing more happens
        synchronized (server) {
            app.start(SingleFragmentActivity.class.getName(), "action=add_new_patient");
            app.type("patient_phone_number", "13900000010");
            app.back();
        }
        app.settle();
        // No patient row is created for the phone that was typed.
        assertNull(server.find("patients", "faccount", "13900000010"));
    }

    @Test
    public void friendsListShowsTheDoctorsFriends() {
        app.start(NewMyFriend.class.getName());
        // The row is the parent of the view that shows the friend's name, and the avatar is looked
        // up inside it.
        View row = (View) app.find("李医生").getParent();
        assertNotNull(((ImageView) row.findViewById(R.id.user_bg)).getDrawable());   // no picture: the placeholder avatar
        assertEquals("共2位", text("amountTv"));   // the header counts the friends once they arrive
    }
}
