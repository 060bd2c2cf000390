/*
 * Robolectric tests of the diet, medication and check record screens. Each adds a record through
 * MonitorDataAddDietActivity, whose picture comes from pickPicture, and then reads the list and
 * StubServer's dietRecords table. Nothing passes the picker's answer or the add screen's result to
 * the waiting activity here, so the tests pass each one in with receiveResult and then call settle
 * before reading the screen.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.mvp.view.activity.home.SelfMonitoringActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.rajesh.zlbum.ui.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static com.android.drp.mvp.view.activity.monitor.HealthMonitorDataActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitorDietActivityTest {
    private AppDriver app;
    /**
     * Kept so tests can read the rows the app saved to the server's tables.
     */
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
        app.start(SelfMonitoringActivity.class.getName());
    }

    /** Picks one image in the system picker the add screen opens. */
    private void pickPicture() throws Exception {
        // This tap starts the picker request that the receiveResult call below answers.
        app.tap("tv_add");
        // The file only needs to exist and hold a few bytes under a .jpg name. The content is
        // never read by the test.
        File photo = File.createTempFile("meal", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // receiveResult finds the request by matching this intent against the ones the activity
        // started for a result. The action, type and category must therefore be the same as the
        // ones the add screen sent.
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(app.current()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        app.settle();
    }

    @Test
    public void aMealWithItsPictureJoinsTheDietList() throws Exception {
        app.tap("layout_diet");
        // One diet record exists before the add. After saving, the list should show two.
        assertEquals(1, rows(app.find("diet_list")).size());
        app.tap("layout_right");
        assertEquals(MonitorDataAddDietActivity.class, app.current().getClass());
        // find returns null for an id the current screen lacks, so these checks show that the diet
        // form hides the medication and check fields.
        assertNull(app.find("et_medication_name"));   // a meal has no medication or check fields
        assertNull(app.find("et_checkName"));
        pickPicture();
        app.type("et_remarks", "燕麦粥");
        Activity add = app.current();
        app.tap("btn_save");
        assertEquals("饮食记录上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MonitorDietActivity.class, app.current().getClass());
        // the system hands the add screen's result back to the list, which reloads
        shadowOf(app.current()).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        app.settle();
        List<String> rows = rows(app.find("diet_list"));
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.toString().contains("燕麦粥"));
        // The newest row is the last one in the table. Its dietPics list holds the single picked
        // image.
        Map<String, Object> saved = server.table("dietRecords").get(server.table("dietRecords").size() - 1);
        assertEquals(1, ((List<?>) saved.get("dietPics")).size());
        // the meal's row shows its picture in the first picture group; tapping it opens the album
        ListView list = (ListView) app.find("diet_list");
        View meal = null;
        // Only the list's visible children are searched. If none holds the remark, meal stays null
        // and the next line fails.
        for (int i = 0; i < list.getChildCount(); i++)
            if (HealthMonitorDataActivityTest.texts(list.getChildAt(i)).contains("燕麦粥")) meal = list.getChildAt(i);
        assertEquals(View.VISIBLE, meal.findViewById(R.id.layou_pic_group1).getVisibility());
        meal.findViewById(R.id.image_1).performClick();
        app.settle();
        assertEquals(AlbumActivity.class, app.current().getClass());
    }

    @Test
    public void aRecordNeedsAPictureAndMedicationItsNameAndDose() throws Exception {
        app.tap("layout_medical_records");
        app.tap("layout_right");
        // Nothing is filled yet, so the first check, for a picture, sets the toast. Each later
        // save gets one step further: picture, then name, then dose.
        app.tap("btn_save");
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());
        pickPicture();
        app.tap("btn_save");
        assertEquals("请输入药品名称", ShadowToast.getTextOfLatestToast());
        app.type("et_medication_name", "二甲双胍");
        app.tap("btn_save");
        assertEquals("请选择用药剂量", ShadowToast.getTextOfLatestToast());
        // Because no save succeeded, the add screen is still open and has no check-name field for
        // a medication record.
        assertEquals(MonitorDataAddDietActivity.class, app.current().getClass());
        assertNull(app.find("et_checkName"));
        app.tap("iv_back_icon");
        assertEquals(MonitorDietActivity.class, app.current().getClass());
    }

    @Test
    public void aSavedMedicationReadsByTheNamesOfItsType() throws Exception {
        app.tap("layout_medical_records");
        app.tap("layout_right");
        Activity add = app.current();
        pickPicture();
        app.type("et_medication_name", "二甲双胍");
        app.tap("type_measure");
        // The taps give the picker options by their labels: "2" for the dose and "3" for the
        // frequency.
        app.tap("2");
        app.tap("type_frequency");
        app.tap("3");
        app.tap("btn_save");
        shadowOf(app.current()).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        app.settle();
        String rows = rows(app.find("diet_list")).toString();
        // The row text joins each label with its value and unit: dose 2 shows as 2mg and frequency
        // 3 as 3次/天.
        assertTrue(rows, rows.contains("用药类型：降压药") && rows.contains("用药剂量:2mg") && rows.contains("用药频次:3次/天"));
    }
}
