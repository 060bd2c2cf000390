/*
 * Opens MonitorDataWarningActivity after a login and checks its two tabs, each a fragment found in
 * the support fragment manager. Red warnings of the doctor's patients open PatientDataActivity
 * unless the patient is missing from local storage. Orange warnings of the doctor's own readings
 * open SelfMonitoringActivity, and the more icon opens the agreement.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.view.View;
import android.widget.ListView;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.mvp.view.activity.agreement.AgreementActivity;
import com.android.drp.mvp.view.activity.home.SelfMonitoringActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.mvp.view.activity.myPatient.PatientDataActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.android.drp.mvp.view.activity.monitor.HealthMonitorDataActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MonitorDataWarningActivityTest {
    private AppDriver app;
    /**
     * Kept from app.start so tab can reach the activity's fragment manager.
     */
    private MonitorDataWarningActivity warnings;

    @Before
    public void loginAndOpenWarnings() {
        app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        warnings = (MonitorDataWarningActivity) app.start(MonitorDataWarningActivity.class.getName());
    }

    /** The warning tab's fragment view: 0 my patients, 1 my health. */
    private View tab(int index) {
        // Indexes 0 and 1 follow the order getFragments returns, which these tests take as the
        // tabs' order.
        return warnings.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void myPatientsRedWarningsOpenThePatientsPage() {
        ListView red = tab(0).findViewById(R.id.list_view_red);
        List<String> rows = rows(red);
        // Four rows in the red list, the first carrying 186 and the blood-pressure label.
        assertEquals(rows.toString(), 4, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("186") && rows.get(0).contains("血压"));
        red.performItemClick(red, 1, 1);
        // settle lets the activity started by the click come up before current() is read.
        app.settle();
        assertEquals(PatientDataActivity.class, app.current().getClass());
    }

    @Test
    public void aPatientNotStoredIsNotOpened() {
        // The patient's contact is removed from ContactSqlManager for this doctor's account, so
        // the same click finds no stored patient, shows a toast and stays.
        ContactSqlManager.deleteContact("13800138000", "13900000001");
        ListView red = tab(0).findViewById(R.id.list_view_red);
        red.performItemClick(red, 1, 1);
        app.settle();
        assertEquals("患者信息缺失", ShadowToast.getTextOfLatestToast());
        assertEquals(MonitorDataWarningActivity.class, app.current().getClass());
    }

    @Test
    public void myOwnOrangeWarningOpensSelfMonitoring() {
        app.tap("我的健康");
        View mine = tab(1);
        // button_1 switches the own-health tab to its orange list before that list is read.
        mine.findViewById(R.id.button_1).performClick();
        ListView orange = mine.findViewById(R.id.list_view_orange);
        String first = rows(orange).get(0);
        // Own warnings begin with 我, which sets them apart from the patients' warnings.
        assertTrue(first, first.startsWith("我"));
        orange.performItemClick(orange, 1, 1);
        app.settle();
        assertEquals(SelfMonitoringActivity.class, app.current().getClass());
    }

    @Test
    public void warningRuleOpensTheAgreement() {
        app.tap("iv_more");
        assertEquals(AgreementActivity.class, app.current().getClass());
    }
}
