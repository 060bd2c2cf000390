/*
 * Checks HealthMonitorDataActivity, whose fragments list holds a records tab at index 0 and a
 * trend chart tab at index 1, after a login in every test. Tests seed StubServer's tables and open
 * the screen from a patient page, the health archives or self monitoring. They then wait on the
 * host's clock and read list rows as text through rows and texts, which the other monitor tests
 * import. Paging is driven either by moving the chart's viewport to its last point or by selecting
 * a list's last row and reporting an idle scroll.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.view.activity.home.SelfMonitoringActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.mvp.view.activity.myPatient.PatientDataActivity;
import com.android.drp.mvp.view.activity.myPatient.PatientHealthArchivesActivity;
import com.android.drp.server.StubServer;
import com.android.drp.widget.ListView.LoadListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HealthMonitorDataActivityTest {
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

    /** The texts of each row of the list, one string a row. */
    public static List<String> rows(View list) {
        // The cast means any view other than a ListView throws ClassCastException. With headers or
        // footers added, the adapter's count includes them.
        ListAdapter adapter = ((ListView) list).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no convert view and the list as parent, so its text
            // comes from the adapter's data rather than from what is on screen.
            View row = adapter.getView(i, null, (ViewGroup) list);
            // ListView header and footer rows report a negative view type, so only adapter rows
            // are kept, and rows for which getView gives null are dropped. That is why a day of
            // one reading counts two rows: its heading and the reading.
            if (row != null && adapter.getItemViewType(i) >= 0) out.add(texts(row));
        }
        return out;
    }

    static String texts(View v) {
        // Walks the views depth-first. A view that is not VISIBLE adds nothing, and neither do its
        // children, so hidden labels never reach a row string.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Each TextView adds its text and one space, so texts 186, 112 and 96 make "186 112 96 ".
        // This is why the tests match with contains.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        // Views that are neither TextView nor ViewGroup add an empty string.
        return sb.toString();
    }

    private void openPatientBloodPressure() {
        ContactBean patient = new ContactBean();
        patient.setContact_id("P0001");
        patient.setFaccount("13900000001");
        // The patient goes into the intent as a ContactBean under patient_info, with the same
        // account that fiftyMore writes into the tables.
        app.start(new Intent(RuntimeEnvironment.getApplication(), PatientDataActivity.class).putExtra("patient_info", patient));
        app.tap("layout_blood_pressure");
        // The wait lets the screen's requests finish before its views are read.
        app.waitSeconds(2);
    }

    @Test
    public void patientsBloodPressureRecordsAndTrend() {
        openPatientBloodPressure();
        List<String> rows = rows(app.find("list_view"));
        // Row 0 is a day heading, and row 1 is that day's reading: its time followed by its three
        // values.
        assertTrue(rows.toString(), rows.get(0).contains("2024-06-04"));
        assertTrue(rows.toString(), rows.get(1).contains("07:50:00 186 112 96"));
        // 8 = 4 heading rows + 4 reading rows.
        assertEquals(8, rows.size());   // four days, one reading each
        LineChartView chart = (LineChartView) app.find("chart_blood_pressure");
        // The chart's first line holds one point per reading, four here.
        assertEquals(4, chart.getLineChartData().getLines().get(0).getValues().size());
    }

    /** 50 more readings of 陈大明 in a table, a minute apart on 2024-05-01, their values given. */
    private static void fiftyMore(String table, Map<String, Object> values) {
        for (int i = 0; i < 50; i++) {
            // Each row is a fresh copy of values, so the 50 maps stay separate and the given map,
            // immutable when it comes from Map.of, is never written.
            Map<String, Object> r = new java.util.HashMap<>(values);
            r.put("faccount", "13900000001");
            // Minutes 00 to 49 give 50 distinct times within one hour.
            r.put("fdate", String.format("2024-05-01 08:%02d:00", i));
            StubServer.start().table(table).add(r);
        }
    }

    /** The open page's trend chart. */
    private LineChartView chart() {
        // Looked up on every call rather than kept, so callers always read the view the fragment
        // holds now.
        return (LineChartView) ((HealthMonitorDataActivity) app.current()).fragments.get(1).getView().findViewById(R.id.chart_blood_pressure);
    }

    /** Scrolls the trend chart until its window ends on its last point, as a finger would; its points after. */
    private List<PointValue> scrollToTheEnd() {
        List<PointValue> points = chart().getLineChartData().getLines().get(0).getValues();
        // A copy of the viewport is moved, so the chart's own viewport changes only through
        // setCurrentViewport.
        Viewport v = new Viewport(chart().getCurrentViewport());
        // The left edge becomes the last x minus the width, which puts the right edge on the last
        // point; for example, a last x of 49 and a width of 10 give a window from 39 to 49.
        v.offsetTo(points.get(points.size() - 1).getX() - v.width(), v.top);
        chart().setCurrentViewport(v);
        app.waitSeconds(2);
        // The points are read again after the wait, because a loaded page adds to the line.
        return chart().getLineChartData().getLines().get(0).getValues();
    }

    @Test
    public void theTrendChartLoadsItsNextPageAtItsEndAgainAfterAFailedOne() {
        fiftyMore("bpRecords", Map.of("fssy", "120", "fszy", "80", "fxl", "70"));
        openPatientBloodPressure();
        // The 50 seeded readings fill the chart's first page.
        assertEquals(50, chart().getLineChartData().getLines().get(0).getValues().size());
        StubServer.start().stop();   // offline, the next page fails; it is asked again once back
        assertEquals(50, scrollToTheEnd().size());
        // The server is started again before more rows are seeded, so the next request at the end
        // can succeed.
        StubServer.start();
        fiftyMore("bpRecords", Map.of("fssy", "120", "fszy", "80", "fxl", "70"));
        // 54 points after the retry, four more than the first page held.
        assertEquals(54, scrollToTheEnd().size());
    }

    /** Picks a day in the records tab's date picker (its start or end field). */
    private void pick(String field, int year, int month, int day) {
        View records = ((HealthMonitorDataActivity) app.current()).fragments.get(0).getView();
        // A field of "start" clicks the start-time view; any other value clicks the end-time view.
        records.findViewById("start".equals(field) ? R.id.lv_start_time : R.id.lv_end_time).performClick();
        // The year, month and day pickers are set by typing numbers, then tv_select confirms the
        // choice.
        app.type("np_year", "" + year);
        app.type("np_month", "" + month);
        app.type("np_day", "" + day);
        app.tap("tv_select");
        app.waitSeconds(2);
    }

    @Test
    public void aDateRangeNarrowsTheRecordsAndAnEmptyOneSaysSo() {
        openPatientBloodPressure();
        View records = ((HealthMonitorDataActivity) app.current()).fragments.get(0).getView();
        pick("start", 2024, 6, 3);
        assertEquals("2024-06-03", ((TextView) records.findViewById(R.id.tv_start_time)).getText().toString());
        // A later start leaves 4 rows, that is two days of heading plus reading.
        assertEquals(4, rows(records.findViewById(R.id.list_view)).size());
        pick("end", 2024, 6, 1);
        // An end day before the start day matches nothing, so the no-record text becomes visible.
        assertEquals(View.VISIBLE, records.findViewById(R.id.tv_no_record).getVisibility());
    }

    @Test
    public void fromTheHealthArchivesThePatientsGlucose() {
        // Extras are given to AppDriver.start as key=value strings.
        app.start(PatientHealthArchivesActivity.class.getName(), "patient_account=13900000001", "patient_id=P0001");
        app.tap("layout_blood_sugar");
        app.waitSeconds(2);
        String records = rows(((HealthMonitorDataActivity) app.current()).fragments.get(0).getView().findViewById(R.id.list_view)).toString();
        assertTrue(records, records.contains("9.2") && records.contains("6.1"));
        // the chart opens on fasting, where he has no reading; 餐后2小时 shows that meal's one reading
        View chart = ((HealthMonitorDataActivity) app.current()).fragments.get(1).getView();
        assertEquals(View.VISIBLE, chart.findViewById(R.id.tv_no_record).getVisibility());
        // The label is checked before the click, which ties button_2 to the after-two-hours
        // period.
        RadioButton after2h = (RadioButton) chart.findViewById(R.id.button_2);
        assertEquals("餐后2小时", after2h.getText().toString());
        after2h.performClick();
        app.waitSeconds(2);
        assertEquals(View.GONE, chart.findViewById(R.id.tv_no_record).getVisibility());
        List<PointValue> points = ((LineChartView) chart.findViewById(R.id.chart_blood_pressure)).getLineChartData().getLines().get(0).getValues();
        assertEquals(1, points.size());
        // The single point's y equals the 9.2 reading within 0.001, so the chart plots the value
        // itself.
        assertEquals(9.2f, points.get(0).getY(), 0.001f);
    }

    @Test
    public void aPatientsSleepTabListsHisSleepSessionsPageByPage() {
        // All 50 seeded sessions share ftype "2", one account and one day.
        List<Map<String, Object>> groups = StubServer.start().table("spo2Groups");
        // i / 60 + 8 stays 8 for every i below 60, and i % 60 gives minutes 00 to 49.
        for (int i = 0; i < 50; i++)
            groups.add(new java.util.HashMap<>(Map.of("fid", "S" + i, "faccount", "13900000001", "fbatch", "S" + i,
                    "fdate", String.format("2024-07-01 %02d:%02d:00", i / 60 + 8, i % 60), "fmin", "30", "ftype", "2")));
        ContactBean patient = new ContactBean();
        patient.setContact_id("P0001");
        patient.setFaccount("13900000001");
        app.start(new Intent(RuntimeEnvironment.getApplication(), PatientDataActivity.class).putExtra("patient_info", patient));
        app.tap("layout_sleep");
        app.waitSeconds(2);
        View records = ((HealthMonitorDataActivity) app.current()).fragments.get(0).getView();
        LoadListView list = (LoadListView) records.findViewById(R.id.list_view);
        assertEquals(51, rows(list).size());   // a page: 50 sessions of one day
        assertEquals(View.GONE, records.findViewById(R.id.tv_no_record).getVisibility());
        // Selecting the last row, letting it settle and then reporting SCROLL_STATE_IDLE by hand
        // mimics a scroll that stops at the list's end.
        list.setSelection(list.getCount() - 1);
        app.settle();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        app.waitSeconds(3);
        String all = rows(list).toString();
        assertTrue(all, all.contains("2024-06-03") && all.contains("23:00:00 2 420"));   // his night: 2 readings, 420 minutes
        assertTrue(all, !all.contains("2024-06-02"));   // his oxygen session of that day is no sleep
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        List<Map<String, Object>> bp = StubServer.start().table("bpRecords");
        // The same arithmetic as above: 55 rows, hour 08, minutes 00 to 54.
        for (int i = 0; i < 55; i++)
            bp.add(new java.util.HashMap<>(Map.of("fid", "p" + i, "faccount", "13800138000", "fdate", String.format("2024-07-01 %02d:%02d:00", i / 60 + 8, i % 60),
                    "fssy", "120", "fszy", "80", "fxl", "70", "fflag", "0", "finType", "0")));
        app.start(SelfMonitoringActivity.class.getName());
        app.tap("layout_blood_pressure");
        app.waitSeconds(2);
        LoadListView list = (LoadListView) ((HealthMonitorDataActivity) app.current()).fragments.get(0).getView().findViewById(R.id.list_view);
        assertEquals(51, rows(list).size());   // a page: 50 readings of one day
        list.setSelection(list.getCount() - 1);
        app.settle();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        app.waitSeconds(3);
        String all = rows(list).toString();
        // The next page brings older readings in, among them one whose values read 126 80 70.
        assertTrue(all, all.contains("2024-06-01") && all.contains("126 80 70"));
    }

    @Test
    public void ownStepsShowFastAndSlowWalking() {
        app.start(SelfMonitoringActivity.class.getName());
        app.tap("layout_sport");
        app.waitSeconds(2);
        // Row 1 is the first day's entry, right after its heading row.
        String day = rows(app.find("list_view")).get(1);
        assertTrue(day, day.contains("5000 3.3 140 55 2000 1.6 90 15"));   // slow walking, then fast
    }
}
