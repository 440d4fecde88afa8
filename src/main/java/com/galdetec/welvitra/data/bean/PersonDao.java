/*
 * Maps Person objects to rows of the SQLite table PERSON through greenDAO's AbstractDao, keyed by
 * the long personid stored in column _id. Properties gives each of the 23 columns an ordinal, a
 * Java type and a column name, and createTable and dropTable run the matching DDL. On write,
 * bindValues copies getter results into statement parameters numbered ordinal plus one. On read,
 * readEntity takes column offset plus ordinal from a cursor and builds or refills a Person. The
 * column order in Properties, createTable, both bindValues methods, both readEntity methods and
 * the Person constructor must stay identical, because every index is hard-coded.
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
 * DAO for table "PERSON".
*/
public class PersonDao extends AbstractDao<Person, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, which spell it out literally
     * rather than reading this constant.
     */
    public static final String TABLENAME = "PERSON";

    /**
     * Properties of entity Person.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property with the primary-key flag set and maps to column _id; the
         * ordinal is also the cursor offset that readKey and readEntity use.
         */
        public final static Property Personid = new Property(0, long.class, "personid", true, "_id");
        public final static Property Qq = new Property(1, String.class, "qq", false, "QQ");
        public final static Property Teacher1Name = new Property(2, String.class, "teacher1Name", false, "TEACHER1_NAME");
        public final static Property Teacher3Name = new Property(3, String.class, "teacher3Name", false, "TEACHER3_NAME");
        public final static Property Teacher2Name = new Property(4, String.class, "teacher2Name", false, "TEACHER2_NAME");
        public final static Property CcName = new Property(5, String.class, "ccName", false, "CC_NAME");
        public final static Property SscName = new Property(6, String.class, "sscName", false, "SSC_NAME");
        public final static Property LoginName = new Property(7, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property CnName = new Property(8, String.class, "cnName", false, "CN_NAME");
        public final static Property EnName = new Property(9, String.class, "enName", false, "EN_NAME");
        public final static Property NikeName = new Property(10, String.class, "nikeName", false, "NIKE_NAME");
        public final static Property Phone = new Property(11, String.class, "phone", false, "PHONE");
        public final static Property Reference = new Property(12, String.class, "reference", false, "REFERENCE");
        public final static Property Pictures = new Property(13, String.class, "pictures", false, "PICTURES");
        /**
         * The int and boolean properties from here on map to INTEGER NOT NULL columns, so they are
         * read without a null check.
         */
        public final static Property Integral = new Property(14, int.class, "integral", false, "INTEGRAL");
        public final static Property ClassCount = new Property(15, int.class, "classCount", false, "CLASS_COUNT");
        public final static Property StarCount = new Property(16, int.class, "starCount", false, "STAR_COUNT");
        public final static Property IsSign = new Property(17, int.class, "isSign", false, "IS_SIGN");
        public final static Property RoleId = new Property(18, int.class, "roleId", false, "ROLE_ID");
        public final static Property TokenString = new Property(19, String.class, "tokenString", false, "TOKEN_STRING");
        public final static Property TokenStringOld = new Property(20, String.class, "tokenStringOld", false, "TOKEN_STRING_OLD");
        /**
         * Declared boolean but stored as INTEGER 1 or 0, converted by bindValues and readEntity.
         */
        public final static Property IsFirst = new Property(21, boolean.class, "isFirst", false, "IS_FIRST");
        public final static Property PersonRemark = new Property(22, String.class, "personRemark", false, "PERSON_REMARK");
    }


    /**
     * Passes the config straight to AbstractDao with no session attached.
     */
    public PersonDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also receives a DaoSession, which the one-argument constructor above leaves
     * out.
     */
    public PersonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it on a database
        // that already has PERSON does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the row id, so the id returned after
        // an insert is the _id value; TEXT columns allow NULL to match nullable Strings, while
        // columns for primitive fields are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: personid
                "\"QQ\" TEXT," + // 1: qq
                "\"TEACHER1_NAME\" TEXT," + // 2: teacher1Name
                "\"TEACHER3_NAME\" TEXT," + // 3: teacher3Name
                "\"TEACHER2_NAME\" TEXT," + // 4: teacher2Name
                "\"CC_NAME\" TEXT," + // 5: ccName
                "\"SSC_NAME\" TEXT," + // 6: sscName
                "\"LOGIN_NAME\" TEXT," + // 7: loginName
                "\"CN_NAME\" TEXT," + // 8: cnName
                "\"EN_NAME\" TEXT," + // 9: enName
                "\"NIKE_NAME\" TEXT," + // 10: nikeName
                "\"PHONE\" TEXT," + // 11: phone
                "\"REFERENCE\" TEXT," + // 12: reference
                "\"PICTURES\" TEXT," + // 13: pictures
                "\"INTEGRAL\" INTEGER NOT NULL ," + // 14: integral
                "\"CLASS_COUNT\" INTEGER NOT NULL ," + // 15: classCount
                "\"STAR_COUNT\" INTEGER NOT NULL ," + // 16: starCount
                "\"IS_SIGN\" INTEGER NOT NULL ," + // 17: isSign
                "\"ROLE_ID\" INTEGER NOT NULL ," + // 18: roleId
                "\"TOKEN_STRING\" TEXT," + // 19: tokenString
                "\"TOKEN_STRING_OLD\" TEXT," + // 20: tokenStringOld
                "\"IS_FIRST\" INTEGER NOT NULL ," + // 21: isFirst
                "\"PERSON_REMARK\" TEXT);"); // 22: personRemark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE "PERSON", which fails if the table is
        // missing; with true it yields DROP TABLE IF EXISTS "PERSON".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSON\"";
        // Any data in PERSON is lost, and createTable must run again before this DAO can read or
        // write.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Person entity) {
        // Clearing first resets every parameter to NULL; a null String below is skipped instead of
        // bound, so without this step a reused statement would keep the previous entity's value at
        // that index.
        stmt.clearBindings();
        // SQLite parameters are 1-based, so each column is bound at its Properties ordinal plus
        // one: personid, ordinal 0, goes to index 1, and personRemark, ordinal 22, goes to index
        // 23.
        stmt.bindLong(1, entity.getPersonid());
 
        // When qq is null, the check leaves parameter 2 at the NULL set by clearBindings, storing
        // SQL NULL in QQ.
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(2, qq);
        }
 
        String teacher1Name = entity.getTeacher1Name();
        if (teacher1Name != null) {
            stmt.bindString(3, teacher1Name);
        }
 
        String teacher3Name = entity.getTeacher3Name();
        if (teacher3Name != null) {
            stmt.bindString(4, teacher3Name);
        }
 
        String teacher2Name = entity.getTeacher2Name();
        if (teacher2Name != null) {
            stmt.bindString(5, teacher2Name);
        }
 
        String ccName = entity.getCcName();
        if (ccName != null) {
            stmt.bindString(6, ccName);
        }
 
        String sscName = entity.getSscName();
        if (sscName != null) {
            stmt.bindString(7, sscName);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(8, loginName);
        }
 
        String cnName = entity.getCnName();
        if (cnName != null) {
            stmt.bindString(9, cnName);
        }
 
        String enName = entity.getEnName();
        if (enName != null) {
            stmt.bindString(10, enName);
        }
 
        String nikeName = entity.getNikeName();
        if (nikeName != null) {
            stmt.bindString(11, nikeName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(12, phone);
        }
 
        String reference = entity.getReference();
        if (reference != null) {
            stmt.bindString(13, reference);
        }
 
        String pictures = entity.getPictures();
        if (pictures != null) {
            stmt.bindString(14, pictures);
        }
        // Primitive int fields are bound unconditionally as longs, matching their NOT NULL
        // columns.
        stmt.bindLong(15, entity.getIntegral());
        stmt.bindLong(16, entity.getClassCount());
        stmt.bindLong(17, entity.getStarCount());
        stmt.bindLong(18, entity.getIsSign());
        stmt.bindLong(19, entity.getRoleId());
 
        String tokenString = entity.getTokenString();
        // Token strings follow the same skip-on-null rule, so a null tokenString leaves
        // TOKEN_STRING as NULL.
        if (tokenString != null) {
            stmt.bindString(20, tokenString);
        }
 
        String tokenStringOld = entity.getTokenStringOld();
        if (tokenStringOld != null) {
            stmt.bindString(21, tokenStringOld);
        }
        // The boolean becomes 1 or 0, and readEntity turns it back with getShort(...) != 0.
        stmt.bindLong(22, entity.getIsFirst() ? 1L : 0L);
 
        String personRemark = entity.getPersonRemark();
        if (personRemark != null) {
            stmt.bindString(23, personRemark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Person entity) {
        // Same mapping as the DatabaseStatement overload above but for Android's SQLiteStatement;
        // the two bodies must change together, or the two statement paths would write different
        // columns.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPersonid());
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(2, qq);
        }
 
        String teacher1Name = entity.getTeacher1Name();
        if (teacher1Name != null) {
            stmt.bindString(3, teacher1Name);
        }
 
        String teacher3Name = entity.getTeacher3Name();
        if (teacher3Name != null) {
            stmt.bindString(4, teacher3Name);
        }
 
        String teacher2Name = entity.getTeacher2Name();
        if (teacher2Name != null) {
            stmt.bindString(5, teacher2Name);
        }
 
        String ccName = entity.getCcName();
        if (ccName != null) {
            stmt.bindString(6, ccName);
        }
 
        String sscName = entity.getSscName();
        if (sscName != null) {
            stmt.bindString(7, sscName);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(8, loginName);
        }
 
        String cnName = entity.getCnName();
        if (cnName != null) {
            stmt.bindString(9, cnName);
        }
 
        String enName = entity.getEnName();
        if (enName != null) {
            stmt.bindString(10, enName);
        }
 
        String nikeName = entity.getNikeName();
        if (nikeName != null) {
            stmt.bindString(11, nikeName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(12, phone);
        }
 
        String reference = entity.getReference();
        if (reference != null) {
            stmt.bindString(13, reference);
        }
 
        String pictures = entity.getPictures();
        if (pictures != null) {
            stmt.bindString(14, pictures);
        }
        stmt.bindLong(15, entity.getIntegral());
        stmt.bindLong(16, entity.getClassCount());
        stmt.bindLong(17, entity.getStarCount());
        stmt.bindLong(18, entity.getIsSign());
        stmt.bindLong(19, entity.getRoleId());
 
        String tokenString = entity.getTokenString();
        if (tokenString != null) {
            stmt.bindString(20, tokenString);
        }
 
        String tokenStringOld = entity.getTokenStringOld();
        if (tokenStringOld != null) {
            stmt.bindString(21, tokenStringOld);
        }
        stmt.bindLong(22, entity.getIsFirst() ? 1L : 0L);
 
        String personRemark = entity.getPersonRemark();
        if (personRemark != null) {
            stmt.bindString(23, personRemark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first of this entity's columns, offset plus 0, so with offset 0 it
        // is column _id.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Person readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal, so the Person's columns can start
        // anywhere in a cursor row: with offset 4, phone, ordinal 11, comes from column 15. String
        // columns go through isNull so that SQL NULL becomes Java null, while INTEGER NOT NULL
        // columns are read directly.
        Person entity = new Person( //
            cursor.getLong(offset + 0), // personid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // qq
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // teacher1Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // teacher3Name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // teacher2Name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ccName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sscName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // loginName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cnName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // enName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nikeName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // phone
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // reference
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pictures
            cursor.getInt(offset + 14), // integral
            cursor.getInt(offset + 15), // classCount
            cursor.getInt(offset + 16), // starCount
            cursor.getInt(offset + 17), // isSign
            cursor.getInt(offset + 18), // roleId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tokenString
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // tokenStringOld
            cursor.getShort(offset + 21) != 0, // isFirst
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // personRemark
        );
        // A new Person is built on every call, and nothing is cached here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Person entity, int offset) {
        // Refills an existing Person in place with the same offset-plus-ordinal mapping as the
        // constructing overload, overwriting every field, the key included.
        entity.setPersonid(cursor.getLong(offset + 0));
        entity.setQq(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeacher1Name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeacher3Name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTeacher2Name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCcName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSscName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLoginName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCnName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEnName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNikeName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReference(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPictures(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIntegral(cursor.getInt(offset + 14));
        entity.setClassCount(cursor.getInt(offset + 15));
        entity.setStarCount(cursor.getInt(offset + 16));
        entity.setIsSign(cursor.getInt(offset + 17));
        entity.setRoleId(cursor.getInt(offset + 18));
        entity.setTokenString(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTokenStringOld(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        entity.setIsFirst(cursor.getShort(offset + 21) != 0);
        entity.setPersonRemark(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Person entity, long rowId) {
        // Copies the SQLite row id into the entity and returns it as the key, so for rowId 42,
        // personid becomes 42 and 42 is returned.
        entity.setPersonid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Person entity) {
        // A null entity yields a null key; otherwise personid is boxed, and since it is a
        // primitive field the result is never null, with 0 included.
        if(entity != null) {
            return entity.getPersonid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Person entity) {
        // Always throws UnsupportedOperationException without looking at the entity, so key
        // presence cannot be checked through this method.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that the in-place readEntity overload above may be used to
        // refresh an existing Person.
        return true;
    }
    
}
