/*
 * Tests the practice-information screen that a doctor with no organisation reaches right after
 * login. Setup resets the server and logs in as that doctor. The first test fills every chained
 * picker, supplies a licence image and saves. It then checks the practice record, the stored file,
 * the saved organisation code, and that leaving now reaches HomeActivity. The second test taps
 * rows and save out of order, checks each prompt, and confirms that no practice record was
 * written.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.drp.AppDriver;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.presenter.sqlManager.BaseDataCacheableSqlManager;
import com.android.drp.mvp.view.activity.home.HomeActivity;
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeInfoActivityTest {
    private AppDriver app;
    private StubServer server;

    /** 钱医生 (D0005) has no organisation yet: home sends him to the practice screen. */
    @Before
    public void loginWithoutOrganisation() {
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138004");
        app.type("et_password", "123456");
        app.tap("btn_login");
    }

    @Test
    public void chainedPickersAndImageAreSavedAndHomeStopsForcingTheScreen() throws Exception {
        // Login lands here instead of on home because the account has no organisation.
        assertEquals(PracticeInfoActivity.class, app.current().getClass());
        // the area and department caches are written on a worker thread after login
        for (int i = 0; i < 100 && (BaseDataCacheableSqlManager.findSynchronousDataBeanByInterfaceName("getCacheableArea") == null
                || BaseDataCacheableSqlManager.findSynchronousDataBeanByInterfaceName("getCacheableDepartmentPractice") == null); i++) {
            // Polls at most 100 times at 0.1 s, about 10 s, until both caches exist; if they never
            // do, the loop ends and the pickers below fail.
            app.waitSeconds(0.1);
        }
        // Pickers are filled parent first: attribute before specialty, province before city before
        // county, and organisation type before organisation.
        pick("执业属性", "内科");
        pick("擅长领域", "心血管内科");
        pick("科室", "心内科门诊");
        pick("职称", "主治医师");
        pick("省份", "广东省");
        pick("城市", "广州市");
        pick("区县", "天河区");
        pick("机构类别", "社区卫生服务中心");
        pick("注册机构", "天河社区卫生服务中心");
        // Tapping the image row starts a picker that the result below answers.
        app.tap("执业证书");
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The request intent must match the one the screen started, or Robolectric will not
        // deliver the result.
        shadowOf(app.current()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        app.tap("保存");

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> practice = server.find("practices", "fdoctorId", "D0005");
        // The server stores codes for the labels picked, not the labels themselves.
        assertEquals("01T2", practice.get("ftitleCode"));
        assertEquals("ORG003", practice.get("forgId"));
        assertEquals("440106", practice.get("fcounty"));
        // The image is stored under fpracticeImg- followed by the doctor's id.
        assertNotNull(server.find("files", "name", "fpracticeImg-D0005"));
        assertEquals("ORG003", DRPApplication.appPreferences.getString("user_org_code", ""));
        // Once saved, back reaches home; in the second test, before any save, it is refused.
        app.tap("iv_back");
        assertEquals(HomeActivity.class, app.current().getClass());
    }

    @Test
    public void pickersOutOfOrderAndMissingChoicesArePrompted() {
        app.tap("iv_back");
        // Leaving without an organisation is refused with a prompt, and the screen stays.
        assertEquals("为确保正常使用，请填写机构！", ShadowToast.getTextOfLatestToast());
        assertEquals(PracticeInfoActivity.class, app.current().getClass());
        // Each dependent row refuses to open before its parent row has a value.
        app.tap("layout_shanchanglingyu");
        assertEquals("请先选择执业属性", ShadowToast.getTextOfLatestToast());
        app.tap("layout_hospital");
        assertEquals("请先选择所在地区", ShadowToast.getTextOfLatestToast());
        app.tap("layout_area2");   // a city before its province: no list of provinces to save as the city
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        // Although the attribute is also empty, the first prompt on save names the department, so
        // the checks report one missing field at a time.
        app.tap("btn_save");
        assertEquals("请先选择科室", ShadowToast.getTextOfLatestToast());
        pick("layout_zhiyeshuxing", "内科");
        pick("layout_shanchanglingyu", "心血管内科");
        pick("layout_office", "心内科门诊");
        pick("layout_title", "主治医师");
        app.tap("btn_save");
        assertEquals("请先选择机构类别", ShadowToast.getTextOfLatestToast());
        // An organisation type chosen without an area still leaves the organisation itself
        // missing.
        pick("layout_org_type", "综合医院");
        app.tap("btn_save");
        assertEquals("请先选择注册机构", ShadowToast.getTextOfLatestToast());
        // None of the refused saves wrote a practice record.
        assertEquals(null, server.find("practices", "fdoctorId", "D0005"));
    }

    /**
     * Opens a picker row by label or id and taps the item with the given text.
     */
    private void pick(String row, String item) {
        app.tap(row);
        app.tap(item);
    }
}
