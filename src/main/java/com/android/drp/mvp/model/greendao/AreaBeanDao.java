/*
 * Maps AreaBean objects to the SQLite table AREA_BEAN through greenDAO's AbstractDao, using the
 * Long id as key. createTable and dropTable run the DDL. The two bindValues overloads write the
 * nine fields into statement parameters 1 to 9. readKey and both readEntity methods read the same
 * fields back from cursor positions offset+0 to offset+8. The Properties ordinals 0 to 8 follow
 * the same order, so the table definition, binding, reading and Properties must change together.
 * After an insert, updateKeyAfterInsert writes the generated row id into the entity, and getKey
 * and hasKey then see it.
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
 * The key type Long matches AreaBean.id and the "_id" INTEGER PRIMARY KEY column.
 */
public class AreaBeanDao extends AbstractDao<AreaBean, Long> {
    public static final String TABLENAME = "AREA_BEAN";
    public AreaBeanDao(DaoConfig config) {
        super(config);
    }
    /**
     * DaoSession builds this DAO with this two-argument form, passing itself as the owning
     * session.
     */
    public AreaBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FCODE is declared UNIQUE, so inserting a second row with the same non-null fcode
        // violates the constraint. Column order here matches parameter indices 1 to 9 in
        // bindValues and cursor offsets 0 to 8 in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"AREA_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," // 0: id
                + "\"FCODE\" TEXT UNIQUE ," // 1: fcode
                + "\"FDESC\" TEXT," // 2: fdesc
                + "\"FQUN1\" TEXT," // 3: fqun1
                + "\"FQUN2\" TEXT," // 4: fqun2
                + "\"FZIP\" TEXT," // 5: fzip
                + "\"FLOCAL\" TEXT," // 6: flocal
                + "\"FPCODE\" TEXT," // 7: fpcode
                + "\"LEVEL\" TEXT);"); // 8: level
    }
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of raising
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AreaBean entity) {
        // Statements are reused across entities, and null fields below are skipped rather than
        // bound. Without clearing, a skipped slot would keep the previous entity's value. For
        // example, if entity A had fzip "x" and entity B has null fzip, B would be written with
        // "x". After clearBindings, a skipped slot is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound and so becomes NULL, which lets the AUTOINCREMENT column
        // assign a new key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each parameter index is the field's Properties ordinal plus one, because SQL parameters
        // start at 1. For example, fcode has ordinal 1 and uses parameter 2.
        String fcode = entity.getFcode();
        if (fcode != null) {
            stmt.bindString(2, fcode);
        }

        String fdesc = entity.getFdesc();
        if (fdesc != null) {
            stmt.bindString(3, fdesc);
        }

        String fqun1 = entity.getFqun1();
        if (fqun1 != null) {
            stmt.bindString(4, fqun1);
        }

        String fqun2 = entity.getFqun2();
        if (fqun2 != null) {
            stmt.bindString(5, fqun2);
        }

        String fzip = entity.getFzip();
        if (fzip != null) {
            stmt.bindString(6, fzip);
        }

        String flocal = entity.getFlocal();
        if (flocal != null) {
            stmt.bindString(7, flocal);
        }

        String fpcode = entity.getFpcode();
        if (fpcode != null) {
            stmt.bindString(8, fpcode);
        }

        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(9, level);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AreaBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fcode = entity.getFcode();
        if (fcode != null) {
            stmt.bindString(2, fcode);
        }

        String fdesc = entity.getFdesc();
        if (fdesc != null) {
            stmt.bindString(3, fdesc);
        }

        String fqun1 = entity.getFqun1();
        if (fqun1 != null) {
            stmt.bindString(4, fqun1);
        }

        String fqun2 = entity.getFqun2();
        if (fqun2 != null) {
            stmt.bindString(5, fqun2);
        }

        String fzip = entity.getFzip();
        if (fzip != null) {
            stmt.bindString(6, fzip);
        }

        String flocal = entity.getFlocal();
        if (flocal != null) {
            stmt.bindString(7, flocal);
        }

        String fpcode = entity.getFpcode();
        if (fpcode != null) {
            stmt.bindString(8, fpcode);
        }

        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(9, level);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL. Otherwise it returns the value at the first
        // position of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AreaBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 0, fcode is
        // read from position 1 and level from position 8. Each NULL column becomes a null field
        // instead of a default value such as 0 or an empty string.
        AreaBean entity = new AreaBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fcode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fdesc
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fqun1
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fqun2
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fzip
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // flocal
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fpcode
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // level
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AreaBean entity, int offset) {
        // Refreshes an existing instance in place from the same column positions, instead of
        // allocating a new AreaBean.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFdesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFqun1(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFqun2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFzip(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFlocal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFpcode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLevel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(AreaBean entity, long rowId) {
        // Stores the rowId returned by the insert into the entity, so that hasKey and getKey
        // report the new key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AreaBean entity) {
        // Accepts a null entity and returns null for it. For a non-null entity, it returns the id,
        // which is null until an insert assigns one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AreaBean entity) {
        // True once an id is present, for example after updateKeyAfterInsert has run.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks AreaBean entities as updatable through this DAO.
        return true;
    }

    /** Properties of entity AreaBean.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 equal the cursor offsets used in readEntity. Only Id is flagged as the
         * primary key, and it maps to the "_id" column rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fcode = new Property(1, String.class, "fcode", false, "FCODE");
        public final static Property Fdesc = new Property(2, String.class, "fdesc", false, "FDESC");
        public final static Property Fqun1 = new Property(3, String.class, "fqun1", false, "FQUN1");
        public final static Property Fqun2 = new Property(4, String.class, "fqun2", false, "FQUN2");
        public final static Property Fzip = new Property(5, String.class, "fzip", false, "FZIP");
        public final static Property Flocal = new Property(6, String.class, "flocal", false, "FLOCAL");
        public final static Property Fpcode = new Property(7, String.class, "fpcode", false, "FPCODE");
        public final static Property Level = new Property(8, String.class, "level", false, "LEVEL");
    }

}
