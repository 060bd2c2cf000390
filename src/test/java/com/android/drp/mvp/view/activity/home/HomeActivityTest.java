/*
 * Logs in and keeps the resulting HomeActivity. It then checks the home tab's counts, its tiles
 * and duty spinner, switching between the four nav bar tabs, logging out, and the double-back
 * exit. Keeping home from setup lets tests read its nav bar and whether it is finishing after
 * other screens come up.
 */
package com.android.drp.mvp.view.activity.home;

import com.android.drp.AppDriver;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.view.fragment.home.tabs.HealthTabFragment;
import com.android.drp.mvp.view.fragment.home.tabs.HomeTabFragment;
import com.android.drp.mvp.view.fragment.home.tabs.MeTabFragment;
import com.android.drp.mvp.view.fragment.home.tabs.MessageTabFragment;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.mvp.view.activity.personalCenter.EquipmentManageActivity;
import com.android.drp.server.StubServer;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private AppDriver app;
    /**
     * Held from login because app.current() changes once other screens open, while the tab and
     * finishing state must be read on this instance.
     */
    private HomeActivity home;

    @Before
    public void login() {
        app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        home = (HomeActivity) app.current();
    }

    @Test
    public void homeTabShowsTheDoctorsPatientCounts() {
        // These counts are for the logged-in doctor, taken from StubServer after the reset.
        assertEquals("2", ((TextView) app.find("tv_focused_num")).getText().toString());
        assertEquals("3", ((TextView) app.find("tv_signed_num")).getText().toString());
    }

    @Test
    public void bandTileOpensEquipmentManagement() {
        app.tap("手环");
        assertEquals(EquipmentManageActivity.class, app.current().getClass());
        // The band tile passes an empty scan number rather than leaving the extra out.
        assertEquals("", app.current().getIntent().getStringExtra("scan_no"));
    }

    @Test
    public void dutyTypeChangeIsSavedOnTheStandInAndKept() {
        app.tap("spinner_duty_type");
        app.tap("值班中");
        // The choice is checked in three places: the server's services row, the saved preference
        // and the spinner's text.
        assertEquals("1", StubServer.start().find("services", "fuserId", "D0001").get("fdutySwitch"));
        assertEquals("1", DRPApplication.appPreferences.getString("service_duty_switch", ""));
        assertEquals("值班中", ((TextView) app.find("spinner_duty_type")).getText().toString());
    }

    @Test
    public void theFourTabsOpenFromTheNavBar() {
        app.tap("nav_item_message");
        assertTrue(home.mNavBar.getCurrentFragment() instanceof MessageTabFragment);
        app.tap("nav_item_health");
        assertTrue(home.mNavBar.getCurrentFragment() instanceof HealthTabFragment);
        app.tap("nav_item_me");
        assertTrue(home.mNavBar.getCurrentFragment() instanceof MeTabFragment);
        app.tap("nav_item_home");
        assertTrue(home.mNavBar.getCurrentFragment() instanceof HomeTabFragment);
    }

    @Test
    public void logoutFromMeTabReturnsToLogin() {
        app.tap("nav_item_me");
        app.tap("tv_personal_logout");
        assertEquals(LoginActivity.class, app.current().getClass());
        assertTrue(home.isFinishing());
        // Logout empties the saved token, and the home screen is finishing.
        assertEquals("", DRPApplication.appPreferences.getString("token", ""));
    }

    @Test
    public void backTwiceLeavesHome() {
        // The first back only warns with a toast and stays on home; the second back finishes it.
        app.back();
        assertEquals(HomeActivity.class, app.current().getClass());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        app.back();
        assertTrue(home.isFinishing());
    }
}
