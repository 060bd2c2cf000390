package com.android.drp.sdk;

import android.content.Context;

import com.android.drp.update.version_update.utils.UpdateChecker;

/**
 * The older main screen's version check: hands on to the app's own update check.
 */
public class ApkVersionHelper {
    private static Context context;

    public ApkVersionHelper(Context context) {
        ApkVersionHelper.context = context;
    }

    /** Quiet (as at start) unless the user asked, in which case "no new version" is shown too. */
    public static void checkInstalledApkVersion(boolean asked) {
        UpdateChecker.checkForDialog(context, asked ? null : "home", "DOCTOR");
    }
}
