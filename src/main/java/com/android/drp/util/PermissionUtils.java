/*
 * Requests runtime permissions under one fixed request code and calls back once all are granted.
 * After a dialog, the callback only arrives if the result method is called from the activity's
 * onRequestPermissionsResult. Denial produces no callback at all, so the caller hears nothing when
 * any permission is refused.
 */
package com.android.drp.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionUtils {

    public static final int CODE_MULTI_PERMISSION = 1000;

    /** SDK 所需的存储权限 */
    public static final String[] requestPermissionsStorage = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * 一次申请多个权限；都已授予时直接回调
     */
    public static void requestMultiPermissionsCommon(Activity activity, String[] permissions, PermissionGrant grant) {
        List<String> denied = getDenied(activity, permissions);
        if (denied.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            // Only the permissions still missing are requested, so the dialog lists just those.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), CODE_MULTI_PERMISSION);
        }
    }

    /**
     * 在 Activity.onRequestPermissionsResult 中调用；全部授予时回调
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionGrant grant) {
        // Results for another request code are ignored, and an empty result, which an interrupted
        // request gives, calls nothing.
        if (requestCode != CODE_MULTI_PERMISSION || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        grant.onPermissionGranted(requestCode);
    }

    /** 是否有悬浮窗权限 */
    public static boolean checkFloatPermission(Context context) {
        // The prompt dialog's overlay window type needs this permission when the dialog is shown
        // from a non-Activity context.
        return Settings.canDrawOverlays(context);
    }

    private static List<String> getDenied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
