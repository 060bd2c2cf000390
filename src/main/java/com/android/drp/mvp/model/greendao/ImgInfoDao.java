/*
 * Translates between ImgInfo objects and rows of the IMG_INFO SQLite table for greenDAO's
 * AbstractDao, which calls these overrides. On write, each non-null field is bound into a
 * statement. On read, a cursor row becomes a new or refilled ImgInfo. After an insert, the
 * generated rowid is copied into the entity as its key. Everything rests on one column order:
 * table position n is bind index n+1, cursor column offset+n and Properties ordinal n, so a column
 * added or moved must change in every method together.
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
 * Maps ImgInfo to the IMG_INFO table, keyed by the Long _id column.
 */
public class ImgInfoDao extends AbstractDao<ImgInfo, Long> {
    public static final String TABLENAME = "IMG_INFO";
    public ImgInfoDao(DaoConfig config) {
        super(config);
    }
    public ImgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Inserting a NULL _id lets SQLite pick the key, and AUTOINCREMENT stops ids of deleted
        // rows from being handed out again; MSG_ID has no UNIQUE constraint, so several rows may
        // share one msgId.
        db.execSQL("CREATE TABLE " + constraint + "\"IMG_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"THUMB_IMG_PATH\" TEXT," + // 2: thumbImgPath
                "\"BIG_IMG_PATH\" TEXT);"); // 3: bigImgPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImgInfo entity) {
        // A bound value stays on a statement until it is cleared, and one compiled statement can
        // serve many entities; without this, a null field would inherit the previous entity's
        // value instead of being NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving parameter 1 unbound keeps it NULL, so a new entity gets its _id from SQLite; a
        // set id, say 7, is written as _id 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }

        String thumbImgPath = entity.getThumbImgPath();
        if (thumbImgPath != null) {
            stmt.bindString(3, thumbImgPath);
        }

        String bigImgPath = entity.getBigImgPath();
        if (bigImgPath != null) {
            stmt.bindString(4, bigImgPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImgInfo entity) {
        // Binds exactly like the DatabaseStatement overload above; the two must keep identical
        // indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }

        String thumbImgPath = entity.getThumbImgPath();
        if (thumbImgPath != null) {
            stmt.bindString(3, thumbImgPath);
        }

        String bigImgPath = entity.getBigImgPath();
        if (bigImgPath != null) {
            stmt.bindString(4, bigImgPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a query on this table
        // alone; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImgInfo readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null in the new object.
        ImgInfo entity = new ImgInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumbImgPath
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // bigImgPath
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImgInfo entity, int offset) {
        // Every field is overwritten, NULL columns included, so the instance keeps nothing from
        // its earlier state.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumbImgPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBigImgPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ImgInfo entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it makes getKey and hasKey report the
        // entity as keyed afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImgInfo entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImgInfo entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO update existing rows in place from entities.
        return true;
    }

    /** Properties of entity ImgInfo.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are the ordinal (column position shared with bindValues and readEntity), the
         * Java type, the field name, the primary-key flag and the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property ThumbImgPath = new Property(2, String.class, "thumbImgPath", false, "THUMB_IMG_PATH");
        public final static Property BigImgPath = new Property(3, String.class, "bigImgPath", false, "BIG_IMG_PATH");
    }

}
