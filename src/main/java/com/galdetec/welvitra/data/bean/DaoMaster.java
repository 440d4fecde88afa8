/*
 * Describes a SQLite schema at version 7 with five entity tables and hands out DaoSession objects
 * over it. The constructor registers each DAO class, which builds the config map that newSession
 * passes to DaoSession. OpenHelper creates all tables when the database file is new. DevOpenHelper
 * answers any version change by dropping and recreating every table, which discards stored rows.
 * newDevSession chains these steps: open through DevOpenHelper, wrap the database, start a
 * session.
 */
package com.galdetec.welvitra.data.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 7): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; raising it sends an existing database through onUpgrade, which
     * under DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated calls do no harm when the tables already exist.
        ChangeTeacherInfoDao.createTable(db, ifNotExists);
        ClassCourseDao.createTable(db, ifNotExists);
        MainButtonDao.createTable(db, ifNotExists);
        OrderDao.createTable(db, ifNotExists);
        PersonDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, missing tables are skipped instead of raising an SQL error;
        // onUpgrade relies on this.
        ChangeTeacherInfoDao.dropTable(db, ifExists);
        ClassCourseDao.dropTable(db, ifExists);
        MainButtonDao.dropTable(db, ifExists);
        OrderDao.dropTable(db, ifExists);
        PersonDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Opens the named database file for writing, creating or upgrading it first if needed.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO that the DaoSession constructor looks up must be registered here, otherwise its
        // config lookup returns null there.
        registerDaoClass(ChangeTeacherInfoDao.class);
        registerDaoClass(ClassCourseDao.class);
        registerDaoClass(MainButtonDao.class);
        registerDaoClass(OrderDao.class);
        registerDaoClass(PersonDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key within the returned session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} 
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is enough here because the database was just created and has no
            // tables.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreates the schema at the new version after the drop.
            onCreate(db);
        }
    }

}
