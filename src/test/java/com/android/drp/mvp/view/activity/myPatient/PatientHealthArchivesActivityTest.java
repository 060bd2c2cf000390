/*
 * Robolectric tests of PatientHealthArchivesActivity, opened by extras given as key=value strings
 * for two patients in the server's data after reset. One test follows back a patient, then checks
 * the relations table and the state the reopened screen shows. The other checks that a signed
 * patient gets no follow button.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.view.View;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A requester's file, as the request screens open it. */
@RunWith(RobolectricTestRunner.class)
public class PatientHealthArchivesActivityTest {
    private AppDriver app;

    @Before
    public void login() {
        app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
    }

    @Test
    public void followingBackAPatientMakesTheFollowMutual() {
        app.start(PatientHealthArchivesActivity.class.getName(), "patient_account=13900000003", "patient_id=P0003");
        assertEquals("黄小强", ((TextView) app.find("tv_patient_name")).getText().toString());
        app.tap("btn_focus");
        // The follow asks for confirmation. The dialog's button is tapped by its label.
        app.tap("确定");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Every attention row for P0003 must now be marked mutual. If there are no such rows, the
        // loop checks nothing.
        for (Map<String, Object> r : StubServer.start().table("relations"))
            if ("P0003".equals(r.get("fpatientId")) && "attention".equals(r.get("ftype"))) assertEquals("1", r.get("fmutual"));
        app.back();
        // The screen is opened again, so the state shown comes from a fresh load.
        app.start(PatientHealthArchivesActivity.class.getName(), "patient_account=13900000003", "patient_id=P0003");
        assertEquals("相互关注", ((TextView) app.find("tv_state")).getText().toString());
        // For a mutual follow, the button is absent from the layout. The signed case below keeps
        // the view but hides it.
        assertNull(app.find("btn_focus"));
    }

    @Test
    public void aSignedPatientOffersNoFollowButton() {
        app.start(PatientHealthArchivesActivity.class.getName(), "patient_account=13900000101", "patient_id=P0101");
        assertEquals("王建国", ((TextView) app.find("tv_patient_name")).getText().toString());
        assertEquals(View.GONE, app.current().findViewById(com.android.drp.R.id.btn_focus).getVisibility());
    }
}
