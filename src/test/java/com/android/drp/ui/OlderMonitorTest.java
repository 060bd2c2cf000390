/*
 * Drives the monitoring screens, the BMI calculator and the health competitions after a login
 * against a freshly reset stub server. Nested pages are reached through page, which searches the
 * front activity's fragment managers depth first. What a chart was given to draw is read by
 * reflection from its private fields, and what a scale prints is captured by drawing it onto a
 * recording canvas. Input pages are checked by the toast after each incomplete upload, then by the
 * success dialog and the rows the stub tables hold for the account. Asynchronous replies are
 * awaited in loops that settle the app for at most 15 seconds.
 */
package com.android.drp.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.fragment.SqwsMonitorBMIInputFragment;
import com.android.drp.fragment.SqwsMonitorBMIMapFragment;
import com.android.drp.fragment.SqwsMonitorBloodPressureHistoryFragment;
import com.android.drp.fragment.SqwsMonitorBloodPressureInputFragment;
import com.android.drp.fragment.SqwsMonitorBloodPressureMapFragment;
import com.android.drp.fragment.SqwsMonitorBloodSugarInputFragment;
import com.android.drp.fragment.SqwsMonitorBloodSugarMapFragment;
import com.android.drp.fragment.SqwsMonitorCalculatorDialogFragment;
import com.android.drp.fragment.SqwsMonitorCalculatorFragment;
import com.android.drp.fragment.SqwsMonitorHeartRateHistoryFragment;
import com.android.drp.fragment.SqwsMonitorHeartRateMapFragment;
import com.android.drp.fragment.SqwsMonitorSportMapFragment;
import com.android.drp.fragment.SqwsMonitorTemperatureMapFragment;
import com.android.drp.fragment.competition.SqwsDabiaoCompetitionFragment;
import com.android.drp.fragment.competition.SqwsYundongCompetitionFragment;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.android.drp.storage.BloodPressureSqlManager;
import com.android.drp.util.DateUtil;
import com.android.drp.widget.chart.BarView;
import com.android.drp.widget.chart.LineView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older generation's monitoring, calculator and health competitions, started as NewMainActivity starts them. */
@RunWith(RobolectricTestRunner.class)
public class OlderMonitorTest {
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

