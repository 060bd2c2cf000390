/*
 * Checks the app's update check from both of its entries. For the home path, a newer version row
 * is added to the stub server's appVersions table before login; the test then finds the
 * AlertDialog that shows the row's message, accepts it, and reads the downloaded file from the
 * app's files directory. From settings, with no such row, a toast reports that nothing newer
 * exists. Each test resets the server in start, and login is called only once the table is ready.
 */
package com.android.drp.update.version_update.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private AppDriver app;

    @Before
    public void start() {
        app = new AppDriver();
        StubServer.start().reset();
    }

    private void login() {
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
    }

    @Test
    public void newerVersionIsOfferedAtHomeAndDownloadedIntoTheAppsFiles() throws Exception {
        // fmessage is what the dialog search below matches on, and ffileName is the name the
        // download is saved under.
        Map<String, Object> v = new HashMap<>();
        v.put("fapp", "DOCTOR");
        v.put("fversionCode", 2);
        v.put("fversionName", "1.1.0");
        v.put("ffileName", "drp-doctor-1.1.0.apk");
        v.put("fmessage", "修复若干问题");
        StubServer.start().table("appVersions").add(v);
        login();
        AlertDialog dialog = null;
        // The search keeps the last showing AlertDialog whose message view holds fmessage, so
        // other dialogs shown during login are passed over.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d instanceof AlertDialog && d.findViewById(android.R.id.message) != null
                    && "修复若干问题".equals(((TextView) d.findViewById(android.R.id.message)).getText().toString()))
                dialog = (AlertDialog) d;
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "drp-doctor-1.1.0.apk");
        // The expected content is built from the row's fapp, fversionName and fversionCode,
        // followed by a newline.
        assertEquals("DRP update package DOCTOR 1.1.0 (2)\n", new String(Files.readAllBytes(file.toPath()), UTF_8));
        assertEquals("新版本已下载：drp-doctor-1.1.0.apk", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsSaysWhenThereIsNoNewVersion() {
        login();
        // Reaches the update item by way of the me tab and the personal settings.
        app.tap("nav_item_me");
        app.tap("tv_personal_setting");
        app.tap("lv_update");
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
