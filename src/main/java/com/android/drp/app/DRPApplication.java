package com.android.drp.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.android.drp.mvp.model.greendao.DaoMaster;
import com.android.drp.mvp.model.greendao.DaoSession;
import com.android.drp.ui.ApplicationController;
import com.android.drp.util.LocaleUtils;
import com.clj.fastble.data.BleDevice;

import java.util.Locale;

/**
 * 应用入口：两代界面共用的 Application，保存全局偏好、数据库会话和手环状态
 */
public class DRPApplication extends ApplicationController {

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static DRPApplication instance;
    /** 全局偏好设置 */
    public static Preferences appPreferences;
    /** 当前连接的手环 */
    public static BleDevice myBleDevice;
    /** 头像地址 */
    public static String photoUrl = "";
    /** 手环最近一次上报的数据 */
    public static String receive_ble_data = "";

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        // Set first so that anything run later in onCreate, including super.onCreate, can reach
        // getInstance and appPreferences.
        instance = this;
        appPreferences = new Preferences(getSharedPreferences("drp_preferences", Context.MODE_PRIVATE));
        Locale locale = LocaleUtils.getUserLocale(this);   // the language chosen in the settings, kept over starts
        // When null, the system configuration is left as it is.
        if (locale != null) {
            Configuration config = getResources().getConfiguration();
            config.locale = locale;
            // After this, resource lookups through the application use the chosen locale.
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
        super.onCreate();
    }

    public static DRPApplication getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        // The database is created on the first call and reused afterwards. The greenDAO
        // DevOpenHelper drops and recreates every table when the schema version changes, so stored
        // rows are lost on upgrade.
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "drp.db").getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * 偏好设置的读写
     */
    public static class Preferences {
        private final SharedPreferences sp;

        /**
         * Package-private, so only code in this package creates the wrapper.
         */
        Preferences(SharedPreferences sp) {
            this.sp = sp;
        }

        public void put(String key, String value) {
            // apply updates memory at once and writes to disk in the background, so a read
            // straight after sees the new value.
            sp.edit().putString(key, value).apply();
        }

        public void put(String key, boolean value) {
            sp.edit().putBoolean(key, value).apply();
        }

        public void put(String key, int value) {
            sp.edit().putInt(key, value).apply();
        }

        public void put(String key, long value) {
            sp.edit().putLong(key, value).apply();
        }

        public String getString(String key, String defValue) {
            return sp.getString(key, defValue);
        }

        public boolean getBoolean(String key, boolean defValue) {
            return sp.getBoolean(key, defValue);
        }

        public int getInt(String key, int defValue) {
            return sp.getInt(key, defValue);
        }

        public void clear() {
            // Removes every key in drp_preferences, including the account, id and token that
            // AppManager reads.
            sp.edit().clear().apply();
        }
    }
}
