package com.android.drp.storage;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.drp.ui.ApplicationController;

/**
 * Base of the older screens' local stores: one database on the device holding the monitoring
 * records kept for offline use (t_rec_bp blood pressure, t_rec_glu blood sugar).
 */
public abstract class AbstractSQLManager {
    private static SQLiteOpenHelper helper;

    protected SQLiteDatabase sqliteDB() {
        synchronized (AbstractSQLManager.class) {
            if (helper == null) {
                helper = new SQLiteOpenHelper(ApplicationController.getInstance(), "drp_records.db", null, 1) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        db.execSQL("CREATE TABLE t_rec_bp (id INTEGER PRIMARY KEY AUTOINCREMENT, fszy TEXT, fssy TEXT, fxl TEXT, fdate TEXT)");
                        db.execSQL("CREATE TABLE t_rec_glu (id INTEGER PRIMARY KEY AUTOINCREMENT, ftype TEXT, fvalue TEXT, fdate TEXT)");
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                };
            }
            return helper.getWritableDatabase();
        }
    }
}
