/*
 * Maps Order beans to the T_ORDER SQLite table through greenDAO, with orderId as a text primary
 * key. Properties gives each field a column index, and createTable lays out the columns in that
 * same order. Both bindValues forms and both readEntity forms depend on that order: the bind
 * position is the index plus one, and the cursor column is offset plus the index. Null strings are
 * left unbound. The int and float fields go to NOT NULL columns and are bound every time. The key
 * comes from the entity rather than from SQLite's row id, so orderId has to be set before an
 * insert.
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

public class OrderDao extends AbstractDao<Order, String> {

    /**
     * Table name. createTable and dropTable each spell the name inline instead of using this
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "T_ORDER";

    /**
     * Properties of entity Order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index that the bind and read methods use, true marks
         * the primary key, and the last argument is the SQL column name. For example, PayMoney at
         * index 15 is bound at position 16 and read at offset + 15.
         */
        public final static Property OrderId = new Property(0, String.class, "orderId", true, "ORDER_ID");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property OrderName = new Property(2, String.class, "orderName", false, "ORDER_NAME");
        public final static Property MaterialEnName = new Property(3, String.class, "materialEnName", false, "MATERIAL_EN_NAME");
        public final static Property MaterialCnName = new Property(4, String.class, "materialCnName", false, "MATERIAL_CN_NAME");
        public final static Property OrderType = new Property(5, String.class, "orderType", false, "ORDER_TYPE");
        public final static Property SurplusClass = new Property(6, String.class, "surplusClass", false, "SURPLUS_CLASS");
        public final static Property Checked = new Property(7, int.class, "checked", false, "CHECKED");
        public final static Property LessonCount = new Property(8, int.class, "lessonCount", false, "LESSON_COUNT");
        public final static Property MaterialCoverPath = new Property(9, String.class, "materialCoverPath", false, "MATERIAL_COVER_PATH");
        public final static Property StartDate = new Property(10, String.class, "startDate", false, "START_DATE");
        public final static Property SurplusDate = new Property(11, String.class, "surplusDate", false, "SURPLUS_DATE");
        public final static Property OrderState = new Property(12, int.class, "orderState", false, "ORDER_STATE");
        public final static Property OrderStateName = new Property(13, String.class, "orderStateName", false, "ORDER_STATE_NAME");
        public final static Property BuyDate = new Property(14, String.class, "buyDate", false, "BUY_DATE");
        public final static Property PayMoney = new Property(15, float.class, "payMoney", false, "PAY_MONEY");
        public final static Property LessonGift = new Property(16, int.class, "lessonGift", false, "LESSON_GIFT");
        public final static Property SalePrice = new Property(17, String.class, "salePrice", false, "SALE_PRICE");
        public final static Property LessonBuy = new Property(18, int.class, "lessonBuy", false, "LESSON_BUY");
        public final static Property PackageTypeFlag = new Property(19, int.class, "packageTypeFlag", false, "PACKAGE_TYPE_FLAG");
    }


    public OrderDao(DaoConfig config) {
        super(config);
    }

    public OrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS when requested, so calling this on a database that already has the
        // table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns appear in Properties index order. Fields held as Java primitives get NOT NULL
        // because bindValues binds them every time, and every text column except the key accepts
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"T_ORDER\" (" + //
                "\"ORDER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: orderId
                "\"TOKEN\" TEXT," + // 1: token
                "\"ORDER_NAME\" TEXT," + // 2: orderName
                "\"MATERIAL_EN_NAME\" TEXT," + // 3: materialEnName
                "\"MATERIAL_CN_NAME\" TEXT," + // 4: materialCnName
                "\"ORDER_TYPE\" TEXT," + // 5: orderType
                "\"SURPLUS_CLASS\" TEXT," + // 6: surplusClass
                "\"CHECKED\" INTEGER NOT NULL ," + // 7: checked
                "\"LESSON_COUNT\" INTEGER NOT NULL ," + // 8: lessonCount
                "\"MATERIAL_COVER_PATH\" TEXT," + // 9: materialCoverPath
                "\"START_DATE\" TEXT," + // 10: startDate
                "\"SURPLUS_DATE\" TEXT," + // 11: surplusDate
                "\"ORDER_STATE\" INTEGER NOT NULL ," + // 12: orderState
                "\"ORDER_STATE_NAME\" TEXT," + // 13: orderStateName
                "\"BUY_DATE\" TEXT," + // 14: buyDate
                "\"PAY_MONEY\" REAL NOT NULL ," + // 15: payMoney
                "\"LESSON_GIFT\" INTEGER NOT NULL ," + // 16: lessonGift
                "\"SALE_PRICE\" TEXT," + // 17: salePrice
                "\"LESSON_BUY\" INTEGER NOT NULL ," + // 18: lessonBuy
                "\"PACKAGE_TYPE_FLAG\" INTEGER NOT NULL );"); // 19: packageTypeFlag
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Order entity) {
        // Clears earlier bindings because greenDAO reuses the statement. A null string is simply
        // not bound, so without this clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        String orderId = entity.getOrderId();
        if (orderId != null) {
            // Bind positions are 1-based, one more than the Properties index, so orderId at index
            // 0 binds at 1.
            stmt.bindString(1, orderId);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }

        String orderName = entity.getOrderName();
        if (orderName != null) {
            stmt.bindString(3, orderName);
        }

        String materialEnName = entity.getMaterialEnName();
        if (materialEnName != null) {
            stmt.bindString(4, materialEnName);
        }

        String materialCnName = entity.getMaterialCnName();
        if (materialCnName != null) {
            stmt.bindString(5, materialCnName);
        }

        String orderType = entity.getOrderType();
        if (orderType != null) {
            stmt.bindString(6, orderType);
        }

        String surplusClass = entity.getSurplusClass();
        if (surplusClass != null) {
            stmt.bindString(7, surplusClass);
        }
        // Primitive fields are bound with no null check, so their columns never receive NULL from
        // here; the int values widen to long.
        stmt.bindLong(8, entity.getChecked());
        stmt.bindLong(9, entity.getLessonCount());

        String materialCoverPath = entity.getMaterialCoverPath();
        if (materialCoverPath != null) {
            stmt.bindString(10, materialCoverPath);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(11, startDate);
        }

        String surplusDate = entity.getSurplusDate();
        if (surplusDate != null) {
            stmt.bindString(12, surplusDate);
        }
        stmt.bindLong(13, entity.getOrderState());

        String orderStateName = entity.getOrderStateName();
        if (orderStateName != null) {
            stmt.bindString(14, orderStateName);
        }

        String buyDate = entity.getBuyDate();
        if (buyDate != null) {
            stmt.bindString(15, buyDate);
        }
        // payMoney widens from float to double for the REAL column, and readEntity narrows it back
        // with getFloat.
        stmt.bindDouble(16, entity.getPayMoney());
        stmt.bindLong(17, entity.getLessonGift());

        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(18, salePrice);
        }
        stmt.bindLong(19, entity.getLessonBuy());
        // Position 20 is the last column and matches PackageTypeFlag at index 19.
        stmt.bindLong(20, entity.getPackageTypeFlag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Order entity) {
        // Same binding as the DatabaseStatement form, written for the raw SQLiteStatement type.
        // The two must change together, or stored rows would differ depending on which statement
        // type is used.
        stmt.clearBindings();

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }

        String orderName = entity.getOrderName();
        if (orderName != null) {
            stmt.bindString(3, orderName);
        }

        String materialEnName = entity.getMaterialEnName();
        if (materialEnName != null) {
            stmt.bindString(4, materialEnName);
        }

        String materialCnName = entity.getMaterialCnName();
        if (materialCnName != null) {
            stmt.bindString(5, materialCnName);
        }

        String orderType = entity.getOrderType();
        if (orderType != null) {
            stmt.bindString(6, orderType);
        }

        String surplusClass = entity.getSurplusClass();
        if (surplusClass != null) {
            stmt.bindString(7, surplusClass);
        }
        stmt.bindLong(8, entity.getChecked());
        stmt.bindLong(9, entity.getLessonCount());

        String materialCoverPath = entity.getMaterialCoverPath();
        if (materialCoverPath != null) {
            stmt.bindString(10, materialCoverPath);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(11, startDate);
        }

        String surplusDate = entity.getSurplusDate();
        if (surplusDate != null) {
            stmt.bindString(12, surplusDate);
        }
        stmt.bindLong(13, entity.getOrderState());

        String orderStateName = entity.getOrderStateName();
        if (orderStateName != null) {
            stmt.bindString(14, orderStateName);
        }

        String buyDate = entity.getBuyDate();
        if (buyDate != null) {
            stmt.bindString(15, buyDate);
        }
        stmt.bindDouble(16, entity.getPayMoney());
        stmt.bindLong(17, entity.getLessonGift());

        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(18, salePrice);
        }
        stmt.bindLong(19, entity.getLessonBuy());
        stmt.bindLong(20, entity.getPackageTypeFlag());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is at column offset + 0; a NULL there gives a null key rather than an exception.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Order readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so one row can hold more
        // than one entity. With offset 5, for example, orderId comes from column 5 and payMoney
        // from column 20. Text columns are null-checked before reading, while numeric columns are
        // read directly, matching their NOT NULL declaration.
        Order entity = new Order( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // materialEnName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // materialCnName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // surplusClass
                cursor.getInt(offset + 7), // checked
                cursor.getInt(offset + 8), // lessonCount
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // materialCoverPath
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // startDate
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // surplusDate
                cursor.getInt(offset + 12), // orderState
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // orderStateName
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // buyDate
                cursor.getFloat(offset + 15), // payMoney
                cursor.getInt(offset + 16), // lessonGift
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // salePrice
                cursor.getInt(offset + 18), // lessonBuy
                cursor.getInt(offset + 19) // packageTypeFlag
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Order entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same index
        // mapping as the constructing form. This lets an instance already held in memory be
        // refreshed without creating a new one.
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMaterialEnName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMaterialCnName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSurplusClass(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChecked(cursor.getInt(offset + 7));
        entity.setLessonCount(cursor.getInt(offset + 8));
        entity.setMaterialCoverPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStartDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSurplusDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrderState(cursor.getInt(offset + 12));
        entity.setOrderStateName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBuyDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPayMoney(cursor.getFloat(offset + 15));
        entity.setLessonGift(cursor.getInt(offset + 16));
        entity.setSalePrice(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLessonBuy(cursor.getInt(offset + 18));
        entity.setPackageTypeFlag(cursor.getInt(offset + 19));
    }

    @Override
    protected final String updateKeyAfterInsert(Order entity, long rowId) {
        // The key is the text orderId supplied by the caller, so SQLite's generated rowId is
        // ignored and the entity is returned unchanged.
        return entity.getOrderId();
    }

    @Override
    public String getKey(Order entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Order entity) {
        // Reports whether orderId is non-null. Unlike getKey, it dereferences entity without a
        // check, so callers must pass a non-null entity.
        return entity.getOrderId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing T_ORDER rows in place, keyed by orderId.
        return true;
    }

}
