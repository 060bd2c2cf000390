/*
 * Launches the app from its entry point and checks where the splash leads, depending on the login
 * state saved in DRPApplication.appPreferences. With nothing saved, it opens LoginActivity after
 * at least three seconds of host time. With the login flag, a token, a user id and an org code, it
 * opens HomeActivity. With the flag but no token, it still goes to login.
 */
package com.android.drp.mvp.view.activity.login;

import android.os.SystemClock;

import com.android.drp.AppDriver;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.view.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void splashOpensLoginWhenItsAnimationEnds() {
        AppDriver app = new AppDriver();
        long start = SystemClock.uptimeMillis();
        app.launch();
        // the host's clock runs animations to their end: Login opens once 3 s have passed
        assertEquals(LoginActivity.class, app.current().getClass());
        // Measured on SystemClock, so the three-second floor is checked against the host's clock,
        // not wall time.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
    }

    @Test
    public void savedLoginOpensHome() {
        AppDriver app = new AppDriver();
        // The preferences are written before launch, so the splash can read them as it starts.
        DRPApplication.appPreferences.put("islogin", true);
        DRPApplication.appPreferences.put("token", "t");
        DRPApplication.appPreferences.put("USER_ID", "D0001");
        DRPApplication.appPreferences.put("user_org_code", "ORG001");
        app.launch();
        assertEquals(HomeActivity.class, app.current().getClass());
    }

    @Test
    public void savedLoginWithoutTokenGoesToLogin() {
        AppDriver app = new AppDriver();
        // Same as the home case but without token or org code, and the test expects the login
        // screen.
        DRPApplication.appPreferences.put("islogin", true);
        DRPApplication.appPreferences.put("USER_ID", "D0001");
        app.launch();
        assertEquals(LoginActivity.class, app.current().getClass());
    }
}
