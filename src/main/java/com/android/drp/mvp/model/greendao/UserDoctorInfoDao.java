/*
 * Maps UserDoctorInfo objects to rows of one SQLite table through greenDAO's AbstractDao, keyed by
 * a Long held in the _id column. The static createTable and dropTable methods manage the table's
 * schema, and the Properties constants describe each of its 48 columns for query building. The two
 * bindValues overloads write an entity's fields into a statement, while readKey and both
 * readEntity methods turn a cursor row back into a key or an entity. All of these depend on one
 * shared column order: a property's ordinal is its cursor offset, and that ordinal plus one is its
 * statement parameter index. After an insert, updateKeyAfterInsert copies the new row id back into
 * the entity, and getKey and hasKey let the base class tell whether an entity already has a key.
 */
package com.android.drp.mvp.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for UserDoctorInfo entities with a Long primary key; the base class supplies insert, update,
 * delete, load and query operations and calls back into the overrides below for every column-level
 * conversion.
 */
public class UserDoctorInfoDao extends AbstractDao<UserDoctorInfo, Long> {

    /**
     * Table name shared with callers; createTable and dropTable spell the same name inside their
     * own SQL literals, so renaming the table means changing all three strings together.
     */
    public static final String TABLENAME = "USER_DOCTOR_INFO";

