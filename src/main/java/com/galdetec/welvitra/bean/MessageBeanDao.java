/*
 * Maps MessageBean objects to rows of the MESSAGE_BEAN SQLite table through greenDAO. The
 * Properties ordinals, the column order in createTable, the 1-based bind indices in bindValues and
 * the cursor offsets in readEntity all follow one thirteen-column order, so a change to a column
 * must be made in all of these places. The primary key is the entity's own String id rather than a
 * SQLite row id. The base AbstractDao calls these hooks when it saves, loads and caches entities.
 */
package com.galdetec.welvitra.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 消息数据表
 *
 */
public class MessageBeanDao extends AbstractDao<MessageBean, String> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable, which spell it out
     * rather than use this constant.
     */
    public static final String TABLENAME = "MESSAGE_BEAN";

    /**
     * Properties of entity MessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position, the boolean marks Id as the primary key, and
         * the last argument is the column name used in queries built from these properties.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property MessageTitle = new Property(1, String.class, "messageTitle", false, "MESSAGE_TITLE");
        public final static Property MessageInfo = new Property(2, String.class, "messageInfo", false, "MESSAGE_INFO");
        public final static Property PersonId = new Property(3, Long.class, "personId", false, "PERSON_ID");
        public final static Property MessageType = new Property(4, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property LessonId = new Property(6, int.class, "lessonId", false, "LESSON_ID");
        public final static Property AddTime = new Property(7, String.class, "addTime", false, "ADD_TIME");
        public final static Property UpdateTime = new Property(8, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property ReleaseTime = new Property(9, String.class, "releaseTime", false, "RELEASE_TIME");
        public final static Property Textbooks = new Property(10, String.class, "textbooks", false, "TEXTBOOKS");
        public final static Property LessonHour = new Property(11, String.class, "lessonHour", false, "LESSON_HOUR");
        public final static Property IsCancel = new Property(12, int.class, "isCancel", false, "IS_CANCEL");
    };


    /**
     * Builds a DAO that belongs to no DaoSession; DaoSession itself uses the two-argument form
     * below.
     */
    public MessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL is set only on the four int columns, which map to primitive fields that cannot
        // hold null; every TEXT column and PERSON_ID, which maps to a Long, accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"MESSAGE_TITLE\" TEXT," + // 1: messageTitle
                "\"MESSAGE_INFO\" TEXT," + // 2: messageInfo
                "\"PERSON_ID\" INTEGER," + // 3: personId
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 4: messageType
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"LESSON_ID\" INTEGER NOT NULL ," + // 6: lessonId
                "\"ADD_TIME\" TEXT," + // 7: addTime
                "\"UPDATE_TIME\" TEXT," + // 8: updateTime
                "\"RELEASE_TIME\" TEXT," + // 9: releaseTime
                "\"TEXTBOOKS\" TEXT," + // 10: textbooks
                "\"LESSON_HOUR\" TEXT," + // 11: lessonHour
                "\"IS_CANCEL\" INTEGER NOT NULL );"); // 12: isCancel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so the drop succeeds even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageBean entity) {
        // Old parameters are cleared first because the statement is reused across entities and
        // null fields are skipped below; without this, a null field would keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indices are the property ordinal plus one; for example lessonHour, ordinal 11,
            // binds at 12. A null id leaves parameter 1 NULL, which the NOT NULL primary key
            // rejects on insert.
            stmt.bindString(1, id);
        }
 
        String messageTitle = entity.getMessageTitle();
        if (messageTitle != null) {
            stmt.bindString(2, messageTitle);
        }
 
        String messageInfo = entity.getMessageInfo();
        if (messageInfo != null) {
            stmt.bindString(3, messageInfo);
        }
 
        Long personId = entity.getPersonId();
        if (personId != null) {
            stmt.bindLong(4, personId);
        }
        // The primitive int fields are always bound, so these three and IS_CANCEL never receive
        // NULL.
        stmt.bindLong(5, entity.getMessageType());
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getLessonId());
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(8, addTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(9, updateTime);
        }
 
        String releaseTime = entity.getReleaseTime();
        if (releaseTime != null) {
            stmt.bindString(10, releaseTime);
        }
 
        String textbooks = entity.getTextbooks();
        if (textbooks != null) {
            stmt.bindString(11, textbooks);
        }
 
        String lessonHour = entity.getLessonHour();
        if (lessonHour != null) {
            stmt.bindString(12, lessonHour);
        }
        stmt.bindLong(13, entity.getIsCancel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String messageTitle = entity.getMessageTitle();
        if (messageTitle != null) {
            stmt.bindString(2, messageTitle);
        }
 
        String messageInfo = entity.getMessageInfo();
        if (messageInfo != null) {
            stmt.bindString(3, messageInfo);
        }
 
        Long personId = entity.getPersonId();
        if (personId != null) {
            stmt.bindLong(4, personId);
        }
        stmt.bindLong(5, entity.getMessageType());
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getLessonId());
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(8, addTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(9, updateTime);
        }
 
        String releaseTime = entity.getReleaseTime();
        if (releaseTime != null) {
            stmt.bindString(10, releaseTime);
        }
 
        String textbooks = entity.getTextbooks();
        if (textbooks != null) {
            stmt.bindString(11, textbooks);
        }
 
        String lessonHour = entity.getLessonHour();
        if (lessonHour != null) {
            stmt.bindString(12, lessonHour);
        }
        stmt.bindLong(13, entity.getIsCancel());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first entity column, read at offset + 0; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MessageBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so with offset 0 it reads
        // columns 0 to 12. Nullable columns are checked with isNull first, because getLong returns
        // a primitive and could never yield null; the NOT NULL int columns are read directly.
        MessageBean entity = new MessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // messageInfo
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // personId
            cursor.getInt(offset + 4), // messageType
            cursor.getInt(offset + 5), // type
            cursor.getInt(offset + 6), // lessonId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // addTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // releaseTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // textbooks
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lessonHour
            cursor.getInt(offset + 12) // isCancel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageBean entity, int offset) {
        // Refills an existing instance from the same columns and offsets as the constructor path
        // above, so the two readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMessageTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessageInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPersonId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMessageType(cursor.getInt(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setLessonId(cursor.getInt(offset + 6));
        entity.setAddTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReleaseTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTextbooks(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLessonHour(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsCancel(cursor.getInt(offset + 12));
     }
    
    @Override
    protected final String updateKeyAfterInsert(MessageBean entity, long rowId) {
        // The key is the entity's own id, so the SQLite rowId is not needed and the id is returned
        // unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(MessageBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageBean entity) {
        // An entity counts as keyed only when its id is non-null; unlike getKey, this dereferences
        // entity without a null check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that MessageBean entities can be updated in place.
        return true;
    }
    
}
