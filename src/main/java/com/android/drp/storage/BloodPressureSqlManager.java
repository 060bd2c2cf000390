/*
 * Stores blood pressure readings in the t_rec_bp table through the database handle from
 * AbstractSQLManager, with static methods that all share one lazily created instance. Readings
 * arrive as four strings or as a list of XyBean objects. They are read back as XyBean objects, and
 * one statement wipes them all.
 */
package com.android.drp.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.android.drp.bean.XyBean;
import com.android.drp.util.RegexUtils;
import com.android.drp.sdk.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureSqlManager extends AbstractSQLManager {

    /**
     * Created on first call to getInstance; every static method reaches the database through it.
     */
    private static BloodPressureSqlManager sInstance;

    private static BloodPressureSqlManager getInstance() {
        if (sInstance == null) {
            sInstance = new BloodPressureSqlManager();
        }
        return sInstance;
    }

    /**
     * Returns the row ID from SQLiteDatabase.insert, or -1 if the insert fails; no emptiness or
     * digit checks are applied here.
     */
    public static long insertBloodPressure(String fszy, String fssy, String fxl, String date) {
        ContentValues values = new ContentValues();
        values.put("fszy", fszy);
        values.put("fssy", fssy);
        values.put("fxl", fxl);
        values.put("fdate", date);
        return getInstance().sqliteDB().insert("t_rec_bp", null, values);
    }

    /**
     * Each accepted bean becomes its own row. fdate is not part of the skip test, so a bean is
     * stored whatever its date holds.
     */
    public static void insertBloodPressure(List<XyBean> xybeans) {
        for (XyBean xybean : xybeans) {

            // 跳过空值或非数字的记录
            if (StringUtils.isEmpty(xybean.getFssy()) || StringUtils.isEmpty(xybean.getFszy())
                    || StringUtils.isEmpty(xybean.getFxl())
                    || !RegexUtils.checkDigit(xybean.getFssy())
                    || !RegexUtils.checkDigit(xybean.getFszy())
                    || !RegexUtils.checkDigit(xybean.getFxl())) {
                continue;
            }

            ContentValues values = new ContentValues();
            values.put("fszy", xybean.getFszy());
            values.put("fssy", xybean.getFssy());
            values.put("fxl", xybean.getFxl());
            values.put("fdate", xybean.getFdate());
            getInstance().sqliteDB().insert("t_rec_bp", null, values);
        }

    }

    public static List<XyBean> queryBloodPressure() {
        Cursor cursor = null;
        try {
            // Selection, grouping, ordering and limit are all null, so every row is returned in no
            // set order; the indexes 0 to 3 below follow this projection.
            cursor = getInstance().sqliteDB().query("t_rec_bp",
                    new String[]{"fszy", "fssy", "fxl", "fdate"}, null, null, null, null, null, null);
            List<XyBean> xybeans = new ArrayList<XyBean>();
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    XyBean xybn = new XyBean();
                    xybn.setFszy(cursor.getString(0));
                    xybn.setFssy(cursor.getString(1));
                    xybn.setFxl(cursor.getString(2));
                    xybn.setFdate(cursor.getString(3));
                    xybeans.add(xybn);
                }
                cursor.close();
            }
            return xybeans;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // Reached only when the query throws: callers get null here, but an empty list when the
        // table has no rows.
        return null;
    }

    /**
     * Removes every reading but keeps the table.
     */
    public static void deleteBloodPressure() {
        String sql = "delete from t_rec_bp";
        getInstance().sqliteDB().execSQL(sql);

    }
}
