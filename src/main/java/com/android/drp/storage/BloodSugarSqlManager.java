/*
 * Stores blood sugar readings, each a type, value and date, in the t_rec_glu table, using a lazily
 * created shared instance behind static methods to reach the AbstractSQLManager database handle.
 * Rows are added one at a time or from a list of XtyBean objects, read back as XtyBean objects, or
 * all deleted at once.
 */
package com.android.drp.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.android.drp.bean.XtyBean;
import com.android.drp.sdk.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarSqlManager extends AbstractSQLManager {

    private static BloodSugarSqlManager sInstance;

    private static BloodSugarSqlManager getInstance() {
        if (sInstance == null) {
            sInstance = new BloodSugarSqlManager();
        }
        return sInstance;
    }

    /**
     * Returns the new row ID, or -1 if SQLiteDatabase.insert fails.
     */
    public static long insertBloodSugar(String ftype, String fvalue, String fdate) {
        ContentValues values = new ContentValues();
        values.put("ftype", ftype);
        values.put("fvalue", fvalue);
        values.put("fdate", fdate);
        return getInstance().sqliteDB().insert("t_rec_glu", null, values);
    }

    /**
     * A bean with an empty type, value or date is skipped. No digit check is made on the value, so
     * any non-empty text is stored.
     */
    public static void insertBloodSugar(List<XtyBean> xybeans) {
        for (XtyBean xybean : xybeans) {
            if (StringUtils.isEmpty(xybean.getFtype()) || StringUtils.isEmpty(xybean.getFvalue()) || StringUtils.isEmpty(xybean.getFdate())) {
                continue;
            }

            ContentValues values = new ContentValues();
            values.put("fvalue", xybean.getFvalue());
            values.put("ftype", xybean.getFtype());
            values.put("fdate", xybean.getFdate());
            getInstance().sqliteDB().insert("t_rec_glu", null, values);
        }
    }

    public static List<XtyBean> queryBloodSugar() {
        Cursor cursor = null;
        try {
            cursor = getInstance().sqliteDB().query("t_rec_glu",
                    new String[]{"fvalue", "ftype", "fdate"}, null, null, null, null, null, null);
            List<XtyBean> xybeans = new ArrayList<XtyBean>();
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    XtyBean xybn = new XtyBean();
                    xybn.setFvalue(cursor.getString(0));
                    xybn.setFtype(cursor.getString(1));
                    xybn.setFdate(cursor.getString(2));
                    xybeans.add(xybn);
                }
            }
            return xybeans;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // Reached only when the query throws: callers get null here, but an empty list for an
        // empty table.
        return null;
    }

    /**
     * Clears every row from t_rec_glu.
     */
    public static void deleteBloodSugar() {
        String sql = "delete from t_rec_glu";
        getInstance().sqliteDB().execSQL(sql);
    }
}
