/*
 * A shared instance remembers the callback and request code of the latest check, and the
 * activity's onRequestPermissionsResult forwards to it. Denial is reported through
 * forbitPermissons as well as success through passPermissons.
 */
package com.android.drp.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查：已全部授予则直接通过，否则申请并在结果中回调
 */
public class PermissionsUtils2 {

    private static PermissionsUtils2 instance;
    private IPermissionsResult permissionsResult;
    private int requestCode;

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }

    public static PermissionsUtils2 getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils2();
        }
        return instance;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult, int requestCode) {
        // Each call overwrites these fields, so a second check started before the first result
        // arrives takes over its callback and request code.
        this.permissionsResult = permissionsResult;
        this.requestCode = requestCode;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // Permissions already granted call back at once, without a dialog.
            permissionsResult.passPermissons();
        } else {
            ActivityCompat.requestPermissions(context, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * 在 Activity.onRequestPermissionsResult 中调用
     */
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // A code other than the stored one, or no check made yet, leaves the callback uncalled.
        if (requestCode != this.requestCode || permissionsResult == null) {
            return;
        }
        // 空结果表示申请被中断，按未授予处理
        if (grantResults.length == 0) {
            permissionsResult.forbitPermissons();
            return;
        }
        // One refused permission is enough to report denial.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsResult.forbitPermissons();
                return;
            }
        }
        permissionsResult.passPermissons();
    }
}
