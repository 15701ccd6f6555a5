/*
 * Maps LocalNotification objects to the LOCAL_NOTIFICATION SQLite table for greenDAO. bindValues
 * writes an entity's fields into a statement by position, and both readEntity methods rebuild
 * fields from a cursor in the same order. The column order in createTable, bindValues, readEntity
 * and Properties must therefore stay aligned. Dates are stored as epoch milliseconds. Nullable
 * fields are left unbound on write and read back as null, and after an insert the new row id is
 * written back into the entity.
 */
package com.mia.miababy.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "LOCAL_NOTIFICATION".
*/
public class LocalNotificationDao extends AbstractDao<LocalNotification, Long> {

    public static final String TABLENAME = "LOCAL_NOTIFICATION";


    public LocalNotificationDao(DaoConfig config) {
        super(config);
    }
    
    public LocalNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes "CREATE TABLE IF NOT EXISTS ...", so calling it
        // again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'LOCAL_NOTIFICATION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'STARTDATE' INTEGER NOT NULL ," + // 1: startdate
                "'END_DATE' INTEGER," + // 2: endDate
                "'INTERVAL' INTEGER," + // 3: interval
                "'CONTENT' TEXT NOT NULL ," + // 4: content
                "'TYPE' INTEGER NOT NULL ," + // 5: type
                "'DATA_ID' TEXT);"); // 6: dataID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_NOTIFICATION'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalNotification entity) {
        // Clearing first means every slot skipped below is bound as SQL NULL, not as a value left
        // over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key unbound, so SQLite assigns a fresh row id to the INTEGER
        // PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // startdate must not be null, because getTime() is called on it directly to match the NOT
        // NULL column.
        stmt.bindLong(2, entity.getStartdate().getTime());
 
        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(3, endDate.getTime());
        }
 
        Long interval = entity.getInterval();
        if (interval != null) {
            stmt.bindLong(4, interval);
        }
        // content must not be null; the column is NOT NULL and Android's bindString rejects a null
        // argument.
        stmt.bindString(5, entity.getContent());
        // type is a primitive int, so it is always bound, as 0 if it was never set.
        stmt.bindLong(6, entity.getType());
 
        String dataID = entity.getDataID();
        if (dataID != null) {
            stmt.bindString(7, dataID);
        }
    }

    @Override
    public Long getKey(LocalNotification entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public LocalNotification readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 6 follow the createTable column order, and offset lets the entity start
        // partway through a wider cursor row. Only the nullable columns are checked with isNull.
        LocalNotification entity = new LocalNotification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            new Date(cursor.getLong(offset + 1)), // startdate
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)), // endDate
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // interval
            cursor.getString(offset + 4), // content
            cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // dataID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalNotification entity, int offset) {
        // Uses the same column layout as the method above, but overwrites every field of an
        // existing entity in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartdate(new Date(cursor.getLong(offset + 1)));
        entity.setEndDate(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setInterval(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setContent(cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setDataID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected Long updateKeyAfterInsert(LocalNotification entity, long rowId) {
        // Stores the SQLite row id in the entity, so later updates and deletes by key reach the
        // same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column 0, the primary key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Properties of entity LocalNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {

        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; the ordinals must match the readEntity offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Startdate = new Property(1, Date.class, "startdate", false, "STARTDATE");
        public final static Property EndDate = new Property(2, Date.class, "endDate", false, "END_DATE");
        public final static Property Interval = new Property(3, Long.class, "interval", false, "INTERVAL");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property DataID = new Property(6, String.class, "dataID", false, "DATA_ID");
    }
}
