/*
 * Reads and writes the IM settings in one private SharedPreferences file, ecdemo_preferences,
 * opened through the Context held by CCPAppManager.
 */
package com.yuntongxun.ecdemo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yuntongxun.ecdemo.common.CCPAppManager;

import java.io.InvalidClassException;

/**
 * IM 模块的偏好设置读写
 */
public class ECPreferences {

    /**
     * Requires CCPAppManager.setContext first. Android returns the same instance for the same file
     * name on each call.
     */
    public static SharedPreferences getSharedPreferences() {
        return CCPAppManager.getContext().getSharedPreferences("ecdemo_preferences", Context.MODE_PRIVATE);
    }

    /**
     * @param value  String、Boolean、Integer、Long 或 Float
     * @param commit true 立即写入，false 异步写入
     * @throws InvalidClassException value 不是以上类型时
     */
    public static void savePreference(ECPreferenceSettings setting, Object value, boolean commit)
            throws InvalidClassException {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        String key = setting.getId();
        // Dispatches on the boxed runtime type, so an int autoboxed to Integer is stored with
        // putInt. A Double reaches the else branch, and so does null, which throws
        // NullPointerException from getClass().
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Thrown before anything is written, so a value of the wrong type leaves the stored
            // value untouched.
            throw new InvalidClassException("Unexpected preference value type: " + value.getClass());
        }
        if (commit) {
            // commit writes synchronously; apply updates memory at once and writes to disk in the
            // background.
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
