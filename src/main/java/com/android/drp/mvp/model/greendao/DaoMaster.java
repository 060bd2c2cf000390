/*
 * Builds the SQLite schema for all nine greenDAO tables and hands out sessions. createAllTables
 * and dropAllTables call each DAO's static table method in the same order. The constructor
 * registers every DAO class so its config lands in daoConfigMap, and newSession passes that map to
 * each DaoSession it creates. OpenHelper creates the tables when the database file is first made,
 * and DevOpenHelper handles a version bump by dropping everything and creating it again.
 */
package com.android.drp.mvp.model.greendao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper: when it is higher than the version stored in the database file,
     * Android calls onUpgrade, which in DevOpenHelper empties every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AreaBeanDao.createTable(db, ifNotExists);
        ContactBeanDao.createTable(db, ifNotExists);
        DepartmentPracticeDao.createTable(db, ifNotExists);
        ImgInfoDao.createTable(db, ifNotExists);
        ImThreadDao.createTable(db, ifNotExists);
        MessageBeanDao.createTable(db, ifNotExists);
        SynchronousDataBeanDao.createTable(db, ifNotExists);
        SystemNoticeBeanDao.createTable(db, ifNotExists);
        UserDoctorInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AreaBeanDao.dropTable(db, ifExists);
        ContactBeanDao.dropTable(db, ifExists);
        DepartmentPracticeDao.dropTable(db, ifExists);
        ImgInfoDao.dropTable(db, ifExists);
        ImThreadDao.dropTable(db, ifExists);
        MessageBeanDao.dropTable(db, ifExists);
        SynchronousDataBeanDao.dropTable(db, ifExists);
        SystemNoticeBeanDao.dropTable(db, ifExists);
        UserDoctorInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // Every DAO has to be registered here, or sessions made later get no config for it.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AreaBeanDao.class);
        registerDaoClass(ContactBeanDao.class);
        registerDaoClass(DepartmentPracticeDao.class);
        registerDaoClass(ImgInfoDao.class);
        registerDaoClass(ImThreadDao.class);
        registerDaoClass(MessageBeanDao.class);
        registerDaoClass(SynchronousDataBeanDao.class);
        registerDaoClass(SystemNoticeBeanDao.class);
        registerDaoClass(UserDoctorInfoDao.class);
    }

    public DaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so within one session the same row
        // loads as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is acceptable here because onCreate runs only on a newly created
            // database, where no table exists yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true avoids an error for a table missing from the older schema; onCreate
            // then rebuilds every table empty, so all stored rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