    /**
     * Properties of entity UserDoctorInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, entity field name, primary-key flag and column
         * name; Id is the only one flagged as primary key and lives in the _id column. The ordinal
         * doubles as the cursor offset used in readEntity, so Id is read from offset + 0 and bound
         * as parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Fid maps to a column declared UNIQUE, so two rows can't share the same non-null value;
         * SQLite still allows several rows whose FID is NULL.
         */
        public final static Property Fid = new Property(1, String.class, "fid", false, "FID");
        /**
         * UserId is the only column besides the key with a constraint that forbids NULL, which is
         * why it is bound and read without a null check below.
         */
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property FaccountId = new Property(3, String.class, "faccountId", false, "FACCOUNT_ID");
        public final static Property Faccount = new Property(4, String.class, "faccount", false, "FACCOUNT");
        public final static Property Fpass = new Property(5, String.class, "fpass", false, "FPASS");
        public final static Property Fsex = new Property(6, String.class, "fsex", false, "FSEX");
        /**
         * Fbdate is a java.util.Date on the entity but an INTEGER in the table, stored as the
         * epoch milliseconds returned by getTime().
         */
        public final static Property Fbdate = new Property(7, Date.class, "fbdate", false, "FBDATE");
        public final static Property Fphone1 = new Property(8, String.class, "fphone1", false, "FPHONE1");
        public final static Property Fphone2 = new Property(9, String.class, "fphone2", false, "FPHONE2");
        public final static Property Fphone3 = new Property(10, String.class, "fphone3", false, "FPHONE3");
        public final static Property Fprovince = new Property(11, String.class, "fprovince", false, "FPROVINCE");
        public final static Property Fcity = new Property(12, String.class, "fcity", false, "FCITY");
        public final static Property Fcounty = new Property(13, String.class, "fcounty", false, "FCOUNTY");
        public final static Property Faddress = new Property(14, String.class, "faddress", false, "FADDRESS");
        public final static Property Fqq = new Property(15, String.class, "fqq", false, "FQQ");
        public final static Property Femail = new Property(16, String.class, "femail", false, "FEMAIL");
        public final static Property Fname = new Property(17, String.class, "fname", false, "FNAME");
        public final static Property FnamePy = new Property(18, String.class, "fnamePy", false, "FNAME_PY");
        public final static Property Ficon = new Property(19, String.class, "ficon", false, "FICON");
        /**
         * Fdate uses the same Date-to-milliseconds mapping as Fbdate.
         */
        public final static Property Fdate = new Property(20, Date.class, "fdate", false, "FDATE");
        public final static Property Fonline = new Property(21, String.class, "fonline", false, "FONLINE");
        public final static Property Foffi = new Property(22, String.class, "foffi", false, "FOFFI");
        public final static Property Ftitle = new Property(23, String.class, "ftitle", false, "FTITLE");
        public final static Property Fkey = new Property(24, String.class, "fkey", false, "FKEY");
        public final static Property Fnickname = new Property(25, String.class, "fnickname", false, "FNICKNAME");
        public final static Property Fmotto = new Property(26, String.class, "fmotto", false, "FMOTTO");
        public final static Property FaudiSt = new Property(27, String.class, "faudiSt", false, "FAUDI_ST");
        public final static Property Flongitude = new Property(28, String.class, "flongitude", false, "FLONGITUDE");
        public final static Property Flatitude = new Property(29, String.class, "flatitude", false, "FLATITUDE");
        public final static Property FaddGps = new Property(30, String.class, "faddGps", false, "FADD_GPS");
        public final static Property Ftoken = new Property(31, String.class, "ftoken", false, "FTOKEN");
        public final static Property Fpushable = new Property(32, String.class, "fpushable", false, "FPUSHABLE");
        /**
         * Fheight, Fweight, Fwc and Fstep are the four Long-valued columns apart from the key,
         * stored as INTEGER and read back with getLong.
         */
        public final static Property Fheight = new Property(33, Long.class, "fheight", false, "FHEIGHT");
        public final static Property Fweight = new Property(34, Long.class, "fweight", false, "FWEIGHT");
        public final static Property Fwc = new Property(35, Long.class, "fwc", false, "FWC");
        public final static Property Fstep = new Property(36, Long.class, "fstep", false, "FSTEP");
        public final static Property Fsid = new Property(37, String.class, "fsid", false, "FSID");
        public final static Property Fstoken = new Property(38, String.class, "fstoken", false, "FSTOKEN");
        public final static Property Fvoip = new Property(39, String.class, "fvoip", false, "FVOIP");
        public final static Property Fvtoken = new Property(40, String.class, "fvtoken", false, "FVTOKEN");
        public final static Property Fcid = new Property(41, String.class, "fcid", false, "FCID");
        public final static Property Fidcd = new Property(42, String.class, "fidcd", false, "FIDCD");
        public final static Property ForgCode = new Property(43, String.class, "forgCode", false, "FORG_CODE");
        public final static Property FchargeFlag = new Property(44, String.class, "fchargeFlag", false, "FCHARGE_FLAG");
        public final static Property Openid = new Property(45, String.class, "openid", false, "OPENID");
        public final static Property FcodeHjk = new Property(46, String.class, "fcodeHjk", false, "FCODE_HJK");
        /**
         * Ftype has the last ordinal, 47, giving 48 columns in all; a new property needs ordinal
         * 48, a matching column at the end of createTable, parameter 49 in both bindValues
         * overloads and offset + 48 in both readEntity methods, or every read and write after it
         * will be shifted.
         */
        public final static Property Ftype = new Property(47, String.class, "ftype", false, "FTYPE");
    }


    /**
     * Builds the DAO from a configuration alone, without a session.
     */
    public UserDoctorInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO bound to a DaoSession, handing both to the base class.
     */
    public UserDoctorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in exactly the Properties ordinal order, which the binding and
        // reading code relies on. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is the SQLite
        // rowid, and SQLite assigns a fresh value, never reusing one from a deleted row, whenever
        // an insert leaves it NULL. Date columns are INTEGER to hold the millisecond values
        // written by bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DOCTOR_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FID\" TEXT UNIQUE ," + // 1: fid
                "\"USER_ID\" TEXT NOT NULL ," + // 2: userId
                "\"FACCOUNT_ID\" TEXT," + // 3: faccountId
                "\"FACCOUNT\" TEXT," + // 4: faccount
                "\"FPASS\" TEXT," + // 5: fpass
                "\"FSEX\" TEXT," + // 6: fsex
                "\"FBDATE\" INTEGER," + // 7: fbdate
                "\"FPHONE1\" TEXT," + // 8: fphone1
                "\"FPHONE2\" TEXT," + // 9: fphone2
                "\"FPHONE3\" TEXT," + // 10: fphone3
                "\"FPROVINCE\" TEXT," + // 11: fprovince
                "\"FCITY\" TEXT," + // 12: fcity
                "\"FCOUNTY\" TEXT," + // 13: fcounty
                "\"FADDRESS\" TEXT," + // 14: faddress
                "\"FQQ\" TEXT," + // 15: fqq
                "\"FEMAIL\" TEXT," + // 16: femail
                "\"FNAME\" TEXT," + // 17: fname
                "\"FNAME_PY\" TEXT," + // 18: fnamePy
                "\"FICON\" TEXT," + // 19: ficon
                "\"FDATE\" INTEGER," + // 20: fdate
                "\"FONLINE\" TEXT," + // 21: fonline
                "\"FOFFI\" TEXT," + // 22: foffi
                "\"FTITLE\" TEXT," + // 23: ftitle
                "\"FKEY\" TEXT," + // 24: fkey
                "\"FNICKNAME\" TEXT," + // 25: fnickname
                "\"FMOTTO\" TEXT," + // 26: fmotto
                "\"FAUDI_ST\" TEXT," + // 27: faudiSt
                "\"FLONGITUDE\" TEXT," + // 28: flongitude
                "\"FLATITUDE\" TEXT," + // 29: flatitude
                "\"FADD_GPS\" TEXT," + // 30: faddGps
                "\"FTOKEN\" TEXT," + // 31: ftoken
                "\"FPUSHABLE\" TEXT," + // 32: fpushable
                "\"FHEIGHT\" INTEGER," + // 33: fheight
                "\"FWEIGHT\" INTEGER," + // 34: fweight
                "\"FWC\" INTEGER," + // 35: fwc
                "\"FSTEP\" INTEGER," + // 36: fstep
                "\"FSID\" TEXT," + // 37: fsid
                "\"FSTOKEN\" TEXT," + // 38: fstoken
                "\"FVOIP\" TEXT," + // 39: fvoip
                "\"FVTOKEN\" TEXT," + // 40: fvtoken
                "\"FCID\" TEXT," + // 41: fcid
                "\"FIDCD\" TEXT," + // 42: fidcd
                "\"FORG_CODE\" TEXT," + // 43: forgCode
                "\"FCHARGE_FLAG\" TEXT," + // 44: fchargeFlag
                "\"OPENID\" TEXT," + // 45: openid
                "\"FCODE_HJK\" TEXT," + // 46: fcodeHjk
                "\"FTYPE\" TEXT);"); // 47: ftype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS, so dropping a missing
        // table is not an error; either way every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DOCTOR_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDoctorInfo entity) {
        // The statement may be reused across entities, so values from the previous bind are
        // cleared first; any field skipped below because it is null is then bound as SQL NULL
        // rather than keeping an old value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the next _id on insert; a
        // set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null fid is stored as NULL, which the UNIQUE constraint allows in more than one row; a
        // repeated non-null fid makes the insert fail with a constraint error.
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(2, fid);
        }
        // Bound without a null check to match the NOT NULL column; a row with a null userId can't
        // be stored in this table.
        stmt.bindString(3, entity.getUserId());
 
        String faccountId = entity.getFaccountId();
        if (faccountId != null) {
            stmt.bindString(4, faccountId);
        }
 
        String faccount = entity.getFaccount();
        if (faccount != null) {
            stmt.bindString(5, faccount);
        }
 
        String fpass = entity.getFpass();
        if (fpass != null) {
            stmt.bindString(6, fpass);
        }
 
        String fsex = entity.getFsex();
        if (fsex != null) {
            stmt.bindString(7, fsex);
        }
 
        // Dates are written as epoch milliseconds: a Date whose getTime() is 86400000 is bound as
        // the integer 86400000 at parameter 8 and is rebuilt as an equal Date by readEntity.
        java.util.Date fbdate = entity.getFbdate();
        if (fbdate != null) {
            stmt.bindLong(8, fbdate.getTime());
        }
 
        String fphone1 = entity.getFphone1();
        if (fphone1 != null) {
            stmt.bindString(9, fphone1);
        }
 
        String fphone2 = entity.getFphone2();
        if (fphone2 != null) {
            stmt.bindString(10, fphone2);
        }
 
        String fphone3 = entity.getFphone3();
        if (fphone3 != null) {
            stmt.bindString(11, fphone3);
        }
 
        String fprovince = entity.getFprovince();
        if (fprovince != null) {
            stmt.bindString(12, fprovince);
        }
 
        String fcity = entity.getFcity();
        if (fcity != null) {
            stmt.bindString(13, fcity);
        }
 
        String fcounty = entity.getFcounty();
        if (fcounty != null) {
            stmt.bindString(14, fcounty);
        }
 
        String faddress = entity.getFaddress();
        if (faddress != null) {
            stmt.bindString(15, faddress);
        }
 
        String fqq = entity.getFqq();
        if (fqq != null) {
            stmt.bindString(16, fqq);
        }
 
        String femail = entity.getFemail();
        if (femail != null) {
            stmt.bindString(17, femail);
        }
 
        String fname = entity.getFname();
        if (fname != null) {
            stmt.bindString(18, fname);
        }
 
        String fnamePy = entity.getFnamePy();
        if (fnamePy != null) {
            stmt.bindString(19, fnamePy);
        }
 
        String ficon = entity.getFicon();
        if (ficon != null) {
            stmt.bindString(20, ficon);
        }
 
        java.util.Date fdate = entity.getFdate();
        if (fdate != null) {
            stmt.bindLong(21, fdate.getTime());
        }
 
        String fonline = entity.getFonline();
        if (fonline != null) {
            stmt.bindString(22, fonline);
        }
 
        String foffi = entity.getFoffi();
        if (foffi != null) {
            stmt.bindString(23, foffi);
        }
 
        String ftitle = entity.getFtitle();
        if (ftitle != null) {
            stmt.bindString(24, ftitle);
        }
 
        String fkey = entity.getFkey();
        if (fkey != null) {
            stmt.bindString(25, fkey);
        }
 
        String fnickname = entity.getFnickname();
        if (fnickname != null) {
            stmt.bindString(26, fnickname);
        }
 
        String fmotto = entity.getFmotto();
        if (fmotto != null) {
            stmt.bindString(27, fmotto);
        }
 
        String faudiSt = entity.getFaudiSt();
        if (faudiSt != null) {
            stmt.bindString(28, faudiSt);
        }
 
        String flongitude = entity.getFlongitude();
        if (flongitude != null) {
            stmt.bindString(29, flongitude);
        }
 
        String flatitude = entity.getFlatitude();
        if (flatitude != null) {
            stmt.bindString(30, flatitude);
        }
 
        String faddGps = entity.getFaddGps();
        if (faddGps != null) {
            stmt.bindString(31, faddGps);
        }
 
        String ftoken = entity.getFtoken();
        if (ftoken != null) {
            stmt.bindString(32, ftoken);
        }
 
        String fpushable = entity.getFpushable();
        if (fpushable != null) {
            stmt.bindString(33, fpushable);
        }
 
        // The Long fields are unboxed into bindLong; leaving one null gives SQL NULL rather than
        // zero.
        Long fheight = entity.getFheight();
        if (fheight != null) {
            stmt.bindLong(34, fheight);
        }
 
        Long fweight = entity.getFweight();
        if (fweight != null) {
            stmt.bindLong(35, fweight);
        }
 
        Long fwc = entity.getFwc();
        if (fwc != null) {
            stmt.bindLong(36, fwc);
        }
 
        Long fstep = entity.getFstep();
        if (fstep != null) {
            stmt.bindLong(37, fstep);
        }
 
        String fsid = entity.getFsid();
        if (fsid != null) {
            stmt.bindString(38, fsid);
        }
 
        String fstoken = entity.getFstoken();
        if (fstoken != null) {
            stmt.bindString(39, fstoken);
        }
 
        String fvoip = entity.getFvoip();
        if (fvoip != null) {
            stmt.bindString(40, fvoip);
        }
 
        String fvtoken = entity.getFvtoken();
        if (fvtoken != null) {
            stmt.bindString(41, fvtoken);
        }
 
        String fcid = entity.getFcid();
        if (fcid != null) {
            stmt.bindString(42, fcid);
        }
 
        String fidcd = entity.getFidcd();
        if (fidcd != null) {
            stmt.bindString(43, fidcd);
        }
 
        String forgCode = entity.getForgCode();
        if (forgCode != null) {
            stmt.bindString(44, forgCode);
        }
 
        String fchargeFlag = entity.getFchargeFlag();
        if (fchargeFlag != null) {
            stmt.bindString(45, fchargeFlag);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(46, openid);
        }
 
        String fcodeHjk = entity.getFcodeHjk();
        if (fcodeHjk != null) {
            stmt.bindString(47, fcodeHjk);
        }
 
        // Parameter 48 is the last one, ordinal 47 plus one; both overloads must bind the same
        // indexes in the same order.
        String ftype = entity.getFtype();
        if (ftype != null) {
            stmt.bindString(48, ftype);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but against the platform SQLiteStatement
     * type; the two bodies have to stay identical so both paths write the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDoctorInfo entity) {
        // Clears bindings left from any earlier use of this statement, so skipped null fields end
        // up as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Same rule as the other overload: a null fid becomes NULL, and a duplicate non-null fid
        // is rejected by the UNIQUE column.
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(2, fid);
        }
        // SQLiteStatement.bindString throws IllegalArgumentException on a null value, so an entity
        // with a null userId fails here before the statement runs.
        stmt.bindString(3, entity.getUserId());
 
        String faccountId = entity.getFaccountId();
        if (faccountId != null) {
            stmt.bindString(4, faccountId);
        }
 
        String faccount = entity.getFaccount();
        if (faccount != null) {
            stmt.bindString(5, faccount);
        }
 
        String fpass = entity.getFpass();
        if (fpass != null) {
            stmt.bindString(6, fpass);
        }
 
        String fsex = entity.getFsex();
        if (fsex != null) {
            stmt.bindString(7, fsex);
        }
 
        // Fbdate is converted with getTime() exactly as in the other overload, keeping both write
        // paths in milliseconds.
        java.util.Date fbdate = entity.getFbdate();
        if (fbdate != null) {
            stmt.bindLong(8, fbdate.getTime());
        }
 
        String fphone1 = entity.getFphone1();
        if (fphone1 != null) {
            stmt.bindString(9, fphone1);
        }
 
        String fphone2 = entity.getFphone2();
        if (fphone2 != null) {
            stmt.bindString(10, fphone2);
        }
 
        String fphone3 = entity.getFphone3();
        if (fphone3 != null) {
            stmt.bindString(11, fphone3);
        }
 
        String fprovince = entity.getFprovince();
        if (fprovince != null) {
            stmt.bindString(12, fprovince);
        }
 
        String fcity = entity.getFcity();
        if (fcity != null) {
            stmt.bindString(13, fcity);
        }
 
        String fcounty = entity.getFcounty();
        if (fcounty != null) {
            stmt.bindString(14, fcounty);
        }
 
        String faddress = entity.getFaddress();
        if (faddress != null) {
            stmt.bindString(15, faddress);
        }
 
        String fqq = entity.getFqq();
        if (fqq != null) {
            stmt.bindString(16, fqq);
        }
 
        String femail = entity.getFemail();
        if (femail != null) {
            stmt.bindString(17, femail);
        }
 
        String fname = entity.getFname();
        if (fname != null) {
            stmt.bindString(18, fname);
        }
 
        String fnamePy = entity.getFnamePy();
        if (fnamePy != null) {
            stmt.bindString(19, fnamePy);
        }
 
        String ficon = entity.getFicon();
        if (ficon != null) {
            stmt.bindString(20, ficon);
        }
 
        java.util.Date fdate = entity.getFdate();
        if (fdate != null) {
            stmt.bindLong(21, fdate.getTime());
        }
 
        String fonline = entity.getFonline();
        if (fonline != null) {
            stmt.bindString(22, fonline);
        }
 
        String foffi = entity.getFoffi();
        if (foffi != null) {
            stmt.bindString(23, foffi);
        }
 
        String ftitle = entity.getFtitle();
        if (ftitle != null) {
            stmt.bindString(24, ftitle);
        }
 
        String fkey = entity.getFkey();
        if (fkey != null) {
            stmt.bindString(25, fkey);
        }
 
        String fnickname = entity.getFnickname();
        if (fnickname != null) {
            stmt.bindString(26, fnickname);
        }
 
        String fmotto = entity.getFmotto();
        if (fmotto != null) {
            stmt.bindString(27, fmotto);
        }
 
        String faudiSt = entity.getFaudiSt();
        if (faudiSt != null) {
            stmt.bindString(28, faudiSt);
        }
 
        String flongitude = entity.getFlongitude();
        if (flongitude != null) {
            stmt.bindString(29, flongitude);
        }
 
        String flatitude = entity.getFlatitude();
        if (flatitude != null) {
            stmt.bindString(30, flatitude);
        }
 
        String faddGps = entity.getFaddGps();
        if (faddGps != null) {
            stmt.bindString(31, faddGps);
        }
 
        String ftoken = entity.getFtoken();
        if (ftoken != null) {
            stmt.bindString(32, ftoken);
        }
 
        String fpushable = entity.getFpushable();
        if (fpushable != null) {
            stmt.bindString(33, fpushable);
        }
 
        // Fheight through Fstep are bound with bindLong at parameters 34 to 37, one past their
        // ordinals 33 to 36.
        Long fheight = entity.getFheight();
        if (fheight != null) {
            stmt.bindLong(34, fheight);
        }
 
        Long fweight = entity.getFweight();
        if (fweight != null) {
            stmt.bindLong(35, fweight);
        }
 
        Long fwc = entity.getFwc();
        if (fwc != null) {
            stmt.bindLong(36, fwc);
        }
 
        Long fstep = entity.getFstep();
        if (fstep != null) {
            stmt.bindLong(37, fstep);
        }
 
        String fsid = entity.getFsid();
        if (fsid != null) {
            stmt.bindString(38, fsid);
        }
 
        String fstoken = entity.getFstoken();
        if (fstoken != null) {
            stmt.bindString(39, fstoken);
        }
 
        String fvoip = entity.getFvoip();
        if (fvoip != null) {
            stmt.bindString(40, fvoip);
        }
 
        String fvtoken = entity.getFvtoken();
        if (fvtoken != null) {
            stmt.bindString(41, fvtoken);
        }
 
        String fcid = entity.getFcid();
        if (fcid != null) {
            stmt.bindString(42, fcid);
        }
 
        String fidcd = entity.getFidcd();
        if (fidcd != null) {
            stmt.bindString(43, fidcd);
        }
 
        String forgCode = entity.getForgCode();
        if (forgCode != null) {
            stmt.bindString(44, forgCode);
        }
 
        String fchargeFlag = entity.getFchargeFlag();
        if (fchargeFlag != null) {
            stmt.bindString(45, fchargeFlag);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(46, openid);
        }
 
        String fcodeHjk = entity.getFcodeHjk();
        if (fcodeHjk != null) {
            stmt.bindString(47, fcodeHjk);
        }
 
        String ftype = entity.getFtype();
        if (ftype != null) {
            // Last parameter, index 48, in step with offset + 47 in both readEntity methods.
            stmt.bindString(48, ftype);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's slice of the row; offset lets that slice
        // start after other columns, e.g. with offset 3 the key is read from column 3. A NULL key
        // gives null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public UserDoctorInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 48 columns to the constructor in ordinal order, each
        // read at offset plus its ordinal. Nullable columns are checked with isNull first so a
        // NULL comes back as null and not as a default number or date; userId is read directly
        // because its column is NOT NULL. Date columns are wrapped with new Date(millis). With
        // offset 0, fid comes from column 1 and fdate from column 20.
        UserDoctorInfo entity = new UserDoctorInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fid
            cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // faccountId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // faccount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fpass
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fsex
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // fbdate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fphone1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fphone2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fphone3
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fprovince
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fcity
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fcounty
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // faddress
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // fqq
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // femail
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // fname
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // fnamePy
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ficon
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // fdate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // fonline
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // foffi
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ftitle
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // fkey
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // fnickname
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // fmotto
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // faudiSt
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // flongitude
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // flatitude
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // faddGps
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // ftoken
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // fpushable
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // fheight
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // fweight
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // fwc
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // fstep
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // fsid
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // fstoken
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // fvoip
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // fvtoken
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // fcid
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // fidcd
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // forgCode
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // fchargeFlag
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // openid
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // fcodeHjk
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47) // ftype
        );
        // Constructor arguments are positional, so their order must match the parameter order of
        // UserDoctorInfo's all-fields constructor as well as the column order, or values land in
        // the wrong fields.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserDoctorInfo entity, int offset) {
        // Refills an existing entity in place with the same column reads as the other readEntity,
        // overwriting every field; fields whose column is NULL become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Read without an isNull check because the column is declared NOT NULL.
        entity.setUserId(cursor.getString(offset + 2));
        entity.setFaccountId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFaccount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFpass(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFsex(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The stored milliseconds are turned back into a Date; a NULL column gives a null Date.
        entity.setFbdate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setFphone1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFphone2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFphone3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFprovince(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFcity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFcounty(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFaddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFqq(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFemail(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFname(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFnamePy(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFicon(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFdate(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        entity.setFonline(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFoffi(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFtitle(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFkey(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setFnickname(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFmotto(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFaudiSt(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFlongitude(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFlatitude(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setFaddGps(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setFtoken(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setFpushable(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // isNull is checked before getLong so a NULL height stays null instead of being read as a
        // number.
        entity.setFheight(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setFweight(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setFwc(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setFstep(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setFsid(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setFstoken(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setFvoip(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setFvtoken(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setFcid(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setFidcd(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setForgCode(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setFchargeFlag(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setOpenid(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setFcodeHjk(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        // Last column, offset + 47; it must stay in step with parameter 48 in both bindValues
        // overloads.
        entity.setFtype(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserDoctorInfo entity, long rowId) {
        // Called by the base class after an insert with the rowid SQLite returned; since _id is
        // INTEGER PRIMARY KEY, that rowid is the _id value. For example, inserting an entity with
        // a null id into a table whose largest _id ever used is 6 gives rowId 7, which is written
        // into the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserDoctorInfo entity) {
        // Returns null for a null entity instead of throwing, otherwise the entity's id, which
        // stays null until the caller or an insert sets it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserDoctorInfo entity) {
        // True once the entity has an id, either set by the caller or filled in by
        // updateKeyAfterInsert; the entity itself must not be null, since getId is called on it
        // directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class these entities may be changed through its update
        // calls, which rewrite the row matched by the entity's _id.
        return true;
    }
    
}
