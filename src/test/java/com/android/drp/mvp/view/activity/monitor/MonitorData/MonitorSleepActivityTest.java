/*
 * Robolectric tests that log in through the login screen, open SelfMonitoringActivity and check
 * two of its monitoring lists against the data StubServer returns after reset. The oxygen test
 * goes from the list into a session screen and reads the views of that screen's two fragments. The
 * sleep test only checks which dates its list shows.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.mvp.view.activity.home.SelfMonitoringActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

import static com.android.drp.mvp.view.activity.monitor.HealthMonitorDataActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MonitorSleepActivityTest {
    private AppDriver app;

    @Before
    public void login() {
        app = new AppDriver();
        // Reset comes before the login, so each test starts from the server's starting data rather
        // than from whatever an earlier test saved.
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.start(SelfMonitoringActivity.class.getName());
    }

    @Test
    public void anOxygenSessionOpensWithItsReadingsTrendAndAnalysis() {
        app.tap("layout_blood_oxygen_single");
        // Gives the list's load time to finish before its rows are read.
        app.waitSeconds(2);
        ListView list = (ListView) app.find("list_view");
        List<String> rows = rows(list);
        assertEquals(rows.toString(), 2, rows.size());   // one day, one session
        list.performItemClick(list, 2, 2);   // the session (after the list's header and the day)
        app.settle();
        // The cast acts as a check: if the tap opened any other screen, the test fails here with a
        // ClassCastException.
        MonitorSpo2ContinuousActivity session = (MonitorSpo2ContinuousActivity) app.current();
        app.waitSeconds(2);
        View trend = null, history = null;
        // If either fragment is missing, trend or history stays null and the lookups below fail
        // with a NullPointerException.
        for (android.support.v4.app.Fragment f : session.getSupportFragmentManager().getFragments()) {
            if (f instanceof MonitorDataBloodOxygenSingleChartFragment) trend = f.getView();
            if (f instanceof MonitorDataBloodOxygenContinuousSingleRecordFragment) history = f.getView();
        }
        assertEquals(4, rows(history.findViewById(R.id.list_view)).size());   // the day and its three readings
        assertEquals(View.GONE, history.findViewById(R.id.tv_no_record).getVisibility());
        // The chart's first line has one point per reading, so its 3 points match the 4 history
        // rows minus the day row.
        assertEquals(3, ((LineChartView) trend.findViewById(R.id.chart_blood_pressure)).getLineChartData().getLines().get(0).getValues().size());
        assertEquals("3", ((TextView) trend.findViewById(R.id.tv_value2)).getText().toString());     // readings
        assertEquals("1", ((TextView) trend.findViewById(R.id.tv_value4)).getText().toString());     // under 90%
        assertEquals("89%", ((TextView) trend.findViewById(R.id.tv_value5)).getText().toString());   // lowest
    }

    @Test
    public void sleepListsOnlySleepSessions() {
        app.tap("layout_sleep");
        app.waitSeconds(2);
        String rows = rows(app.find("list_view")).toString();
        // The joined row text is the failure message, so a failing run prints the whole list.
        assertTrue(rows, rows.contains("2024-06-03") && !rows.contains("2024-06-02"));
    }
}
