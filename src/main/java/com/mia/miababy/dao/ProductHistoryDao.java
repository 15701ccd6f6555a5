/*
 * Maps ProductHistory entities to rows of the PRODUCT_HISTORY table for greenDAO, keyed by a text
 * id. createTable and dropTable manage the table. bindValues writes an entity into a statement,
 * while readKey and the two readEntity methods read a row back from a cursor. All of them share
 * one column order: Properties ordinals 0 to 5, cursor positions offset+0 to offset+5 and bind
 * indexes 1 to 6 name the same columns. A column that is added or moved must therefore change in
 * every place together.
 */
package com.mia.miababy.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class ProductHistoryDao extends AbstractDao<ProductHistory, String> {

    public static final String TABLENAME = "PRODUCT_HISTORY";

    /**
     * Property ordinals match the column positions in createTable. The fourth argument marks Id as
     * the primary key, and the last one gives the SQL column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Time = new Property(1, Date.class, "time", false, "TIME");
        public final static Property ProductPhoto = new Property(2, String.class, "productPhoto", false, "PRODUCT_PHOTO");
        public final static Property ProductName = new Property(3, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property BrandName = new Property(4, String.class, "BrandName", false, "BRAND_NAME");
        public final static Property Product_Type = new Property(5, int.class, "Product_Type", false, "PRODUCT_TYPE");
    }


    public ProductHistoryDao(DaoConfig config) {
        super(config);
    }

    public ProductHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        try {
            // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
            // 'PRODUCT_HISTORY' (...), so running it on a database that already has the table does
            // nothing.
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE ").append(constraint).append("'PRODUCT_HISTORY' (");
            // ID is a text primary key, so no two rows in this table can share an id.
            sb.append("'ID' TEXT PRIMARY KEY NOT NULL ,");
            // TIME holds a Date as epoch milliseconds, matching bindLong(2, time.getTime()) and
            // new Date(cursor.getLong(...)) below.
            sb.append("'TIME' INTEGER,");
            sb.append("'PRODUCT_PHOTO' TEXT,");
            sb.append("'PRODUCT_NAME' TEXT,");
            sb.append("'BRAND_NAME' TEXT,");
            // PRODUCT_TYPE is the only NOT NULL data column, which fits bindValues always binding
            // it.
            sb.append("'PRODUCT_TYPE' INTEGER NOT NULL );");
            db.execSQL(sb.toString());
        }catch (Exception e){
            // Any exception while creating the table is printed and goes no further, so callers
            // never see it.
            e.printStackTrace();
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Unlike createTable, this method catches nothing, so an exception reaches the caller.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODUCT_HISTORY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ProductHistory entity) {
        // The statement is reused from call to call. A null field below is simply not bound, and
        // after clearBindings its parameter stays NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
        // Bind indexes are 1-based, so Id, at ordinal 0, is parameter 1 and every later column is
        // its ordinal plus one.
        stmt.bindString(1, entity.getId());

        // For example, a Date 1000 ms after the epoch is stored as 1000 and read back as new
        // Date(1000).
        Date time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time.getTime());
        }

        String productPhoto = entity.getProductPhoto();
        if (productPhoto != null) {
            stmt.bindString(3, productPhoto);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(4, productName);
        }

        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(5, brandName);
        }
        // Always bound, with no null check, matching the NOT NULL PRODUCT_TYPE column.
        stmt.bindLong(6, entity.getProduct_Type());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's segment, and offset allows rows where that
        // segment does not start at position 0.
        return cursor.getString(offset + 0);
    }    

    @Override
    public ProductHistory readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull, so a NULL TIME becomes null instead of a Date
        // at epoch 0. ID and PRODUCT_TYPE are read directly because the schema makes them NOT
        // NULL.
        ProductHistory entity = new ProductHistory( //
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productPhoto
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // BrandName
            cursor.getInt(offset + 5) // Product_Type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductHistory entity, int offset) {
        // Fills an existing entity in place, using the same column-to-field mapping as the
        // readEntity above, so the two methods must change together.
        entity.setId(cursor.getString(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setProductPhoto(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrandName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProduct_Type(cursor.getInt(offset + 5));
     }
    
    @Override
    protected String updateKeyAfterInsert(ProductHistory entity, long rowId) {
        // The SQLite row id is ignored because the key is the text id the entity already carries.
        return entity.getId();
    }
    
    @Override
    public String getKey(ProductHistory entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update and refresh calls on stored entities of this
        // type.
        return true;
    }
    
}
