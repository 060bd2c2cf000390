/*
 * Robolectric tests of PatientDataActivity, the file screen for one patient. Setup logs in, then
 * starts the screen with a ContactBean built in code and passed as the "patient_info" extra. Each
 * test taps one of the file's rows and checks the activity it opened, that activity's intent
 * extras, or the text it shows. Web pages are read with WebView's last URL and a fetch of that
 * URL, and archive pages with the page helper.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.WebPage;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.view.activity.common.SingleWebHtmlActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.mvp.view.activity.monitor.HealthMonitorDataActivity;
import com.android.drp.mvp.view.activity.monitor.MonitorDietActivity;
import com.android.drp.mvp.view.activity.myPatient.fragment.PatientBasisInfoFragment;
import com.android.drp.mvp.view.activity.myPatient.fragment.PatientPreviousHistoryFragment;
import com.android.drp.mvp.view.activity.myPatient.fragment.PatientSignInfoFragment;
import com.android.drp.mvp.view.activity.myPatient.fragment.PatientfamilyHistoryFragment;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A signed patient's file (PatientDataActivity) and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class PatientFileTest {
    private AppDriver app;

    @Before
    public void openTheFileOfASignedPatient() {
        app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        // The bean holds only what the file screen reads in these tests. The id P0101 is the one
        // the later URL and extra checks expect.
        ContactBean patient = new ContactBean();
        patient.setUserId("13800138000");
        patient.setContact_id("P0101");
        patient.setFaccount("13900000101");
        patient.setUser_name("王建国");
        patient.setType("2");
        patient.setType_p("1");
        patient.setF_sign_combo("A");
        app.start(new Intent(RuntimeEnvironment.getApplication(), PatientDataActivity.class).putExtra("patient_info", patient));
        // Checked in setup, so every test fails early if the file did not load this bean.
        assertEquals("签约套餐：A", text("tv_sign_combo_name"));
    }

    @Test
    public void fileRowsOpenTheirScreens() {
        app.tap("layout_blood_pressure");
        assertEquals(HealthMonitorDataActivity.class, app.current().getClass());
        assertEquals("BloodPressure", app.current().getIntent().getStringExtra("type"));
        // back returns to the file screen, so the next row can be tapped.
        app.back();
        app.tap("layout_diet");
        assertEquals(MonitorDietActivity.class, app.current().getClass());
        assertEquals("Diet", app.current().getIntent().getStringExtra("type"));
        app.back();
        app.tap("layout_disease_assessment");
        assertEquals(HealthAssessActivity.class, app.current().getClass());
        app.back();
        app.tap("layout_follow_up");
        // The follow-up row opens nothing: the file stays in front and shows a toast instead.
        assertEquals(PatientDataActivity.class, app.current().getClass());
        assertEquals("该服务暂未开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRiskAssessmentRowShowsTheRecordsOfItsKind() throws Exception {
        // Each entry holds the row label, the number expected as both ftype and ptype, and the
        // score text its page must show.
        String[][] rows = {{"高血压风险评估", "1", "58 中风险"}, {"冠心病风险评估", "3", "64 中风险"}, {"糖尿病风险评估", "2", "30 低风险"}};
        for (String[] row : rows) {
            app.tap(row[0]);
            assertEquals(SingleWebHtmlActivity.class, app.current().getClass());
            String url = WebPage.lastUrl((WebView) app.find("web_html"));
            // The trailing "&" makes the match exact, so ftype=1 cannot match a longer number such
            // as 12.
            assertTrue(url, url.contains("toAssessRecord?userId=P0101&ftype=" + row[1] + "&ptype=" + row[1] + "&"));
            String page = WebPage.fetch(url, null);
            // other == row compares references, so it is true only for the current entry. Each
            // page must hold its own label and neither of the other two.
            for (String[] other : rows) assertEquals(page, other == row, page.contains(other[0]));
            assertTrue(page, page.contains(row[0] + " 得分 " + row[2]));
            app.back();
        }
    }

    @Test
    public void healthArchivesShowTheFileTheStandInHolds() {
        app.tap("layout_base_archives");
        assertEquals(HealthArchivesActivity.class, app.current().getClass());
        assertEquals("王建国", text("tv_name"));
        assertTrue(page(PatientBasisInfoFragment.class).contains("身份证号：110101195806181515"));
        assertTrue(page(PatientSignInfoFragment.class).contains("签约日期：2024-04-10"));
    }

    @Test
    public void previousHistoryListsTheRecordedMedicationsAndChecks() {
        app.tap("layout_base_archives");
        String history = page(PatientPreviousHistoryFragment.class);
        assertTrue(history, history.contains("用药：2024-06-05 氨氯地平 5mg 1次/天"));
        assertTrue(history, history.contains("化验检查：2024-05-28 血脂四项 总胆固醇偏高"));
    }

    @Test
    public void familyHistoryShowsTheRelative() {
        app.tap("layout_base_archives");
        // The family history tab is chosen by its visible label before its page is read.
        app.tap("家族史");
        // The exact text is compared, including the newline after each line and the last one.
        assertEquals("亲属姓名：王小红\n亲属关系：子女\n亲属电话：13900000106\n", page(PatientfamilyHistoryFragment.class));
    }

    @Test
    public void assessmentRecordsShowThePatientsRecordPage() throws Exception {
        app.tap("layout_disease_assessment");
        assertEquals(HealthAssessActivity.class, app.current().getClass());
        WebView web = (WebView) app.find("web_assess_record");
        String url = WebPage.lastUrl(web);
        // The web screen loads the record page for the patient whose file is open, with userId
        // P0101 first in the query.
        assertTrue(url, url.startsWith("https://www.clinic.example:8804/hospital/toAssessRecord?userId=P0101&"));
        assertTrue(WebPage.fetch(url, null).contains("高血压风险评估 得分 58 中风险"));
    }

    @Test
    public void basicInfoShowsThePatientsDetails() {
        app.tap("iv_head_portrait");
        assertEquals(PatientBasicInfoActivity.class, app.current().getClass());
        assertEquals("王建国", text("tv_name"));
        assertEquals("170", text("tv_height"));
        assertEquals("2.7", text("tv_waistline_inch"));
        app.tap("layout_base");
        // Tapping layout_base collapses the section it heads.
        assertEquals(View.GONE, app.current().findViewById(R.id.layout_base_info).getVisibility());
    }

    @Test
    public void moreMonitoringOpensTheThreeRecordKinds() {
        app.tap("layout_monitor_more");
        assertEquals(MoreMonitoringActivity.class, app.current().getClass());
        // Each row opens the same MonitorDietActivity. Only the "type" extra picks the record
        // kind, and patient_id carries the file's patient.
        String[][] rows = {{"layout_medical_records", "Medication"}, {"layout_check_record", "Laboratory"}, {"layout_diet", "Diet"}};
        for (String[] row : rows) {
            app.tap(row[0]);
            assertEquals(MonitorDietActivity.class, app.current().getClass());
            assertEquals(row[1], app.current().getIntent().getStringExtra("type"));
            assertEquals("P0101", app.current().getIntent().getStringExtra("patient_id"));
            app.back();
        }
    }

    @Test
    public void followUpsOpenOnTheirRecordTab() {
        // Started directly rather than from a row. The screen opens on its second tab, at index 1.
        app.start(HealthFollowUpActivity.class.getName());
        assertEquals("健康随访", text("tv_title"));
        assertEquals(1, ((ViewPager) app.find("pager")).getCurrentItem());
        assertEquals("随访记录", text("tv_page_title"));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** The content of the archive page shown by a fragment of this class. */
    private String page(Class<? extends Fragment> kind) {
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f.getClass() == kind) return ((TextView) f.getView().findViewById(R.id.tv_page_content)).getText().toString();
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }
}
