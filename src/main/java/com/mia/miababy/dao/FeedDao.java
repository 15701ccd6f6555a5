/*
 * Maps Feed objects to and from the FEED SQLite table through the hooks that greenDAO's
 * AbstractDao calls when it inserts, updates and loads rows. The column order is fixed by
 * Properties as _id, FEED_ID, FEED_CONTENT, FEED_TYPE. bindValues uses positions 1 to 4 in that
 * order and the cursor readers use offset plus 0 to 3, so all three must change together.
 * createTable and dropTable are static and run directly against a database.
 */
package com.mia.miababy.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table FEED.
*/
public class FeedDao extends AbstractDao<Feed, Long> {

    public static final String TABLENAME = "FEED";

    /**
     * Properties of entity Feed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FeedId = new Property(1, String.class, "feedId", false, "FEED_ID");
        public final static Property FeedContent = new Property(2, String.class, "feedContent", false, "FEED_CONTENT");
        public final static Property FeedType = new Property(3, Integer.class, "feedType", false, "FEED_TYPE");
    };


    public FeedDao(DaoConfig config) {
        super(config);
    }
    
    public FeedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'FEED' (...), so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FEED' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FEED_ID' TEXT NOT NULL ," + // 1: feedId
                "'FEED_CONTENT' TEXT," + // 2: feedContent
                "'FEED_TYPE' INTEGER);"); // 3: feedType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FEED'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Feed entity) {
        // The statement is reused, and a null field skips its bind. Without this clear, the
        // previous entity's value would stay in that slot, while cleared slots bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When no id is bound, _id is NULL and SQLite assigns a new row id, because _id is an
            // INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getFeedId());
 
        String feedContent = entity.getFeedContent();
        if (feedContent != null) {
            stmt.bindString(3, feedContent);
        }
 
        Integer feedType = entity.getFeedType();
        if (feedType != null) {
            stmt.bindLong(4, feedType);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Feed readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so this works when FEED columns follow other
        // columns in a cursor. feedId is read without a null check because its column is NOT NULL.
        Feed entity = new Feed( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // feedId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // feedContent
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // feedType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Feed entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFeedId(cursor.getString(offset + 1));
        entity.setFeedContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFeedType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Feed entity, long rowId) {
        // Writes the SQLite row id back into the entity; for example, the first insert into an
        // empty table gives rowId 1 and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Feed entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the framework update existing rows of this entity.
        return true;
    }
    
}
