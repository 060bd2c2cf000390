/*
 * Moves MessageBean objects to and from the MESSAGE_BEAN SQLite table for greenDAO's AbstractDao,
 * which calls these overrides when it inserts, loads and updates. Writing binds each non-null
 * field into a reused statement. Reading rebuilds or refills a MessageBean from a cursor row, and
 * an insert's rowid is copied back as the key. Every method uses the same nine-column order: field
 * n is bind index n+1, cursor column offset+n and Properties ordinal n. For example, dateTime at n
 * = 8 binds at index 9 and, with offset 0, is read from column 8.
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
 * Maps MessageBean to the MESSAGE_BEAN table, keyed by the Long _id column.
 */
public class MessageBeanDao extends AbstractDao<MessageBean, Long> {
    public static final String TABLENAME = "MESSAGE_BEAN";
    public MessageBeanDao(DaoConfig config) {
        super(config);
    }
    public MessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries a constraint. Every other column may be NULL, and MSG_ID is not UNIQUE,
        // so the table accepts several rows with one msgId, for instance one under each USER_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"SESSION_ID\" TEXT," + // 2: sessionId
                "\"MSG_ID\" TEXT," + // 3: msgId (one copy per account: sender and receiver on one device share it)
                "\"SENDER\" TEXT," + // 4: sender
                "\"MSG_TYPE\" INTEGER," + // 5: msgType
                "\"CONTENT\" TEXT," + // 6: content
                "\"FILE_PATH\" TEXT," + // 7: filePath
                "\"DATE_TIME\" INTEGER);"); // 8: dateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error; with it true, the
        // call succeeds either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageBean entity) {
        // Bindings persist on a statement until cleared, and one compiled statement is bound for
        // message after message; this keeps a skipped null field from carrying over the previous
        // message's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An unbound parameter 1 stays NULL, so SQLite assigns the next AUTOINCREMENT id to a
            // new message.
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

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(4, msgId);
        }

        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(5, sender);
        }

        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            // msgType is an Integer and bindLong takes a long, so the value is widened and stored
            // unchanged in the INTEGER column.
            stmt.bindLong(6, msgType);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(8, filePath);
        }

        Long dateTime = entity.getDateTime();
        if (dateTime != null) {
            // dateTime is bound as a 64-bit integer, so millisecond values are stored without
            // loss.
            stmt.bindLong(9, dateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageBean entity) {
        // Mirrors the DatabaseStatement overload exactly; changing an index in one without the
        // other makes the two statement paths write different columns.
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

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(4, msgId);
        }

        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(5, sender);
        }

        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(6, msgType);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(8, filePath);
        }

        Long dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindLong(9, dateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0; for a query that selects only this table, offset is 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments are in the order id, userId, sessionId, msgId, sender, msgType,
        // content, filePath, dateTime, which matches cursor columns offset through offset+8; the
        // isNull checks keep NULL columns as null in the boxed fields.
        MessageBean entity = new MessageBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sender
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // msgType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // filePath
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // dateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageBean entity, int offset) {
        // Refreshes an existing instance in place: all nine fields are replaced, and a NULL column
        // sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getInt here matches the Integer field that bindLong widened on the way in.
        entity.setMsgType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFilePath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageBean entity, long rowId) {
        // The new row's rowid becomes the id, so a later update through this DAO targets the same
        // _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageBean entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageBean entity) {
        // True once the entity has an id, set by the caller or after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO update rows in place from entities.
        return true;
    }

    /** Properties of entity MessageBean.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 are the column positions shared with createTable, bindValues and
         * readEntity; only Id has the primary-key flag set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        public final static Property MsgId = new Property(3, String.class, "msgId", false, "MSG_ID");
        public final static Property Sender = new Property(4, String.class, "sender", false, "SENDER");
        /**
         * Integer.class matches the boxed field and the INTEGER column.
         */
        public final static Property MsgType = new Property(5, Integer.class, "msgType", false, "MSG_TYPE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property FilePath = new Property(7, String.class, "filePath", false, "FILE_PATH");
        /**
         * DATE_TIME holds the Long millisecond value, so queries on this property compare numbers,
         * not text.
         */
        public final static Property DateTime = new Property(8, Long.class, "dateTime", false, "DATE_TIME");
    }

}
