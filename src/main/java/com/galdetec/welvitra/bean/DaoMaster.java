/*
 * Entry point to the greenDAO schema at version 11. It creates or drops the tables of all six
 * DAOs, registers their configs, and opens sessions over one database. OpenHelper creates the
 * tables on a fresh database, and DevOpenHelper also rebuilds them whenever the version changes.
 * The usual flow is to build a helper, get a writable Database, wrap it in a DaoMaster, then call
 * newSession.
 */
package com.galdetec.welvitra.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galdetec.welvitra.data.bean.ChangeTeacherInfoDao;
import com.galdetec.welvitra.data.bean.ClassCourseDao;
import com.galdetec.welvitra.data.bean.MainButtonDao;
import com.galdetec.welvitra.data.bean.OrderDao;
import com.galdetec.welvitra.data.bean.PersonDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 11): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the helpers and the master. Raising it makes an existing database go through
     * onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The same six DAOs appear in the same order here, in dropAllTables and in the
        // constructor, so a new entity needs all three lists updated.
        MessageBeanDao.createTable(db, ifNotExists);
        ChangeTeacherInfoDao.createTable(db, ifNotExists);
        ClassCourseDao.createTable(db, ifNotExists);
        MainButtonDao.createTable(db, ifNotExists);
        OrderDao.createTable(db, ifNotExists);
        PersonDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MessageBeanDao.dropTable(db, ifExists);
        ChangeTeacherInfoDao.dropTable(db, ifExists);
        ClassCourseDao.dropTable(db, ifExists);
        MainButtonDao.dropTable(db, ifExists);
        OrderDao.dropTable(db, ifExists);
        PersonDao.dropTable(db, ifExists);
    }
    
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
            // Dropping before recreating discards every stored row. For example, opening a version
            // 10 database under version 11 leaves all six tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registering each DAO class fills daoConfigMap, which every session created by newSession
     * shares.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MessageBeanDao.class);
        registerDaoClass(ChangeTeacherInfoDao.class);
        registerDaoClass(ClassCourseDao.class);
        registerDaoClass(MainButtonDao.class);
        registerDaoClass(OrderDao.class);
        registerDaoClass(PersonDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope makes repeated loads of the same key within this session return the same
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Each call opens a DevOpenHelper and a new DaoMaster, so any schema version change on open
     * wipes the data.
     */
    public static DaoSession newDevSession(Context context, String name){
        DatabaseOpenHelper helper = new DaoMaster.DevOpenHelper(context,name);
        Database db = helper.getWritableDb();
        return new DaoMaster(db).newSession();
    }

}
