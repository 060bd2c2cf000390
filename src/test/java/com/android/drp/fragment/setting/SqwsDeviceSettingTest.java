/*
 * Checks that each wristband settings screen saves to the server held by StubServer, after a login
 * in setup. save() taps the save button and waits for a fresh toast, and saved() reads the seed
 * doctor's deviceParams row. One test steps through every screen from the settings menu; the other
 * checks the step goal range at both ends.
 */
package com.android.drp.fragment.setting;

import android.content.Context;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.android.drp.ui.SingleFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The older wristband settings (action device_setting): each screen saves on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SqwsDeviceSettingTest {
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

    /**
     * The condition is tested before each settle; on timeout the loop just ends and the next
     * assertion reports it.
     */
    private void until(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) app.settle();
    }

    /** The band settings the stand-in holds for the seed doctor. */
    private Map<String, Object> saved() {
        Map<String, Object> row = server.find("deviceParams", "faccount", "13800138000");
        // With no saved row yet an empty map is returned, so get gives null instead of failing.
        return row == null ? Map.of() : row;
    }

    private void save() {
        // Clearing the latest toast first makes the wait end on the toast from this save, not one
        // left from an earlier save.
        ShadowToast.reset();
        app.tap("btn_setting_save");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void eachSettingsScreenSavesOnTheStandIn() {
        app.start(SingleFragmentActivity.class.getName(), "action=device_setting");
        String[][] screens = {   // menu row, a field the screen sends, its value
                {"提醒设置", "fclock", "0830"}, {"轨迹定位", "fsporth", "1"}, {"心率体温", "fmeasure", "203"},
                {"睡眠监测", "fsleepstart", "2100"}, {"久坐设置", "fsitend", "2000"}, {"计步设置", "finfo", "08000"},
                {"计步器灵敏度", "fstep", "2"}, {"腕表升级", "fupdate", "1"}};
        // Each screen is opened from the menu, saved and left with back, so the next menu row can
        // be tapped.
        for (String[] s : screens) {
            app.tap(s[0]);
            // The step screen needs a goal typed in, 8000, which is sent zero-padded as 08000, and
            // the update screen needs its switch turned on.
            if (s[1].equals("finfo")) app.type("et_setting_steps", "8000");
            if (s[1].equals("fupdate")) app.tap("btn_update_on");
            save();
            // The menu row is the assertion message, naming the screen that failed.
            assertEquals(s[0], "修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals(s[0], s[2], saved().get(s[1]));
            app.back();
        }
        // The local equipment preferences keep the goal as typed, 8000, without the padding the
        // server gets.
        assertEquals("8000", RuntimeEnvironment.getApplication().getSharedPreferences("equipment", Context.MODE_PRIVATE).getString("finfo", null));
    }

    @Test
    public void theStepGoalMustLieBetween2000And40000() {
        app.start(SingleFragmentActivity.class.getName(), "action=device_setting_steps");
        // 1999 and 40001 lie just outside the range, so both get the range toast and no finfo is
        // saved.
        for (String steps : new String[] {"1999", "40001"}) {
            app.type("et_setting_steps", steps);
            save();
            assertEquals("目标步数范围 2000~40000", ShadowToast.getTextOfLatestToast());
        }
        assertNull(saved().get("finfo"));
        app.type("et_setting_steps", "2000");
        save();
        // Both ends are accepted: 2000 is padded to five digits as 02000, and 40000 already has
        // five.
        assertEquals("02000", saved().get("finfo"));
        app.type("et_setting_steps", "40000");
        save();
        assertEquals("40000", saved().get("finfo"));
    }
}
