/*
 * Stores custom event records in one SQLite table, eventinfos, through one shared helper instance.
 * Rows are added one at a time or as a batch inside a transaction, and read back newest first.
 * Removal takes two steps: markAllPendingClear sets state to "1" on every row, then
 * clearMarkedEvents deletes only rows whose state is "1", so rows inserted between the two calls
 * keep the default state 0 and survive. Every public data method is synchronized on the helper and
 * stores the database it opened in a shared field that closeDatabase closes.
 */
package com.dallanex.event.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dallanex.agent.core.LogUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 数据库帮助类
 */
public class EventDbHelper extends SQLiteOpenHelper {

    /**
     * Singleton; only the context passed to the first getInstance call is used to build it, and
     * later contexts are ignored.
     */
    private static EventDbHelper instance = null;

    // 数据库版本
    private static final int DATABASE_VERSION = 1;
    //数据库名称
    private static final String DATABASE_NAME = "ums.db";
    /**
     * Last database handle obtained by any data method; each method reassigns it before use.
     */
    private SQLiteDatabase database;

    private EventDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 单例
     */
    public static synchronized EventDbHelper getInstance(Context context) {
        // Created lazily under the class lock, so concurrent first calls get the same helper.
        if (instance == null) {
            if (context != null) {
                instance = new EventDbHelper(context);
            } else {
                Log.e("", "context为空");
                instance = new EventDbHelper(context);
            }
        }
        return instance;
    }


    public synchronized int clearMarkedEvents() {
        LogUtil.log("", "删除所有标记为待清除状态的数据库数据");
        database = getWritableDatabase();
        // Deletes only rows marked by markAllPendingClear; the state column is TEXT, so the match
        // is against the string "1". Returns the number of rows removed, which is 0 when nothing
        // was marked.
        int count = database.delete("eventinfos", "state=?", new String[]{"1"});
        LogUtil.log("", "清除的条数" + String.valueOf(count));
        return count;

    }

    /**
     * null 转为空字符串
     */
    private String getEmptyString(String str) {
        // Maps null to "" so no column written by the insert methods is SQL NULL; non-empty input
        // is returned as is.
        if (str == null || "".equals(str)) {
            return "";
        }
        return str;
    }

    public synchronized long insertEvent(String terminalid, String tradeno, String eventIdentifier, String label,
                                         String time, String merid) {
        LogUtil.log("", Thread.currentThread().getId() + "线程准备插入一条数据");
        database = getWritableDatabase();
        terminalid = getEmptyString(terminalid);
        tradeno = getEmptyString(tradeno);
        eventIdentifier = getEmptyString(eventIdentifier);
        label = getEmptyString(label);
        time = getEmptyString(time);
        merid = getEmptyString(merid);

        ContentValues cv = new ContentValues();
        cv.put("terminalid", terminalid);
        cv.put("event_identifier", eventIdentifier);
        cv.put("label", label);
        cv.put("tradeno", tradeno);
        cv.put("time", time);
        cv.put("merid", merid);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; state is not
        // set and takes its default 0.
        return database.insert("eventinfos", null, cv);

    }

    /**
     * 批量插入
     */
    public synchronized boolean insertEvents(List list) {
        // Each element must be a Map whose values for the six keys are Strings; a non-Map element
        // or non-String value throws ClassCastException, which the catch below turns into false
        // with the whole batch rolled back.
        if (list != null && list.size() > 0) {
            database = getWritableDatabase();
            database.beginTransaction();//开启事务
            boolean result = false;
            try {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Map map = (Map) it.next();
                    // Passes the same database handle so the insert joins the open transaction;
                    // the nested synchronized call reenters the lock this thread already holds.
                    long l = insertEvent(database, (String) map.get("terminalid"), (String) map.get("tradeno"),
                            (String) map.get("event_identifier"), (String) map.get("label"), (String) map.get("time"),
                            (String) map.get("merid"), false);

                    // Returning here skips setTransactionSuccessful, and that is what makes
                    // endTransaction in the finally block discard the rows already inserted in
                    // this batch.
                    if (!(l >= 0)) {
                        //只要有一条插入失败，就会回滚并退出
                        LogUtil.log("", "自定义事件数据插入失败");
                        return false;
                    }

                }
                //提交事务
                database.setTransactionSuccessful();
                //都成功了，才是成功
                result = true;
            } catch (Exception e) {
                LogUtil.log("", "自定义事件数据插入失败");
                e.printStackTrace();
            } finally {
                //事务处理完成后，需要关闭事务，否则这个事务会一直存在
                database.endTransaction();
            }
            return result;
        }
        //SDK不存在自定义事件数据也应该是成功
        return true;
    }

    /**
     * Same column mapping as the six-argument insertEvent, but it writes through the caller's
     * handle, which lets insertEvents run it inside its transaction.
     */
    public synchronized long insertEvent(SQLiteDatabase db, String terminalid, String tradeno, String event_identifier,
                                         String label, String time, String merid, boolean state) {
        terminalid = getEmptyString(terminalid);
        tradeno = getEmptyString(tradeno);
        event_identifier = getEmptyString(event_identifier);
        label = getEmptyString(label);
        time = getEmptyString(time);
        merid = getEmptyString(merid);

        ContentValues cv = new ContentValues();
        cv.put("terminalid", terminalid);
        cv.put("event_identifier", event_identifier);
        cv.put("label", label);
        cv.put("tradeno", tradeno);
        cv.put("time", time);
        cv.put("merid", merid);
        return db.insert("eventinfos", null, cv);
    }

    public synchronized int markAllPendingClear() {
        database = getWritableDatabase();
        //1:表示为待清除
        ContentValues cv = new ContentValues();
        cv.put("state", "1");
        // No where clause, so every row is marked, including rows already marked; returns the
        // number of rows updated.
        int count = database.update("eventinfos", cv, null, null);
        return count;
    }

    public synchronized Cursor queryEvents() {
        database = getReadableDatabase();
        // Rows are ordered by id descending, so the latest insert comes first; the caller owns the
        // returned Cursor and must close it.
        Cursor cursor = database.query("eventinfos", new String[]{"event_identifier", "terminalid", "tradeno", "label",
                "time", "merid", "id"}, null, null, null, null, "id desc");
        return cursor;
    }

    /**
     * 关闭数据库
     */
    public synchronized void closeDatabase() {
        // Closes only the handle last stored in database; the guard makes repeated calls, or a
        // call before any data method, do nothing.
        if (database != null && database.isOpen()) {
            database.close();
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // New rows get state 0 by default, and markAllPendingClear changes it to "1"; id is
        // assigned by AUTOINCREMENT.
        String sql = "CREATE TABLE IF NOT EXISTS eventinfos (id INTEGER DEFAULT '1' NOT NULL PRIMARY KEY " +
                "AUTOINCREMENT,terminalid TEXT,tradeno TEXT,event_identifier TEXT,label TEXT ,time TEXT  ,merid " +
                "TEXT ,state TEXT DEFAULT 0 )";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all stored events and recreates it empty.
        db.execSQL("drop table eventinfos");
        onCreate(db);
    }

}
