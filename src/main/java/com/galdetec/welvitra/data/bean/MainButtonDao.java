/*
 * Maps MainButton objects to rows of the MAIN_BUTTON SQLite table through greenDAO, using a Long
 * id column as primary key. createTable and dropTable manage the schema, the two bindValues
 * overloads write the five fields into statement parameters 1 to 5, and readEntity and readKey
 * read them back by column offset. After an insert, updateKeyAfterInsert copies SQLite's row id
 * into the entity, which getKey and hasKey then report. The Properties ordinals, column order,
 * bind indexes and cursor offsets follow one order and must change together.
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
 * DAO for table "MAIN_BUTTON".
*/
public class MainButtonDao extends AbstractDao<MainButton, Long> {

    /**
     * Must match the quoted table name in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "MAIN_BUTTON";

    /**
     * Properties of entity MainButton.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Unlike the other columns, the primary key column is named in lowercase as id, so queries
         * must use that exact name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * A primitive int, so its column is NOT NULL and it is always bound.
         */
        public final static Property ButtonId = new Property(1, int.class, "buttonId", false, "BUTTON_ID");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static Property LinkUrl = new Property(3, String.class, "linkUrl", false, "LINK_URL");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
    }


    public MainButtonDao(DaoConfig config) {
        super(config);
    }
    
    public MainButtonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left alone instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column in SQLite is the table's row id, so a NULL id on insert
        // gets a new id chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIN_BUTTON\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BUTTON_ID\" INTEGER NOT NULL ," + // 1: buttonId
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"LINK_URL\" TEXT," + // 3: linkUrl
                "\"NAME\" TEXT);"); // 4: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIN_BUTTON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MainButton entity) {
        // Clears bindings from a previous use of the statement so any null field below is stored
        // as SQL NULL.
        stmt.clearBindings();
 
        // A null id is left unbound so SQLite assigns the row id; a set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getButtonId());
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MainButton entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; indexes and
        // null handling must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getButtonId());
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at the given offset, and NULL becomes a null
        // Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MainButton readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; nullable columns go through isNull, while
        // buttonId is read directly because it is NOT NULL.
        MainButton entity = new MainButton( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // buttonId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // linkUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MainButton entity, int offset) {
        // Refills an existing entity using the same column mapping as the constructor version
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setButtonId(cursor.getInt(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MainButton entity, long rowId) {
        // Stores the row id SQLite gave the new row, so an entity inserted with a null id now
        // holds its key, for example 8 if SQLite chose row 8.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MainButton entity) {
        // A null entity yields a null key instead of a method call on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MainButton entity) {
        // An entity that has not yet been inserted and has no id set reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to greenDAO that entities of this table may be updated by their id.
        return true;
    }
    
}
