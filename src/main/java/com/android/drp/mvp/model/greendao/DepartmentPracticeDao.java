/*
 * Reads and writes DepartmentPractice rows in the DEPARTMENT_PRACTICE table for greenDAO's
 * AbstractDao. DaoMaster calls the static createTable and dropTable. bindValues writes the five
 * fields after _id at parameter indexes two to six, and readEntity reads them back from cursor
 * columns offset plus one to five. The column order in createTable, the bind indexes, the cursor
 * offsets and the Properties ordinals must all change together.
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
 * Maps DepartmentPractice to the DEPARTMENT_PRACTICE table, keyed by the Long _id column.
 */
public class DepartmentPracticeDao extends AbstractDao<DepartmentPractice, Long> {
    public static final String TABLENAME = "DEPARTMENT_PRACTICE";
    public DepartmentPracticeDao(DaoConfig config) {
        super(config);
    }
    public DepartmentPracticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FCODE is UNIQUE, so a plain insert of a second row with an existing code fails with a
        // constraint error. INSERT OR REPLACE instead deletes the old row and writes the new one,
        // which gets a fresh _id when its id is null. FNUM is a nullable INTEGER because the
        // entity holds it as Integer.
        db.execSQL("CREATE TABLE " + constraint + "\"DEPARTMENT_PRACTICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FCODE\" TEXT UNIQUE ," + // 1: fcode
                "\"FNAME\" TEXT," + // 2: fname
                "\"FPCODE\" TEXT," + // 3: fpcode
                "\"FTYPE\" TEXT," + // 4: ftype
                "\"FNUM\" INTEGER);"); // 5: fnum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true lets dropAllTables run on a database that never had this table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPARTMENT_PRACTICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DepartmentPractice entity) {
        // Clearing first stops a reused statement from keeping a value from the last entity where
        // this one has null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fcode = entity.getFcode();
        if (fcode != null) {
            stmt.bindString(2, fcode);
        }

        String fname = entity.getFname();
        if (fname != null) {
            stmt.bindString(3, fname);
        }

        String fpcode = entity.getFpcode();
        if (fpcode != null) {
            stmt.bindString(4, fpcode);
        }

        String ftype = entity.getFtype();
        if (ftype != null) {
            stmt.bindString(5, ftype);
        }

        // fnum is an Integer widened to long for bindLong. A null leaves parameter 6 unbound, so
        // the row stores NULL rather than 0.
        Integer fnum = entity.getFnum();
        if (fnum != null) {
            stmt.bindLong(6, fnum);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DepartmentPractice entity) {
        // Must match the DatabaseStatement overload index for index, since either may be used to
        // write the same entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fcode = entity.getFcode();
        if (fcode != null) {
            stmt.bindString(2, fcode);
        }

        String fname = entity.getFname();
        if (fname != null) {
            stmt.bindString(3, fname);
        }

        String fpcode = entity.getFpcode();
        if (fpcode != null) {
            stmt.bindString(4, fpcode);
        }

        String ftype = entity.getFtype();
        if (ftype != null) {
            stmt.bindString(5, ftype);
        }

        Integer fnum = entity.getFnum();
        if (fnum != null) {
            stmt.bindLong(6, fnum);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DepartmentPractice readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus table position. With offset 0, fcode comes from index 1
        // and fnum from index 5, the last; fnum is read with getInt and left null when the column
        // is NULL.
        DepartmentPractice entity = new DepartmentPractice( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fcode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fpcode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ftype
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // fnum
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DepartmentPractice entity, int offset) {
        // Overwrites every field of an existing object, using the same indexes as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFpcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFtype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFnum(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DepartmentPractice entity, long rowId) {
        // Stores the assigned rowid back on the entity so it can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DepartmentPractice entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DepartmentPractice entity) {
        // Needs a non-null entity. A null id means the object has no row yet, even when its fcode
        // already exists in the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao refill an existing DepartmentPractice through the three-argument
        // readEntity.
        return true;
    }

    /** Properties of entity DepartmentPractice.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the cursor positions used in readEntity, and the last argument is
         * the column name QueryBuilder writes into SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fcode = new Property(1, String.class, "fcode", false, "FCODE");
        public final static Property Fname = new Property(2, String.class, "fname", false, "FNAME");
        public final static Property Fpcode = new Property(3, String.class, "fpcode", false, "FPCODE");
        public final static Property Ftype = new Property(4, String.class, "ftype", false, "FTYPE");
        public final static Property Fnum = new Property(5, Integer.class, "fnum", false, "FNUM");
    }

}
