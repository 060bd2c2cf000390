/*
 * Drives the app after a login against a freshly reset stub server: avatar picking and clipping,
 * logout, the settings agreement, phone contacts that add a friend or offer an invitation, doctor
 * brief editing, patient base info, and the patient record timeline with paging and filtering.
 * Each test checks both what the screens show and what the stub server's tables or the app's
 * preferences hold afterwards. Replies come asynchronously, so checks wait through until, which
 * settles the app between tries. Some steps run while holding the server object's lock, so that
 * the page is left before its answer can arrive.
 */
package com.android.drp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.bean.MyDoctorBean;
import com.android.drp.bean.PatientBean;
import com.android.drp.fragment.personal.DoctorMyInfoFragment;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older generation's avatar, logout, phone contacts, doctor brief and record timeline, after the current login. */
@RunWith(RobolectricTestRunner.class)
public class OlderJobsTest {
    private AppDriver app;
    private StubServer server;

    /**
     * The server is reset before the login activity starts, so every test logs in against the same
     * fresh fixture data.
     */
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

    private void until(java.util.function.BooleanSupplier condition) {
        // Settles the app between checks for at most 15 seconds and returns quietly on timeout, so
        // the assertion that follows each call is what reports a missing result.
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) app.settle();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * Looks up one row of the stub's doctors table by its account column; the tests read fields
     * such as the icon address and the brief from it.
     */
    private Map<String, Object> doctor(String account) {
        return server.find("doctors", "faccount", account);
    }

