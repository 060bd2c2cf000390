/*
 * Reads and writes ContactBean rows in the CONTACT_BEAN table through greenDAO's AbstractDao.
 * DaoMaster calls the static createTable and dropTable when the schema is built or torn down,
 * while the instance methods serve AbstractDao's inserts, queries and key lookups. Writing goes
 * through bindValues, which places each field at a fixed 1-based parameter index. Reading goes
 * through readEntity, which takes the same fields from 0-based cursor columns shifted by an
 * offset. The CREATE TABLE column order, the bind indexes, the cursor positions and the Properties
 * ordinals must all agree, so adding or moving a column means changing all four together.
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
 * Maps ContactBean to the CONTACT_BEAN table, keyed by the Long _id column. Column order follows
 * the full ContactBean constructor; name and letter have no column.
 */
public class ContactBeanDao extends AbstractDao<ContactBean, Long> {
    /**
     * DaoConfig reads this constant by reflection to build its statements, so it must match the
     * table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CONTACT_BEAN";
    /**
     * The one-argument form makes a DAO with no session; the two-argument form ties it to the
     * given DaoSession.
     */
    public ContactBeanDao(DaoConfig config) {
        super(config);
    }
    public ContactBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table. With false, an
        // existing table makes execSQL throw, which OpenHelper accepts because onCreate runs only
        // for a freshly made database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a null id gets a new rowid,
        // and a deleted rowid is never handed out again. Every other column is nullable TEXT,
        // PRICE and BUY_NUM included, except PHOTO_ID, which is NOT NULL to match the entity's
        // primitive long.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTACT_ID\" TEXT," + // 1: contact_id
                "\"FACCOUNT\" TEXT," + // 2: faccount
                "\"USER_NAME\" TEXT," + // 3: user_name
                "\"NOTE_NAME\" TEXT," + // 4: note_name
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"REMARK\" TEXT," + // 6: remark
                "\"TYPE\" TEXT," + // 7: type
                "\"TYPE_P\" TEXT," + // 8: type_p
                "\"FSTATE\" TEXT," + // 9: fstate
                "\"TYPE_D\" TEXT," + // 10: type_d
                "\"FMUTUAL\" TEXT," + // 11: fmutual
                "\"IS_DUTY\" TEXT," + // 12: is_duty
                "\"F_SIGN_COMBO\" TEXT," + // 13: f_sign_combo
                "\"TITLE\" TEXT," + // 14: title
                "\"OFFICE\" TEXT," + // 15: office
                "\"BRIEF\" TEXT," + // 16: brief
                "\"PRICE\" TEXT," + // 17: price
                "\"BUY_NUM\" TEXT," + // 18: buy_num
                "\"SUPERIOR_ID\" TEXT," + // 19: superiorId
                "\"USER_ID\" TEXT," + // 20: userId
                "\"PHOTO_ID\" INTEGER NOT NULL );"); // 21: photoId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing ifExists true lets DevOpenHelper drop a table that was never created without an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactBean entity) {
        // clearBindings resets every parameter left from the previous entity. A prepared statement
        // can be reused across entities, so without this a null field here would keep the last
        // entity's value instead of writing NULL.
        stmt.clearBindings();

        // A null id is left unbound, so SQLite writes NULL into _id and assigns the next rowid. A
        // set id is written as is, so inserting an id already in the table fails on the primary
        // key unless the statement is INSERT OR REPLACE.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each nullable String follows the same pattern: it is bound at its table position plus
        // one when present and left as NULL otherwise. For example, contact_id is column 1 in the
        // table and parameter 2 here.
        String contact_id = entity.getContact_id();
        if (contact_id != null) {
            stmt.bindString(2, contact_id);
        }

        String faccount = entity.getFaccount();
        if (faccount != null) {
            stmt.bindString(3, faccount);
        }

        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(4, user_name);
        }

        String note_name = entity.getNote_name();
        if (note_name != null) {
            stmt.bindString(5, note_name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }

        String type_p = entity.getType_p();
        if (type_p != null) {
            stmt.bindString(9, type_p);
        }

        String fstate = entity.getFstate();
        if (fstate != null) {
            stmt.bindString(10, fstate);
        }

        String type_d = entity.getType_d();
        if (type_d != null) {
            stmt.bindString(11, type_d);
        }

        String fmutual = entity.getFmutual();
        if (fmutual != null) {
            stmt.bindString(12, fmutual);
        }

        String is_duty = entity.getIs_duty();
        if (is_duty != null) {
            stmt.bindString(13, is_duty);
        }

        String f_sign_combo = entity.getF_sign_combo();
        if (f_sign_combo != null) {
            stmt.bindString(14, f_sign_combo);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }

        String office = entity.getOffice();
        if (office != null) {
            stmt.bindString(16, office);
        }

        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(17, brief);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(18, price);
        }

        String buy_num = entity.getBuy_num();
        if (buy_num != null) {
            stmt.bindString(19, buy_num);
        }

        String superiorId = entity.getSuperiorId();
        if (superiorId != null) {
            stmt.bindString(20, superiorId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(21, userId);
        }

        // photoId cannot be null, so it is always bound, which keeps the NOT NULL column
        // satisfied.
        stmt.bindLong(22, entity.getPhotoId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactBean entity) {
        // Does the same binding as the DatabaseStatement overload, but on Android's raw
        // SQLiteStatement. The two must stay identical, or stored rows would differ depending on
        // which statement type AbstractDao passes in.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String contact_id = entity.getContact_id();
        if (contact_id != null) {
            stmt.bindString(2, contact_id);
        }

        String faccount = entity.getFaccount();
        if (faccount != null) {
            stmt.bindString(3, faccount);
        }

        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(4, user_name);
        }

        String note_name = entity.getNote_name();
        if (note_name != null) {
            stmt.bindString(5, note_name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }

        String type_p = entity.getType_p();
        if (type_p != null) {
            stmt.bindString(9, type_p);
        }

        String fstate = entity.getFstate();
        if (fstate != null) {
            stmt.bindString(10, fstate);
        }

        String type_d = entity.getType_d();
        if (type_d != null) {
            stmt.bindString(11, type_d);
        }

        String fmutual = entity.getFmutual();
        if (fmutual != null) {
            stmt.bindString(12, fmutual);
        }

        String is_duty = entity.getIs_duty();
        if (is_duty != null) {
            stmt.bindString(13, is_duty);
        }

        String f_sign_combo = entity.getF_sign_combo();
        if (f_sign_combo != null) {
            stmt.bindString(14, f_sign_combo);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }

        String office = entity.getOffice();
        if (office != null) {
            stmt.bindString(16, office);
        }

        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(17, brief);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(18, price);
        }

        String buy_num = entity.getBuy_num();
        if (buy_num != null) {
            stmt.bindString(19, buy_num);
        }

        String superiorId = entity.getSuperiorId();
        if (superiorId != null) {
            stmt.bindString(20, superiorId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(21, userId);
        }

        stmt.bindLong(22, entity.getPhotoId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL _id yields null. AbstractDao reads the key
        // first to look the entity up in its identity scope before building a new one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContactBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's _id: 0 for a plain query, larger when these
        // columns follow another table's in a join. Each field sits at offset plus its table
        // position, so with offset 5, photoId is read from index 26.
        ContactBean entity = new ContactBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contact_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // faccount
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // note_name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type_p
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fstate
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type_d
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fmutual
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // is_duty
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // f_sign_combo
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // title
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // office
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // brief
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // price
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // buy_num
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // superiorId
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // userId
                cursor.getLong(offset + 21) // photoId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactBean entity, int offset) {
        // Refills an existing object in place, field by field, with the same column mapping as the
        // constructor form. Every field is overwritten, so a NULL column turns a value the object
        // already held into null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContact_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFaccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNote_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType_p(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFstate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType_d(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFmutual(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIs_duty(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setF_sign_combo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTitle(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOffice(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBrief(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPrice(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBuy_num(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSuperiorId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUserId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // PHOTO_ID is read without a null check because the column is NOT NULL.
        entity.setPhotoId(cursor.getLong(offset + 21));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContactBean entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so a later update or delete of the
        // same object finds its row. AbstractDao uses the returned value as the key afterwards,
        // for example in the identity scope.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactBean entity) {
        // Returns null for a null entity instead of throwing, and also for an entity not yet
        // inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactBean entity) {
        // Unlike getKey, this dereferences entity directly, so it expects a non-null argument.
        // False means the entity has no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells AbstractDao that a ContactBean can be changed in place, which the
        // three-argument readEntity needs to refresh an object already loaded.
        return true;
    }

    /** Properties of entity ContactBean.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinals equal the cursor positions read in readEntity, and QueryBuilder
         * conditions are written into SQL using the column names given here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Contact_id = new Property(1, String.class, "contact_id", false, "CONTACT_ID");
        public final static Property Faccount = new Property(2, String.class, "faccount", false, "FACCOUNT");
        public final static Property User_name = new Property(3, String.class, "user_name", false, "USER_NAME");
        public final static Property Note_name = new Property(4, String.class, "note_name", false, "NOTE_NAME");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Type_p = new Property(8, String.class, "type_p", false, "TYPE_P");
        public final static Property Fstate = new Property(9, String.class, "fstate", false, "FSTATE");
        public final static Property Type_d = new Property(10, String.class, "type_d", false, "TYPE_D");
        public final static Property Fmutual = new Property(11, String.class, "fmutual", false, "FMUTUAL");
        public final static Property Is_duty = new Property(12, String.class, "is_duty", false, "IS_DUTY");
        public final static Property F_sign_combo = new Property(13, String.class, "f_sign_combo", false, "F_SIGN_COMBO");
        public final static Property Title = new Property(14, String.class, "title", false, "TITLE");
        public final static Property Office = new Property(15, String.class, "office", false, "OFFICE");
        public final static Property Brief = new Property(16, String.class, "brief", false, "BRIEF");
        public final static Property Price = new Property(17, String.class, "price", false, "PRICE");
        public final static Property Buy_num = new Property(18, String.class, "buy_num", false, "BUY_NUM");
        public final static Property SuperiorId = new Property(19, String.class, "superiorId", false, "SUPERIOR_ID");
        public final static Property UserId = new Property(20, String.class, "userId", false, "USER_ID");
        /**
         * PhotoId uses long.class rather than Long.class, matching the primitive getter and the
         * NOT NULL column.
         */
        public final static Property PhotoId = new Property(21, long.class, "photoId", false, "PHOTO_ID");
    }

}
