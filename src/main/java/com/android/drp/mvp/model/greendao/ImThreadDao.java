/*
 * Reads and writes ImThread rows in the IM_THREAD table for greenDAO's AbstractDao. DaoMaster
 * calls the static createTable and dropTable. bindValues writes the six fields after _id at
 * parameter indexes two to seven, and readEntity reads them back from cursor columns offset plus
 * one to six. updateKeyAfterInsert copies the new rowid into the entity. The CREATE TABLE order,
 * bind indexes, cursor offsets and Properties ordinals must all agree.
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
 * Maps ImThread to the IM_THREAD table, keyed by the Long _id column.
 */
public class ImThreadDao extends AbstractDao<ImThread, Long> {
    public static final String TABLENAME = "IM_THREAD";
    public ImThreadDao(DaoConfig config) {
        super(config);
    }
    public ImThreadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is UNIQUE, so the table itself allows two threads with the same USER_ID and
        // SESSION_ID. DATE_TIME is a nullable INTEGER holding the Long time, and UNREAD_COUNT is
        // NOT NULL to match the primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_THREAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"SESSION_ID\" TEXT," + // 2: sessionId
                "\"SESSION_TYPE\" TEXT," + // 3: sessionType
                "\"CONTENT\" TEXT," + // 4: content
                "\"DATE_TIME\" INTEGER," + // 5: dateTime
                "\"UNREAD_COUNT\" INTEGER NOT NULL );"); // 6: unreadCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_THREAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImThread entity) {
        // Clearing leaves no value from the previous entity on a reused statement where this one
        // has null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }

        String sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindString(4, sessionType);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        // A null dateTime stays unbound and is stored as NULL, which is distinct from a time of 0.
        Long dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindLong(6, dateTime);
        }

        // unreadCount is always bound, as an int cannot be null; bindLong widens it to long.
        stmt.bindLong(7, entity.getUnreadCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImThread entity) {
        // Uses the same indexes as the DatabaseStatement overload; the two must be kept alike.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }

        String sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindString(4, sessionType);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        Long dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindLong(6, dateTime);
        }

        stmt.bindLong(7, entity.getUnreadCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImThread readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its table position. With offset 0, dateTime comes from
        // index 5 via getLong, and unreadCount comes from index 6 via getInt with no null check,
        // since that column is NOT NULL.
        ImThread entity = new ImThread( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sessionType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // dateTime
                cursor.getInt(offset + 6) // unreadCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImThread entity, int offset) {
        // Overwrites every field of an existing thread with the same mapping, so a stale in-memory
        // object gets the stored last message and count.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSessionType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUnreadCount(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(ImThread entity, long rowId) {
        // The rowid from the insert becomes the thread's id, so later updates of content or
        // unreadCount reach this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImThread entity) {
        // Gives null both for a null entity and for a thread not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImThread entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao refill an existing ImThread through the three-argument readEntity.
        return true;
    }

    /** Properties of entity ImThread.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 match the cursor positions read in readEntity. QueryBuilder uses the
         * column names given here, for example SESSION_ID when selecting threads by contact.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        public final static Property SessionType = new Property(3, String.class, "sessionType", false, "SESSION_TYPE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property DateTime = new Property(5, Long.class, "dateTime", false, "DATE_TIME");
        /**
         * UnreadCount uses int.class, matching the primitive field and the NOT NULL column.
         */
        public final static Property UnreadCount = new Property(6, int.class, "unreadCount", false, "UNREAD_COUNT");
    }

}
