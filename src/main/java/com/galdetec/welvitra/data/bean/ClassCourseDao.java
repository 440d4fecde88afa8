/*
 * Maps ClassCourse objects to rows of the CLASS_COURSE SQLite table through greenDAO. createTable
 * and dropTable manage the schema, the two bindValues overloads write an entity's sixteen fields
 * into statement parameters 1 to 16, and the two readEntity methods build or refill an entity from
 * a cursor row starting at a given column offset. The Properties ordinals, the CREATE TABLE column
 * order, the bind positions and the cursor offsets all follow one order, so adding or moving a
 * field means changing all four together. The table has no primary key: the key type is Void, and
 * every key method returns null or false.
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
 * Keyed by Void because the table declares no primary key column, so rows cannot be looked up or
 * identified through a key.
 */
public class ClassCourseDao extends AbstractDao<ClassCourse, Void> {

    /**
     * Must match the quoted table name in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "CLASS_COURSE";

    /**
     * Properties of entity ClassCourse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the cursor row relative to the offset, and the
         * bind index is the ordinal plus one because SQLite parameters start at 1. For example
         * PayMoney has ordinal 7, so it is bound with index 8 and read back from offset + 7.
         */
        public final static Property LessonId = new Property(0, String.class, "lessonId", false, "LESSON_ID");
        public final static Property ClassWay = new Property(1, String.class, "classWay", false, "CLASS_WAY");
        public final static Property MaterialPage = new Property(2, String.class, "materialPage", false, "MATERIAL_PAGE");
        public final static Property Teacher = new Property(3, String.class, "teacher", false, "TEACHER");
        /**
         * Primitive types such as long, int and float give NOT NULL columns, while String fields
         * give nullable TEXT columns.
         */
        public final static Property TeacherId = new Property(4, long.class, "teacherId", false, "TEACHER_ID");
        public final static Property MaterialAddress = new Property(5, String.class, "materialAddress", false, "MATERIAL_ADDRESS");
        public final static Property ClassType = new Property(6, int.class, "classType", false, "CLASS_TYPE");
        public final static Property PayMoney = new Property(7, float.class, "payMoney", false, "PAY_MONEY");
        public final static Property MaterialEnName = new Property(8, String.class, "materialEnName", false, "MATERIAL_EN_NAME");
        public final static Property MaterialCnName = new Property(9, String.class, "materialCnName", false, "MATERIAL_CN_NAME");
        public final static Property Emoney = new Property(10, String.class, "emoney", false, "EMONEY");
        public final static Property ClassTime = new Property(11, String.class, "classTime", false, "CLASS_TIME");
        public final static Property OrderName = new Property(12, String.class, "orderName", false, "ORDER_NAME");
        public final static Property State = new Property(13, int.class, "state", false, "STATE");
        public final static Property IsExercise = new Property(14, int.class, "isExercise", false, "IS_EXERCISE");
        public final static Property IsKnowledge = new Property(15, int.class, "isKnowledge", false, "IS_KNOWLEDGE");
    }


    /**
     * Both constructors only pass their arguments to AbstractDao; the second also hands over the
     * DaoSession.
     */
    public ClassCourseDao(DaoConfig config) {
        super(config);
    }
    
    public ClassCourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because readEntity reads columns
        // by position and not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"CLASS_COURSE\" (" + //
                "\"LESSON_ID\" TEXT," + // 0: lessonId
                "\"CLASS_WAY\" TEXT," + // 1: classWay
                "\"MATERIAL_PAGE\" TEXT," + // 2: materialPage
                "\"TEACHER\" TEXT," + // 3: teacher
                "\"TEACHER_ID\" INTEGER NOT NULL ," + // 4: teacherId
                "\"MATERIAL_ADDRESS\" TEXT," + // 5: materialAddress
                "\"CLASS_TYPE\" INTEGER NOT NULL ," + // 6: classType
                "\"PAY_MONEY\" REAL NOT NULL ," + // 7: payMoney
                "\"MATERIAL_EN_NAME\" TEXT," + // 8: materialEnName
                "\"MATERIAL_CN_NAME\" TEXT," + // 9: materialCnName
                "\"EMONEY\" TEXT," + // 10: emoney
                "\"CLASS_TIME\" TEXT," + // 11: classTime
                "\"ORDER_NAME\" TEXT," + // 12: orderName
                "\"STATE\" INTEGER NOT NULL ," + // 13: state
                "\"IS_EXERCISE\" INTEGER NOT NULL ," + // 14: isExercise
                "\"IS_KNOWLEDGE\" INTEGER NOT NULL );"); // 15: isKnowledge
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASS_COURSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassCourse entity) {
        // Statements can be reused across entities, so old bindings are cleared first; a string
        // field that is null is then left unbound and is written as SQL NULL rather than keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        // Each String field is bound only when non-null; a null leaves its parameter cleared,
        // which stores NULL.
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(1, lessonId);
        }
 
        String classWay = entity.getClassWay();
        if (classWay != null) {
            stmt.bindString(2, classWay);
        }
 
        String materialPage = entity.getMaterialPage();
        if (materialPage != null) {
            stmt.bindString(3, materialPage);
        }
 
        String teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(4, teacher);
        }
        // Primitive fields are always bound, since they cannot be null and their columns are NOT
        // NULL.
        stmt.bindLong(5, entity.getTeacherId());
 
        String materialAddress = entity.getMaterialAddress();
        if (materialAddress != null) {
            stmt.bindString(6, materialAddress);
        }
        stmt.bindLong(7, entity.getClassType());
        // The float is widened to double for the REAL column and narrowed again by getFloat when
        // read.
        stmt.bindDouble(8, entity.getPayMoney());
 
        String materialEnName = entity.getMaterialEnName();
        if (materialEnName != null) {
            stmt.bindString(9, materialEnName);
        }
 
        String materialCnName = entity.getMaterialCnName();
        if (materialCnName != null) {
            stmt.bindString(10, materialCnName);
        }
 
        String emoney = entity.getEmoney();
        if (emoney != null) {
            stmt.bindString(11, emoney);
        }
 
        String classTime = entity.getClassTime();
        if (classTime != null) {
            stmt.bindString(12, classTime);
        }
 
        String orderName = entity.getOrderName();
        if (orderName != null) {
            stmt.bindString(13, orderName);
        }
        stmt.bindLong(14, entity.getState());
        stmt.bindLong(15, entity.getIsExercise());
        stmt.bindLong(16, entity.getIsKnowledge());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassCourse entity) {
        // Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement;
        // both must keep identical indexes and null handling.
        stmt.clearBindings();
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(1, lessonId);
        }
 
        String classWay = entity.getClassWay();
        if (classWay != null) {
            stmt.bindString(2, classWay);
        }
 
        String materialPage = entity.getMaterialPage();
        if (materialPage != null) {
            stmt.bindString(3, materialPage);
        }
 
        String teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(4, teacher);
        }
        stmt.bindLong(5, entity.getTeacherId());
 
        String materialAddress = entity.getMaterialAddress();
        if (materialAddress != null) {
            stmt.bindString(6, materialAddress);
        }
        stmt.bindLong(7, entity.getClassType());
        stmt.bindDouble(8, entity.getPayMoney());
 
        String materialEnName = entity.getMaterialEnName();
        if (materialEnName != null) {
            stmt.bindString(9, materialEnName);
        }
 
        String materialCnName = entity.getMaterialCnName();
        if (materialCnName != null) {
            stmt.bindString(10, materialCnName);
        }
 
        String emoney = entity.getEmoney();
        if (emoney != null) {
            stmt.bindString(11, emoney);
        }
 
        String classTime = entity.getClassTime();
        if (classTime != null) {
            stmt.bindString(12, classTime);
        }
 
        String orderName = entity.getOrderName();
        if (orderName != null) {
            stmt.bindString(13, orderName);
        }
        stmt.bindLong(14, entity.getState());
        stmt.bindLong(15, entity.getIsExercise());
        stmt.bindLong(16, entity.getIsKnowledge());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read and the key is always null.
        return null;
    }    

    @Override
    public ClassCourse readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row; the constructor arguments must stay in column order.
        // String columns go through isNull so SQL NULL becomes a Java null, while primitive
        // columns are read directly because they are NOT NULL.
        ClassCourse entity = new ClassCourse( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // lessonId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classWay
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // materialPage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // teacher
            cursor.getLong(offset + 4), // teacherId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // materialAddress
            cursor.getInt(offset + 6), // classType
            cursor.getFloat(offset + 7), // payMoney
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // materialEnName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // materialCnName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // emoney
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // classTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // orderName
            cursor.getInt(offset + 13), // state
            cursor.getInt(offset + 14), // isExercise
            cursor.getInt(offset + 15) // isKnowledge
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ClassCourse entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor
        // version above.
        entity.setLessonId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClassWay(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMaterialPage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeacher(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTeacherId(cursor.getLong(offset + 4));
        entity.setMaterialAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClassType(cursor.getInt(offset + 6));
        entity.setPayMoney(cursor.getFloat(offset + 7));
        entity.setMaterialEnName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMaterialCnName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEmoney(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClassTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrderName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setState(cursor.getInt(offset + 13));
        entity.setIsExercise(cursor.getInt(offset + 14));
        entity.setIsKnowledge(cursor.getInt(offset + 15));
     }
    
    /**
     * The SQLite row id of an inserted row is discarded because there is no key field to store it
     * in.
     */
    @Override
    protected final Void updateKeyAfterInsert(ClassCourse entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ClassCourse entity) {
        // Always null, since the entity has no key.
        return null;
    }
    
    @Override
    public boolean hasKey(ClassCourse entity) {
        // Always false, so no entity counts as having a key.
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to greenDAO that entities of this table may be updated.
        return true;
    }

}
