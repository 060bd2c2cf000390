/*
 * Persists SynchronousDataBean records, each an interface name paired with a text timestamp, in
 * the SYNCHRONOUS_DATA_BEAN table for greenDAO's AbstractDao. Entities are bound into statements
 * on write, rebuilt or refilled from cursor rows on read, and given their rowid after an insert.
 * All of this uses one column order in which field n is bind index n+1 and cursor column offset+n.
 * The UNIQUE INTERFACE_NAME column allows at most one row per non-null interface name.
 */
package com.android.drp.mvp.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SynchronousDataBean to the SYNCHRONOUS_DATA_BEAN table, keyed by the Long _id column.
 */
public class SynchronousDataBeanDao extends AbstractDao<SynchronousDataBean, Long> {
    public static final String TABLENAME = "SYNCHRONOUS_DATA_BEAN";
    public SynchronousDataBeanDao(DaoConfig config) {
        super(config);
    }
    public SynchronousDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise an existing table makes
        // the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because INTERFACE_NAME is UNIQUE, a plain insert of a name already stored fails with a
        // constraint error. INSERT OR REPLACE instead deletes the old row and inserts a new one;
        // for example, a name stored under _id 3, replaced with a null id, ends up in one row with
        // a larger _id. Rows whose name is NULL never conflict.
        db.execSQL("CREATE TABLE " + constraint + "\"SYNCHRONOUS_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INTERFACE_NAME\" TEXT UNIQUE ," + // 1: interfaceName
                "\"UPDATE_TIME\" TEXT);"); // 2: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table turns into an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYNCHRONOUS_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SynchronousDataBean entity) {
        // Clearing stops a null interfaceName or updateTime from reusing the previous entity's
        // binding on the shared statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String interfaceName = entity.getInterfaceName();
        if (interfaceName != null) {
            stmt.bindString(2, interfaceName);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // updateTime is bound as text and stored as given, so ordering or comparing on it
            // compares strings.
            stmt.bindString(3, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SynchronousDataBean entity) {
        // Twin of the DatabaseStatement overload, with identical indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String interfaceName = entity.getInterfaceName();
        if (interfaceName != null) {
            stmt.bindString(2, interfaceName);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(3, updateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this table's first column; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SynchronousDataBean readEntity(Cursor cursor, int offset) {
        // Arguments are in column order id, interfaceName, updateTime, and NULL columns stay null.
        SynchronousDataBean entity = new SynchronousDataBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // interfaceName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SynchronousDataBean entity, int offset) {
        // Replaces all three fields, so no stale values remain in the instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInterfaceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SynchronousDataBean entity, long rowId) {
        // Stores SQLite's rowid so the entity now has a key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SynchronousDataBean entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SynchronousDataBean entity) {
        // False for an entity that was built without an id and has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows in-place updates from entities.
        return true;
    }

    /** Properties of entity SynchronousDataBean.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must keep matching the createTable column order and the bind indexes
         * minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InterfaceName = new Property(1, String.class, "interfaceName", false, "INTERFACE_NAME");
        public final static Property UpdateTime = new Property(2, String.class, "updateTime", false, "UPDATE_TIME");
    }

}