    @Test
    public void avatarIsClippedAndUploaded() throws Exception {
        Activity edit = app.start(AccountEditActivity.class.getName());
        app.tap("layout_userbg");
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The picked picture is 40 by 20 and all red, so a centre-square clip is 20 pixels wide,
        // and its centre pixel (10, 10) must still be red.
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.pick(png.getPath());
        assertTrue(app.current() instanceof ClipPictureActivity);
        app.tap("确定");
        until(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        String icon = (String) doctor("13800138000").get("ficon");
        // The uploaded address must end in the account number plus .jpg, and the same address must
        // be stored under icon in the userInfo preferences.
        assertTrue(icon, icon.endsWith("13800138000.jpg"));
        assertEquals(icon, edit.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("icon", ""));
        // the home loads the new avatar from its address: the picked picture's centre square
        app.start(NewMainActivity.class.getName());
        ImageView avatar = (ImageView) app.find("user_bg");
        // Waits until the loaded bitmap is 20 wide, the shorter side of the 40 by 20 picture,
        // rather than only until some drawable appears.
        until(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 20);
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        assertEquals(20, shown.getWidth());
        // The hex colour is the failure message; the check only needs strong red (above 200) and
        // little green (below 50), which leaves room for JPEG loss.
        assertTrue(Integer.toHexString(shown.getPixel(10, 10)), Color.red(shown.getPixel(10, 10)) > 200 && Color.green(shown.getPixel(10, 10)) < 50);
        assertEquals(icon, edit.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("icon", ""));
        // the doctor's own page with no copy on the phone: it fetches the avatar from its address
        edit.deleteFile(icon.substring(icon.lastIndexOf('/') + 1));
        app.start(DoctorMyInfoFragment.class.getName());
        ImageView own = (ImageView) app.find("user_bg");
        until(() -> own.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) own.getDrawable()).getBitmap() != null);
        assertEquals(20, ((BitmapDrawable) own.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void logoutReturnsToTheLogin() {
        // The extra argument selects which page the single-fragment host shows; here it is the
        // settings page.
        app.start(SingleFragmentActivity.class.getName(), "action=settings");
        app.tap("logoutBtn");
        assertTrue(app.current() instanceof LoginActivity);
        // Besides returning to the login screen, logout must record haveBeenLogOut as true in the
        // userInfo preferences.
        assertTrue(app.current().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("haveBeenLogOut", false));
    }

    @Test
    public void settingsShowTheUserAgreementUnderItsTitle() {
        app.start(SingleFragmentActivity.class.getName(), "action=settings");
        app.tap("agreementBtn");
        assertTrue(app.current() instanceof AgreementActivity);
        assertEquals("用户协议", ((TextView) app.find("titleTv")).getText().toString());
    }

    @Test
    public void phoneContactsAddAFriendOrInvite() {
        // Three numbers in different formats (dashes, plain, with a +86 prefix); the third is the
        // logged-in account itself, so tapping it must be refused with a toast.
        app.contact("赵医生", "138-0013-8003");
        app.contact("小周", "13912345678");
        app.contact("本机", "+86-13800138000");
        app.start(SingleFragmentActivity.class.getName(), "action=linkman_listview");
        assertEquals(3, ((ListView) app.find("contacts_listview")).getAdapter().getCount());
        // The list is built from the phone book, and its cursor must already be closed once the
        // list is shown.
        assertTrue(app.phoneBookClosed());
        app.tap("本机");
        assertEquals("此号码不能添加好友", ShadowToast.getTextOfLatestToast());
        // a registered doctor: a friend request
        app.tap("赵医生");
        until(() -> app.current() instanceof AddFriendFromLinkmanDialog);
        app.tap("发送");
        until(() -> "添加好友成功，等待对方确认".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one request row from D0001 to D0004 in state 0, the waiting state.
        assertEquals(1, server.table("friends").stream().filter(f -> "D0001".equals(f.get("fuserId"))
                && "D0004".equals(f.get("ffriendId")) && "0".equals(f.get("fstate"))).count());
        // asked again while it waits: still waiting (not "already friends"), and asked once
        ShadowToast.reset();
        app.tap("赵医生");
        until(() -> app.current() instanceof AddFriendFromLinkmanDialog);
        app.tap("发送");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("添加好友成功，等待对方确认", ShadowToast.getTextOfLatestToast());
        // This count ignores the state, so a second row inserted by the repeated request would
        // make it 2.
        assertEquals(1, server.table("friends").stream().filter(f -> "D0001".equals(f.get("fuserId")) && "D0004".equals(f.get("ffriendId"))).count());
        // not registered: the offer to invite by SMS (the host has no SMS service to send it)
        app.tap("小周");
        until(() -> app.current() instanceof SendMessageFromLinkmanDialog);
        assertEquals("13912345678", app.current().getIntent().getStringExtra("phoneNumber"));
        assertTrue(text("showString").startsWith("您选择的联系人没有注册"));
        // asked about again and the page left before the answer: nothing more happens
        app.back();
        // Tapping and going back inside the lock leaves the page before any answer to the tap can
        // come; afterwards only the absence of the invitation dialog is checked.
        synchronized (server) {
            app.tap("小周");
            app.back();
        }
        app.settle();
        assertTrue(app.current() == null || !(app.current() instanceof SendMessageFromLinkmanDialog));
    }

    @Test
    public void doctorBriefIsEditedAndSaved() {
        // The doctor bean is passed in the intent, so the page starts from these values rather
        // than fetching them.
        MyDoctorBean me = new MyDoctorBean(1, "", "张医生", "健康所系，性命相托", "全科");
        app.start(new Intent(RuntimeEnvironment.getApplication(), SingleFragmentActivity.class)
                .putExtra("action", "doctor_info").putExtra("myDoctorBean", me));
        assertEquals("张医生", text("personalTv"));
        app.tap("编辑");
        app.type("et_resume", "擅长高血压、糖尿病的长期管理");
        app.tap("保存");
        until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("擅长高血压、糖尿病的长期管理", doctor("13800138000").get("fbrief"));
        assertEquals("擅长高血压、糖尿病的长期管理", text("tv_resume"));
    }

    @Test
    public void patientBaseInfoShowsTheBodyDataAndTheSign() {
        // The patient_info_nochat page is opened for one patient account given as the mRecipients
        // argument.
        app.start(SingleFragmentActivity.class.getName(), "action=patient_info_nochat", "mRecipients=13900000101");
        until(() -> app.find("王建国") != null);
        app.tap("王建国");
        // The sign text is awaited separately because it fills in after the body data; an empty
        // text means its reply has not been shown yet.
        until(() -> app.find("tv_sign_content") != null && text("tv_sign_content").length() > 0);
        assertEquals(java.util.Arrays.asList("王建国", "男", "170cm", "72kg", "65cm", "88cm"),
                java.util.Arrays.asList(text("tv_012"), text("tv_032"), text("tv_042"), text("tv_052"), text("tv_062"), text("tv_072")));
        // signed by the year (the doctor asks 900 a year), from 2024-04-10
        assertEquals(java.util.Arrays.asList("900元/年", "2024-04-10", "2025-04-09"),
                java.util.Arrays.asList(text("tv_sign_content"), text("tv_begin_time"), text("tv_end_time")));
        // opened again, and the record comes while the app is away: it shows when the app is back
        synchronized (server) {
            // Inside the lock the page is reopened, and leaveAndReturn runs the wait while the app
            // is away; server.wait releases the lock for up to a second, so the replies can go out
            // during that time.
            app.start(SingleFragmentActivity.class.getName(), "action=patient_info_nochat", "mRecipients=13900000101");
            app.leaveAndReturn(() -> {
                try {
                    server.wait(1000);   // the replies go
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            });
        }
        until(() -> app.find("王建国") != null);
        assertTrue(app.find("王建国") != null);
    }

    @Test
    public void patientRecordsAskedForMoreTwiceLoadTheNextPageOnce() {
        java.util.List<Map<String, Object>> records = server.table("healthRecords");
        // The matching rows are gathered into an array first, so appending copies to the same list
        // does not disturb the stream; three records become six.
        for (Map<String, Object> r : records.stream().filter(r -> "13900000001".equals(r.get("FACCOUNT"))).toArray(Map[]::new))
            records.add(new java.util.HashMap<>(r));   // six records: a page of five, then one
        app.start(SingleFragmentActivity.class.getName(), "action=patient_info_nochat", "mRecipients=13900000001");
        ListView list = (ListView) app.find("listview");
        // Six records give a first page of five plus the load-more row, so the list holds 5 + 1
        // items.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5 + 1);
        app.scroll("listview");
        app.tap("load");
        // Load is tapped twice before waiting, and the result must be a single next page: the
        // sixth record plus the load-more row, 6 + 1, with no duplicate page.
        app.tap("load");
        app.waitSeconds(3);
        until(() -> list.getAdapter().getCount() > 5 + 1);
        assertEquals(6 + 1, list.getAdapter().getCount());
    }

    @Test
    public void patientRecordTimelineListsAndFiltersTheRecords() {
        app.start(SingleFragmentActivity.class.getName(), "action=patient_info_nochat", "mRecipients=13900000001");
        ListView list = (ListView) app.find("listview");
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals("陈大明", text("personalTv"));
        // The header must read as a follower count and a signed count, separated by a bar; the
        // numbers themselves are not fixed.
        assertTrue(text("patient_detail_tv"), text("patient_detail_tv").matches("关注\\d+人 \\| 签约\\d+人"));
        assertEquals(3 + 1, list.getAdapter().getCount());   // the records and the load-more row
        assertTrue(app.find("备注:血常规检查") != null && app.find("检查类别:血液") != null);
        app.tap("l_layout_type");
        app.tap("用药记录");
        // Filtering to medication records leaves two items, which by the same counting as above
        // are one record and the load-more row.
        until(() -> list.getAdapter().getCount() == 2);
        assertEquals("用药记录", text("tv_health_type"));
        assertTrue(app.find("备注:每日一次") != null && app.find("用药类别:口服") != null);
        // another patient's records with no network: none of 陈大明's kept ones stand under his name
        PatientBean other = new PatientBean();
        other.setFACCOUNT("13900000101");
        other.setFNAME("王建国");
        // With the server stopped, the other patient's page can only show what is kept on the
        // phone, and none of the first patient's kept records may appear there.
        server.stop();
        app.start(new Intent(RuntimeEnvironment.getApplication(), SingleFragmentActivity.class)
                .putExtra("action", "patient_info_nochat").putExtra("myPatientBean", other));
        assertEquals("王建国", text("personalTv"));
        assertEquals(1, ((ListView) app.find("listview")).getAdapter().getCount());   // the load-more row alone
    }
}