    /** Lets the host run until the condition holds (replies come on other threads), for at most 15 s. */
    private void until(java.util.function.BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) app.settle();
    }

    /** The shown page of that class in the activity in front (its fragments and theirs). */
    private <T extends Fragment> T page(Class<T> kind) {
        T found = null;
        // Retries the search and settles in between, since a page may be attached only after
        // pending transactions run; unlike until, it fails with an AssertionError naming the class
        // when the time runs out.
        for (long end = System.currentTimeMillis() + 15000; found == null && System.currentTimeMillis() < end; app.settle())
            found = find(((FragmentActivity) app.current()).getSupportFragmentManager(), kind);
        if (found == null) throw new AssertionError("no page " + kind.getSimpleName());
        return found;
    }

    private static <T> T find(FragmentManager fm, Class<T> kind) {
        // A fragment matches only when it is added and has a view; otherwise an added fragment's
        // child manager is searched in turn. Null entries are skipped, and the first match in list
        // order is returned.
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            if (kind.isInstance(f) && f.isAdded() && f.getView() != null) return kind.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), kind) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** What a chart was given to draw: its series and its bottom labels. */
    @SuppressWarnings("unchecked")
    private static <T> T chart(View chart, String field) {
        try {
            // Any view that is not a BarView is read as a LineView; a field missing from that
            // class becomes an AssertionError.
            Class<?> c = chart instanceof BarView ? BarView.class : LineView.class;
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            return (T) f.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private List<List<Integer>> series(Fragment page, int id) {
        View line = page.getView().findViewById(id);
        // Waits until dataLists is non-empty, because the series is filled only after the readings
        // arrive; after a timeout the empty list is returned and the caller's assertEquals fails
        // on it.
        until(() -> !this.<List<?>>chart(line, "dataLists").isEmpty());
        return chart(line, "dataLists");
    }

    private void swipeTo(int position) {
        ((ViewPager) app.find("content_pager")).setCurrentItem(position);
        app.settle();
    }

    /** Taps the picker's row (by its label) and takes the wheel's value. */
    private void pick(String label) {
        // Confirming without turning the wheel takes the value it opens with; the blood pressure
        // test then expects those values, 100, 80 and 60.
        app.tap(label);
        app.tap("确定");
    }

    private void pickToday() {
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    private String shownDialogMessage() {
        // Waits until the latest dialog is a showing AlertDialog; String.valueOf turns the message
        // into text even when it is not a String.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    private List<Map<String, Object>> readings(String table, String account) {
        // Keeps the table's row order, so an index such as get(3) picks the row appended after the
        // fixture's rows for that account.
        return server.table(table).stream().filter(r -> account.equals(r.get("faccount"))).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void selfMonitoringChartsShowEachMeasuresReadings() {
        app.start(NewMainActivity.class.getName());
        app.tap("selfMonitorBtn");
        assertTrue(app.find("自我监测") != null);
        // Each inner list is one series of three daily readings, in the same order as the
        // arguments to insertBloodPressure in the offline test.
        assertEquals(asList(asList(78, 92, 80), asList(120, 142, 126), asList(66, 78, 70)),
                series(page(SqwsMonitorBloodPressureMapFragment.class), R.id.line_view));
        // Only the first label carries the year; the later ones show month and day.
        assertEquals(asList("2024/06/03", "06/02", "06/01"), chart(app.find("line_view"), "bottomTextList"));
        ExpandableListView days = (ExpandableListView) page(SqwsMonitorBloodPressureHistoryFragment.class).getView().findViewById(R.id.dateCustomList);
        until(() -> days.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals(3, days.getExpandableListAdapter().getGroupCount());

        app.tap("血糖监测");
        // The reading 5.6 mmol/L is plotted as 560, that is times 100; after switching the period
        // the reading 8.4 becomes 840.
        assertEquals(asList(asList(560)), series(page(SqwsMonitorBloodSugarMapFragment.class), R.id.line_view));
        // the scale in mmol/L (the map plots 5.6 as 560)
        assertEquals(asList("0.0", "1.4", "2.8", "4.2", "5.6"), scale(page(SqwsMonitorBloodSugarMapFragment.class).getView().findViewById(R.id.number_view)));
        app.tap("餐后1小时");
        assertEquals(asList(asList(840)), series(page(SqwsMonitorBloodSugarMapFragment.class), R.id.line_view));
        app.tap("心率监测");
        // The heart rate chart holds two series of two readings each.
        assertEquals(asList(asList(88, 72), asList(50, 41)), series(page(SqwsMonitorHeartRateMapFragment.class), R.id.hr_line_view));
        app.tap("体温监测");
        // Temperature also uses times 100: 36.5 is plotted as 3650, and the fifth text the scale
        // prints is 36.5.
        assertEquals(asList(asList(3650)), series(page(SqwsMonitorTemperatureMapFragment.class), R.id.line_view));
        assertEquals("36.5", scale(page(SqwsMonitorTemperatureMapFragment.class).getView().findViewById(R.id.number_view)).get(4));   // ℃
        // Appends .5 to every waistline of the account before the BMI page loads, so that page
        // must read fractional waistlines.
        readings("bmiRecords", "13800138000").forEach(r -> r.put("fwc", r.get("fwc") + ".5"));   // waistlines to the half centimetre
        app.tap("BMI测量");
        // These are the weights from the BMI history, rounded; the BMI input test below checks
        // that the first point equals the rounded uploaded weight.
        assertEquals(asList(asList(70, 73)), series(page(SqwsMonitorBMIMapFragment.class), R.id.line_view));
        // the menu's middle button says what it opens
        app.tap("+");
        app.tap("历史数据");
        // The history item reached from the menu opens a host whose intent action is
        // monitor_record.
        assertEquals("monitor_record", app.current().getIntent().getStringExtra("action"));
    }

    /** The values a chart's scale prints when it is drawn. */
    private static List<String> scale(View numbers) {
        List<String> printed = new java.util.ArrayList<>();
        // The canvas overrides drawText only to record each string; the bitmap is at least 1 by 1
        // because createBitmap rejects a zero size, which an unlaid-out view would give.
        numbers.draw(new Canvas(Bitmap.createBitmap(Math.max(1, numbers.getWidth()), Math.max(1, numbers.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                printed.add(text);
            }
        });
        return printed;
    }

    @Test
    public void bloodPressureInputUploadsKeepsItAndTheHistoryShowsIt() {
        app.start(SingleFragmentActivity.class.getName(), "action=monitor");
        swipeTo(2);
        page(SqwsMonitorBloodPressureInputFragment.class);
        app.tap("上传");
        // With nothing picked, the first failing check reports the diastolic value.
        assertEquals("请输入舒张压值", ShadowToast.getTextOfLatestToast());
        pick("收缩压（mmHg）");
        pick("舒张压（mmHg）");
        pick("心率（次/分）");
        app.tap("上传");
        assertEquals("上传成功", shownDialogMessage());
        // The uploaded row holds the wheels' opening values, and the same reading is appended as
        // the last row of the local blood pressure table.
        Map<String, Object> saved = readings("bpRecords", "13800138000").get(3);
        assertEquals(asList("100", "80", "60"), asList(saved.get("fssy"), saved.get("fszy"), saved.get("fxl")));
        List<com.android.drp.bean.XyBean> kept = BloodPressureSqlManager.queryBloodPressure();
        assertEquals("100", kept.get(kept.size() - 1).getFssy());
        app.tap("确定");
        swipeTo(1);
        ExpandableListView days = (ExpandableListView) page(SqwsMonitorBloodPressureHistoryFragment.class).getView().findViewById(R.id.dateCustomList);
        // The history grows from three days to four once the upload lands.
        until(() -> days.getExpandableListAdapter().getGroupCount() == 4);
        assertEquals(4, days.getExpandableListAdapter().getGroupCount());
        // another uploaded and the page left before the answer: it is kept, and nothing more happens
        swipeTo(2);
        pick("收缩压（mmHg）");
        pick("舒张压（mmHg）");
        pick("心率（次/分）");
        // Upload and back run inside the lock, so the page is gone before the answer; the reading
        // must still reach the local table, one row more than before.
        synchronized (server) {
            app.tap("上传");
            app.back();
        }
        until(() -> BloodPressureSqlManager.queryBloodPressure().size() == kept.size() + 1);
        assertEquals(kept.size() + 1, BloodPressureSqlManager.queryBloodPressure().size());
    }

    @Test
    public void bloodSugarInputUploadsTheValueTurnedOnItsWheels() {
        app.start(SingleFragmentActivity.class.getName(), "action=monitor");
        app.tap("血糖监测");
        swipeTo(2);
        page(SqwsMonitorBloodSugarInputFragment.class);
        app.tap("测量时段");
        app.tap("空腹");
        app.tap("血糖（mmol/L）");
        // The two wheel fields are typed as 6. and 5, making 6.5; the fasting period is stored as
        // type 0.
        app.type("view1", "6.");
        app.type("view2", "5");
        app.tap("确定");
        app.tap("上传");
        assertEquals("上传成功", shownDialogMessage());
        List<Map<String, Object>> saved = readings("gluRecords", "13800138000");
        assertEquals(asList("0", "6.5"), asList(saved.get(saved.size() - 1).get("ftype"), saved.get(saved.size() - 1).get("fvalue")));
    }

    @Test
    public void offlineTheBloodPressureChartReadsTheLocalTable() {
        // Clears the local table, inserts two rows and removes the active network, so the chart
        // can only draw these rows: (75, 88), (118, 139) and (64, 71), labelled 07/01 and 07/02.
        BloodPressureSqlManager.deleteBloodPressure();
        BloodPressureSqlManager.insertBloodPressure("75", "118", "64", "2024-07-01");
        BloodPressureSqlManager.insertBloodPressure("88", "139", "71", "2024-07-02");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.start(SingleFragmentActivity.class.getName(), "action=monitor");
        assertEquals(asList(asList(75, 88), asList(118, 139), asList(64, 71)),
                series(page(SqwsMonitorBloodPressureMapFragment.class), R.id.line_view));
        assertEquals(asList("07/01", "07/02"), chart(app.find("line_view"), "bottomTextList"));
    }

    @Test
    public void heartRateInputChecksItsEntriesThenUploads() {
        app.start(SingleFragmentActivity.class.getName(), "action=monitor");
        app.tap("心率监测");
        swipeTo(2);
        app.tap("uploadBtn");
        // The checks report in a fixed order: oxygen, then heart rate, then date; reset clears the
        // oxygen entry, so it is typed again.
        assertEquals("请输入血氧值", ShadowToast.getTextOfLatestToast());
        app.type("fxybhdCt", "97");
        app.tap("uploadBtn");
        assertEquals("请输入心率值", ShadowToast.getTextOfLatestToast());
        app.tap("resetBtn");
        app.type("fxybhdCt", "97");
        pick("fxlCt");
        app.tap("uploadBtn");
        assertEquals("请输入日期", ShadowToast.getTextOfLatestToast());
        app.tap("date");
        pickToday();
        app.tap("uploadBtn");
        assertEquals("上传成功", shownDialogMessage());
        Map<String, Object> saved = readings("hrRecords", "13800138000").get(2);
        // The expected percentage is round(75 × 100 / (220 − age)) with age = current year − 1980;
        // for an age of 44 that is 7500 / 176 = 42.6, stored as 43.
        int age = Integer.parseInt(DateUtil.getCurrentDay("yyyy")) - 1980;
        assertEquals(asList("97", "75", String.valueOf(Math.round(75 * 100.0 / (220 - age)))),
                asList(saved.get("fxybhd"), saved.get("fxl"), saved.get("fzdxlbfb")));
        app.tap("确定");
        swipeTo(1);
        ExpandableListView days = (ExpandableListView) page(SqwsMonitorHeartRateHistoryFragment.class).getView().findViewById(R.id.dateCustomList);
        until(() -> days.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals(3, days.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void bmiInputChecksItsEntriesThenUploadsAndTheChartShowsIt() {
        app.start(SingleFragmentActivity.class.getName(), "action=monitor");
        app.tap("BMI测量");
        swipeTo(2);
        // The weight field is read after picking and must not be empty; the existing history
        // supplies a weight and a waistline.
        View input = page(SqwsMonitorBMIInputFragment.class).getView();   // the history has a weight and a waistline too
        TextView weight = (TextView) input.findViewById(R.id.weight);
        app.tap("resetBtn");
        app.tap("uploadBtn");
        assertEquals("请输入身高", ShadowToast.getTextOfLatestToast());
        // Reset clears the fields; each upload then reports the first missing value in turn:
        // height, weight, date, waistline.
        pick("height");
        app.tap("uploadBtn");
        assertEquals("请输入体重", ShadowToast.getTextOfLatestToast());
        weight.performClick();
        app.tap("确定");
        app.tap("uploadBtn");
        assertEquals("请输入日期", ShadowToast.getTextOfLatestToast());
        app.tap("date");
        pickToday();
        app.tap("uploadBtn");
        assertEquals("请输入腰围", ShadowToast.getTextOfLatestToast());
        input.findViewById(R.id.waistline).performClick();
        app.tap("确定");
        app.tap("uploadBtn");
        // The picked height is 170 cm, so BMI = weight / 1.7²; a weight of 70 gives 24.22, printed
        // as 24.2 by the ##0.0 pattern.
        float bmi = Float.parseFloat(weight.getText().toString()) / (1.7f * 1.7f);
        assertEquals("上传成功 BMI = " + new java.text.DecimalFormat("##0.0").format(bmi), shownDialogMessage());
        Map<String, Object> saved = readings("bmiRecords", "13800138000").get(2);
        // Height, weight and waistline are stored as text; the waistline wheel's opening value is
        // 80.
        assertEquals(asList("170", weight.getText().toString(), "80"), asList(saved.get("fheight"), saved.get("fweight"), saved.get("fwc")));
        app.tap("确定");
        swipeTo(0);
        // The chart must reach three points, and its first point equals the rounded uploaded
        // weight, so the newest reading comes first.
        until(() -> series(page(SqwsMonitorBMIMapFragment.class), R.id.line_view).get(0).size() == 3);
        assertEquals(Math.round(Float.parseFloat(saved.get("fweight").toString())), (int) series(page(SqwsMonitorBMIMapFragment.class), R.id.line_view).get(0).get(0));
    }

    @Test
    public void bmiInputOpensForADoctorWithoutWaistAndAsksForTheMissingValues() {
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138011");   // 孙医生: height only
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.start(SingleFragmentActivity.class.getName(), "action=monitor");
        app.tap("BMI测量");
        View input = page(SqwsMonitorBMIInputFragment.class).getView();
        // For an account with a height but no waistline, the waistline starts empty, and upload
        // reports the missing weight before anything else.
        assertEquals("", ((TextView) input.findViewById(R.id.waistline)).getText().toString());
        app.tap("uploadBtn");
        assertEquals("请输入体重", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void patientMonitoringShowsThatPatientsReadingsWithTemperatureAndSport() {
        // The account and name arguments point the monitor at a patient instead of the logged-in
        // doctor.
        app.start(SingleFragmentActivity.class.getName(), "action=monitor", "account=13900000001", "name=陈大明");
        assertTrue(app.find("陈大明") != null);
        assertEquals(asList(112, 85, 95, 82), series(page(SqwsMonitorBloodPressureMapFragment.class), R.id.line_view).get(0));
        app.tap("体温监测");
        assertEquals(asList(asList(3680)), series(page(SqwsMonitorTemperatureMapFragment.class), R.id.line_view));
        app.tap("腋下");
        // Switching the measuring site changes the temperature series from 3680 to 3860, that is
        // 36.8 to 38.6.
        assertEquals(asList(asList(3860)), series(page(SqwsMonitorTemperatureMapFragment.class), R.id.line_view));
        app.tap("运动数据");
        assertEquals(asList(asList(8200, 6500)), series(page(SqwsMonitorSportMapFragment.class), R.id.line_view));
        app.tap("moreBtn");   // the chat with him, opened without his record: his account stands for his name
        // The chat contact is the patient's account masked as its first three digits, four stars
        // and its last four.
        assertEquals("139****0001", app.current().getIntent().getStringExtra("contact_user"));
    }

    @Test
    public void eachPagerKeepsItsOwnAccount() {
        app.start(SingleFragmentActivity.class.getName(), "action=monitor");
        page(SqwsMonitorBloodPressureMapFragment.class);
        // A second pager is opened for a patient and then left, so the first pager's history must
        // still load with its own account.
        app.start(SingleFragmentActivity.class.getName(), "action=monitor", "account=13900000001", "name=陈大明");
        page(SqwsMonitorBloodPressureMapFragment.class);
        app.back();
        swipeTo(1);
        ExpandableListView days = (ExpandableListView) page(SqwsMonitorBloodPressureHistoryFragment.class).getView().findViewById(R.id.dateCustomList);
        app.settle();
        // The doctor's history shows 3 days while the patient's shows 4, so a count of 4 here
        // would mean the patient's account carried over.
        assertEquals(3, days.getExpandableListAdapter().getGroupCount());   // the doctor's 3 days, not the patient's 4
    }

    @Test
    public void calculatorChecksUploadsAndDrawsTheReadings() {
        FragmentActivity host = (FragmentActivity) app.start(SingleFragmentActivity.class.getName(), "action=bmi_info");
        // The calculator page is put into the bmi_info host's container and committed at once, so
        // it is attached before the taps.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, SqwsMonitorCalculatorFragment.newInstance()).commitNow();
        app.settle();
        app.tap("uploadBtn");
        assertEquals("请输入舒张压值", ShadowToast.getTextOfLatestToast());
        app.type("fszyCt", "85");
        app.type("fssyCt", "135");
        app.tap("uploadBtn");
        assertEquals("请输入心率值", ShadowToast.getTextOfLatestToast());
        app.type("fxlCt", "72");
        app.tap("uploadBtn");
        assertEquals("上传成功", shownDialogMessage());
        assertEquals("135", readings("bpRecords", "13800138000").get(3).get("fssy"));
        app.tap("确定");
        app.tap("switchBox");
        View line = page(SqwsMonitorCalculatorDialogFragment.class).getView().findViewById(R.id.line_view);
        // The new systolic reading 135 comes first, ahead of the earlier values 120, 142 and 126,
        // and the first label is today's month and day.
        assertEquals(asList(135, 120, 142, 126), this.<List<List<Integer>>>chart(line, "dataLists").get(0));
        assertEquals(DateUtil.format(new Date(), "MM/dd"), this.<List<String>>chart(line, "bottomTextList").get(0));
    }

    @Test
    public void bmiInfoDrawsItsFiveLevels() {
        app.start(SingleFragmentActivity.class.getName(), "action=bmi_info");
        View bars = app.find("bar_view");
        assertEquals(asList("偏瘦", "正常", "偏胖", "肥胖", "重度肥胖"), chart(bars, "bottomTextList"));
        List<Integer> values = chart(bars, "dataList");
        assertEquals(5, values.size());
        // Five bars, one per level, each between 0 and 99.
        assertTrue(values.stream().allMatch(v -> v >= 0 && v < 100));
    }

    private static String row(ListView list, int position, int id) {
        // A fresh row view is built for the position with no view to reuse, and the text is read
        // by view id, so rows can be checked without scrolling.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void competitionsRankTheAccountsByTheirReadings() {
        app.start(NewMainActivity.class.getName());
        app.tap("healthyCompetitionBtn");
        ListView ranking = (ListView) page(SqwsDabiaoCompetitionFragment.class).getView().findViewById(R.id.listView);
        // The blood pressure ranking must list five accounts before the rows are read.
        until(() -> ranking.getAdapter().getCount() == 5);
        // blood pressure: readings in range, 李医生 3, 张医生 2, 刘芳 1
        assertEquals(asList("1", "138****8001", "东城社区卫生服务中心", "3"), asList(row(ranking, 0, R.id.rankingIv),
                row(ranking, 0, R.id.nicknameTv), row(ranking, 0, R.id.addressTv), row(ranking, 0, R.id.rateTv)));
        assertEquals(asList("2", "3"), asList(row(ranking, 1, R.id.rateTv), row(ranking, 2, R.id.rankingIv)));
        app.tap("血糖达标");
        until(() -> ranking.getAdapter().getCount() == 3);
        // An account with no address shows the fallback text 未知 in the address column.
        assertEquals(asList("138****8000", "1", "芳芳", "未知"), asList(row(ranking, 0, R.id.nicknameTv), row(ranking, 0, R.id.rateTv),
                row(ranking, 1, R.id.nicknameTv), row(ranking, 1, R.id.addressTv)));

        swipeTo(1);
        SqwsYundongCompetitionFragment sport = page(SqwsYundongCompetitionFragment.class);
        // The sport page draws one series of two step totals.
        assertEquals(asList(asList(7000, 9000)), series(sport, R.id.line_view));
        ListView steps = (ListView) sport.getView().findViewById(R.id.listView);
        until(() -> steps.getAdapter().getCount() == 4);
        app.tap("步数排行");
        // Choosing the steps ranking makes third_view visible, and the entries are in descending
        // order of FTIMES: 22500 first, then 16000.
        assertEquals(View.VISIBLE, sport.getView().findViewById(R.id.third_view).getVisibility());
        assertEquals("22500", ((com.android.drp.bean.CompetitionBean) steps.getAdapter().getItem(0)).getFTIMES());
        assertEquals("16000", ((com.android.drp.bean.CompetitionBean) steps.getAdapter().getItem(1)).getFTIMES());
    }
}
