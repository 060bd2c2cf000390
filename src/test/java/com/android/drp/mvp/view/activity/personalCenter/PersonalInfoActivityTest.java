/*
 * Checks the profile screen opened from the Me tab: editing and saving fields, the prompts a bad
 * save raises, and choosing an avatar. Each test resets the server, logs in and taps to the
 * screen. It then compares the shown text with the doctor record the server keeps under the
 * account id. The avatar test answers the screen's image request by delivering an activity result,
 * the way a picker would return one.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.app.DRPApplication;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    private AppDriver app;
    private StubServer server;

    @Before
    public void openProfileFromMeTab() {
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.tap("nav_item_me");
        app.tap("tv_personal_info");
    }

    @Test
    public void editedProfileIsSavedToTheServer() {
        // The name shown before editing comes from the server's doctor record.
        assertEquals("张医生", text("tv_name"));
        app.tap("编辑");
        app.type("et_name", "张明");
        app.tap("radio_woman");
        app.type("et_idcd", "110101198202023456");
        // Height is chosen from a list; the item's label carries the unit, but only the number is
        // stored.
        app.tap("身高");
        app.tap("178厘米");
        app.tap("保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> d = server.find("doctors", "faccountId", "D0001");
        assertEquals("张明", d.get("fname"));
        // Choosing radio_woman is stored as "2" in fsex.
        assertEquals("2", d.get("fsex"));
        assertEquals("110101198202023456", d.get("fidcd"));
        assertEquals("178", d.get("fheight"));
        // After saving, the name on screen shows the edited value.
        assertEquals("张明", text("tv_name"));
    }

    @Test
    public void blankNameAndBadIdArePromptedAndTheNextTapSaves() {
        // The first tap on layout_right opens editing, as the edit label does in the test above,
        // and each later tap tries to save.
        app.tap("layout_right");
        // A single space is treated as a blank name.
        app.type("et_name", " ");
        app.tap("layout_right");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        app.type("et_name", "张明");
        app.type("et_idcd", "12345");
        app.tap("layout_right");
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        // Neither refused save reached the server; the stored name is still the original.
        assertEquals("张医生", server.find("doctors", "faccountId", "D0001").get("fname"));
        // An empty ID field is accepted, so this save goes through with the new name.
        app.type("et_idcd", "");
        app.tap("layout_right");
        assertEquals("张明", server.find("doctors", "faccountId", "D0001").get("fname"));
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        app.tap("lv_personal_avatar");
        // An 8 by 8 PNG is written to the cache directory so the returned Uri points at a real
        // image file.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity screen = app.current();
        // Robolectric delivers the result only to a started intent that matches this one, so
        // action, type and category must equal what the screen sent.
        shadowOf(screen).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // Settling lets the upload and the profile save finish before the server is read.
        app.settle();
        String url = (String) server.find("doctors", "faccountId", "D0001").get("favatar");
        // The URL is passed as the failure message, so a failed check shows it.
        assertTrue(url, url.contains("getPhoto"));
        // The same URL is cached in the app preferences under user_avatar.
        assertEquals(url, DRPApplication.appPreferences.getString("user_avatar", ""));
        assertNotNull(((ImageView) app.find("image_user_bg")).getDrawable());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
