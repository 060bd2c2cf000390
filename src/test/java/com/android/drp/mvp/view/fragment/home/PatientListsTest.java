/*
 * Checks the patient lists reached from the home count of signed patients. It covers grouping by
 * package, the followed tab, a refresh after a relation ends, and that home's counts equal the
 * names each list shows. Setup resets the server, logs in, taps the signed count and asserts the
 * list opened. Tests that need home again go back first.
 */
package com.android.drp.mvp.view.fragment.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.mvp.view.activity.myPatient.MyPatientActivity;
import com.android.drp.mvp.view.activity.myPatient.PatientDataActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.Period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PatientListsTest {
    private AppDriver app;

    @Before
    public void openPatientListsFromHomeTab() {
        app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.tap("tv_signed_num");
        assertEquals(MyPatientActivity.class, app.current().getClass());
    }

    @Test
    public void signedPatientsAreGroupedByPackageAndOpenTheirFile() {
        // Group headers show the package name with the number of patients in parentheses.
        assertNotNull(app.find("A套餐组(2)"));
        assertNotNull(app.find("V1套餐组(1)"));
        assertNotNull(app.find("陈大明"));
        // A patient who is only followed is absent from the signed list.
        assertNull(app.find("黄小强"));
        app.tap("王建国");
        assertEquals(PatientDataActivity.class, app.current().getClass());
        assertEquals("王建国", text("tv_consult_name"));
        assertEquals("男", text("tv_sex"));
        // Period.between counts whole years completed, so the expected age follows today's date; a
        // birth date of 18 June 1958 gives 65 until 18 June 2024.
        assertEquals(Period.between(LocalDate.of(1958, 6, 18), LocalDate.now()).getYears() + "岁", text("tv_age"));
    }

    @Test
    public void followedPatientsOpenTheirFile() {
        app.tap("tv_tab_attention");
        assertNotNull(app.find("赵磊"));
        assertNull(app.find("王建国"));
        app.tap("黄小强");
        assertEquals(PatientDataActivity.class, app.current().getClass());
        assertEquals("黄小强", text("tv_consult_name"));
        assertEquals("男", text("tv_sex"));
    }

    @Test
    public void aPatientNoLongerSignedLeavesTheSignedListOnRefresh() {
        app.back();
        // Setting the relation's state to "0" and reopening the list drops the patient, leaving
        // one in group A.
        StubServer.start().find("relations", "fpatientId", "P0101").put("fstate", "0");
        app.tap("tv_signed_num");
        assertNotNull(app.find("A套餐组(1)"));
        assertNull(app.find("王建国"));
    }

    @Test
    public void eachListShowsEveryPatientItsHomeCountCounts() {
        app.back();
        // Both counts are read on home before either list is opened.
        String signed = text("tv_signed_num"), followed = text("tv_focused_num");
        app.tap("tv_signed_num");
        assertEquals(signed, String.valueOf(names()));
        app.tap("tv_tab_attention");
        assertEquals(followed, String.valueOf(names()));
    }

    /** How many patients' names the list in front shows. */
    private int names() {
        // Builds each row through the adapter with no recycled view, and counts rows whose tv_name
        // exists and is non-empty; rows without a name are skipped, and an empty adapter gives 0.
        ListView list = (ListView) app.find("list_view");
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View name = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name);
            if (name != null && ((TextView) name).getText().length() > 0) n++;
        }
        return n;
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
