/*
 * Moves SystemNoticeBean objects to and from the SYSTEM_NOTICE_BEAN SQLite table for greenDAO's
 * AbstractDao. Entities are bound into statements on write, rebuilt or refilled from cursor rows
 * on read, and given their rowid as key after an insert. All of this shares one eight-column order
 * in which field n is bind index n+1, cursor column offset+n and Properties ordinal n. Unlike the
 * other DAOs here, MSG_ID is UNIQUE, and the two int fields map to NOT NULL columns that are
 * always bound and read without null checks.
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
 * Maps SystemNoticeBean to the SYSTEM_NOTICE_BEAN table, keyed by the Long _id column.
 */
public class SystemNoticeBeanDao extends AbstractDao<SystemNoticeBean, Long> {
    public static final String TABLENAME = "SYSTEM_NOTICE_BEAN";
    public SystemNoticeBeanDao(DaoConfig config) {
        super(config);
    }
    public SystemNoticeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // For example, take a stored row with some msgId and UNREAD_COUNT 3. An INSERT OR REPLACE
        // of a bean with the same msgId, a null id and unreadCount 4 deletes that row and leaves
        // one row with count 4 under a new, larger _id. A plain INSERT of the same bean fails with
        // a constraint error instead.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_NOTICE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"MSG_ID\" TEXT UNIQUE ," + // 2: msgId
                "\"MSG_TYPE\" TEXT," + // 3: msgType
                "\"MSG_NAME\" TEXT," + // 4: msgName
                "\"MSG_CONTENT\" TEXT," + // 5: msgContent
                "\"IMG\" INTEGER NOT NULL ," + // 6: img
                "\"UNREAD_COUNT\" INTEGER NOT NULL );"); // 7: unreadCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_NOTICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemNoticeBean entity) {
        // The nullable string fields are bound only when non-null, so clearing first makes a
        // skipped field NULL rather than the previous notice's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When left unbound, _id stays NULL and SQLite assigns one.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            // A null msgId is stored as NULL, which the UNIQUE constraint does not match against
            // other NULLs, so such rows never replace each other.
            stmt.bindString(3, msgId);
        }

        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(4, msgType);
        }

        String msgName = entity.getMsgName();
        if (msgName != null) {
            stmt.bindString(5, msgName);
        }

        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(6, msgContent);
        }

        // img and unreadCount are primitives that are always bound, so the NOT NULL constraint is
        // always met; a bean that never set them writes 0.
        stmt.bindLong(7, entity.getImg());

        stmt.bindLong(8, entity.getUnreadCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemNoticeBean entity) {
        // Same bindings as the DatabaseStatement overload; keep the indexes identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(3, msgId);
        }

        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(4, msgType);
        }

        String msgName = entity.getMsgName();
        if (msgName != null) {
            stmt.bindString(5, msgName);
        }

        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(6, msgContent);
        }

        stmt.bindLong(7, entity.getImg());

        stmt.bindLong(8, entity.getUnreadCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset+0; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SystemNoticeBean readEntity(Cursor cursor, int offset) {
        // The last two arguments skip isNull because IMG and UNREAD_COUNT are NOT NULL, so rows in
        // this table always hold values there.
        SystemNoticeBean entity = new SystemNoticeBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // msgName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // msgContent
                cursor.getInt(offset + 6), // img
                cursor.getInt(offset + 7) // unreadCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SystemNoticeBean entity, int offset) {
        // Overwrites all eight fields of the existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No null check is made because the NOT NULL columns always hold an integer.
        entity.setImg(cursor.getInt(offset + 6));
        entity.setUnreadCount(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(SystemNoticeBean entity, long rowId) {
        // The assigned rowid becomes the id, so after a replace the entity carries the new row's
        // id, not the deleted row's.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemNoticeBean entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemNoticeBean entity) {
        // True once an id is set by the caller or after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates from entities.
        return true;
    }

    /** Properties of entity SystemNoticeBean.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 follow the createTable column order and the bind indexes minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property MsgId = new Property(2, String.class, "msgId", false, "MSG_ID");
        public final static Property MsgType = new Property(3, String.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgName = new Property(4, String.class, "msgName", false, "MSG_NAME");
        public final static Property MsgContent = new Property(5, String.class, "msgContent", false, "MSG_CONTENT");
        /**
         * int.class marks a primitive property, matching the NOT NULL IMG column.
         */
        public final static Property Img = new Property(6, int.class, "img", false, "IMG");
        public final static Property UnreadCount = new Property(7, int.class, "unreadCount", false, "UNREAD_COUNT");
    }

}
