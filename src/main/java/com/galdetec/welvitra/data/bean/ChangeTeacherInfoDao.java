/*
 * Maps ChangeTeacherInfo objects to rows of the CHANGE_TEACHER_INFO SQLite table through
 * greenDAO's AbstractDao, keyed by the lessonId string. createTable and dropTable manage the
 * schema. The two bindValues overloads write an entity's ten fields to statement parameters 1 to
 * 10, and readKey and the two readEntity methods read them back from cursor columns offset + 0 to
 * offset + 9. The column order in the CREATE statement, the Property ordinals, the bind indexes
 * and the cursor offsets must all stay aligned. Changing one without the others moves values into
 * the wrong fields.
 */
package com.galdetec.welvitra.data.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdetec.welvitra.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHANGE_TEACHER_INFO".
*/
public class ChangeTeacherInfoDao extends AbstractDao<ChangeTeacherInfo, String> {

    public static final String TABLENAME = "CHANGE_TEACHER_INFO";

    /**
     * Properties of entity ChangeTeacherInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 follow the column order in createTable and the cursor offsets in
         * readEntity. Only LessonId is marked as the primary key, matching the PRIMARY KEY NOT
         * NULL column.
         */
        public final static Property LessonId = new Property(0, String.class, "lessonId", true, "LESSON_ID");
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property ReleaseTime = new Property(2, String.class, "releaseTime", false, "RELEASE_TIME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property OldTeacherName = new Property(4, String.class, "oldTeacherName", false, "OLD_TEACHER_NAME");
        public final static Property OldTeacherPic = new Property(5, String.class, "oldTeacherPic", false, "OLD_TEACHER_PIC");
        public final static Property NewTeacherName = new Property(6, String.class, "newTeacherName", false, "NEW_TEACHER_NAME");
        public final static Property NewTeacherPic = new Property(7, String.class, "newTeacherPic", false, "NEW_TEACHER_PIC");
        public final static Property Currentpage = new Property(8, String.class, "currentpage", false, "CURRENTPAGE");
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
    }


    public ChangeTeacherInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ChangeTeacherInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHANGE_TEACHER_INFO\" (" +
                "\"LESSON_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: lessonId
                "\"MESSAGE_ID\" TEXT," + // 1: messageId
                "\"RELEASE_TIME\" TEXT," + // 2: releaseTime
                "\"NAME\" TEXT," + // 3: name
                "\"OLD_TEACHER_NAME\" TEXT," + // 4: oldTeacherName
                "\"OLD_TEACHER_PIC\" TEXT," + // 5: oldTeacherPic
                "\"NEW_TEACHER_NAME\" TEXT," + // 6: newTeacherName
                "\"NEW_TEACHER_PIC\" TEXT," + // 7: newTeacherPic
                "\"CURRENTPAGE\" TEXT," + // 8: currentpage
                "\"TYPE\" TEXT);"); // 9: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored rather than causing an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANGE_TEACHER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChangeTeacherInfo entity) {
        // A null field is skipped below rather than bound. Clearing first ensures such a parameter
        // goes in as SQL NULL instead of keeping a value from an earlier binding of the same
        // statement.
        stmt.clearBindings();
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            // Bind indexes are the Property ordinal plus one, because SQL parameters count from 1.
            // lessonId has ordinal 0, so it binds at 1, and type, with ordinal 9, binds at 10.
            stmt.bindString(1, lessonId);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
 
        String releaseTime = entity.getReleaseTime();
        if (releaseTime != null) {
            stmt.bindString(3, releaseTime);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String oldTeacherName = entity.getOldTeacherName();
        if (oldTeacherName != null) {
            stmt.bindString(5, oldTeacherName);
        }
 
        String oldTeacherPic = entity.getOldTeacherPic();
        if (oldTeacherPic != null) {
            stmt.bindString(6, oldTeacherPic);
        }
 
        String newTeacherName = entity.getNewTeacherName();
        if (newTeacherName != null) {
            stmt.bindString(7, newTeacherName);
        }
 
        String newTeacherPic = entity.getNewTeacherPic();
        if (newTeacherPic != null) {
            stmt.bindString(8, newTeacherPic);
        }
 
        String currentpage = entity.getCurrentpage();
        if (currentpage != null) {
            stmt.bindString(9, currentpage);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Any
     * column change has to be repeated in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChangeTeacherInfo entity) {
        stmt.clearBindings();
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(1, lessonId);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
 
        String releaseTime = entity.getReleaseTime();
        if (releaseTime != null) {
            stmt.bindString(3, releaseTime);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String oldTeacherName = entity.getOldTeacherName();
        if (oldTeacherName != null) {
            stmt.bindString(5, oldTeacherName);
        }
 
        String oldTeacherPic = entity.getOldTeacherPic();
        if (oldTeacherPic != null) {
            stmt.bindString(6, oldTeacherPic);
        }
 
        String newTeacherName = entity.getNewTeacherName();
        if (newTeacherName != null) {
            stmt.bindString(7, newTeacherName);
        }
 
        String newTeacherPic = entity.getNewTeacherPic();
        if (newTeacherPic != null) {
            stmt.bindString(8, newTeacherPic);
        }
 
        String currentpage = entity.getCurrentpage();
        if (currentpage != null) {
            stmt.bindString(9, currentpage);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it is read at offset + 0. A NULL
        // column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChangeTeacherInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. For example, with offset 3,
        // lessonId comes from column 3 and messageId from column 4. Each column is checked with
        // isNull so that a NULL stays null.
        ChangeTeacherInfo entity = new ChangeTeacherInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // lessonId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // releaseTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // oldTeacherName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // oldTeacherPic
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // newTeacherName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // newTeacherPic
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // currentpage
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChangeTeacherInfo entity, int offset) {
        // Refills an existing object in place, using the same column order as the
        // constructor-based readEntity. All ten fields are overwritten, and a NULL column sets its
        // field to null.
        entity.setLessonId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReleaseTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOldTeacherName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOldTeacherPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNewTeacherName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNewTeacherPic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCurrentpage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ChangeTeacherInfo entity, long rowId) {
        // The key is the lessonId string set by the caller, so the SQLite rowId passed in is not
        // used.
        return entity.getLessonId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ChangeTeacherInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getLessonId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ChangeTeacherInfo entity) {
        // Reports whether lessonId has been set. An entity whose lessonId is still null counts as
        // having no key.
        return entity.getLessonId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
