/*
 * Local SQLite store of coupon reminders, one row per batch_code, each with the time the reminder
 * stops applying. One lazily built helper on the application context is shared through
 * getInstance. Each data method gets a database from that instance, runs one insert, delete or
 * query, and closes it in finally. The data methods are synchronized on the instance, so calls
 * from different threads run one at a time; exceptions are printed and swallowed, leaving callers
 * no error signal.
 */
package com.mia.miababy.module.personal.member;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.MemberCouponRemind;

public final class MemberCouponRemindDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "mia.db";
    /**
     * Shared helper, built on the first getInstance call and reused after that.
     */
    private static MemberCouponRemindDatabase instance = null;

    private MemberCouponRemindDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    public static synchronized MemberCouponRemindDatabase getInstance() {
        MemberCouponRemindDatabase memberCouponRemindDatabase;
        synchronized (MemberCouponRemindDatabase.class) {
            if (instance == null) {
                instance = new MemberCouponRemindDatabase(AppInitializer.getApplication());
            }
            memberCouponRemindDatabase = instance;
        }
        return memberCouponRemindDatabase;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // remind_finish_date is compared with System.currentTimeMillis in deleteExpiredReminds, so
        // it must be stored as epoch milliseconds.
        database.execSQL("CREATE TABLE IF NOT EXISTS member_coupon_remind(_id INTEGER PRIMARY KEY AUTOINCREMENT ,id INTEGER,batch_code VARCHAR,remind_finish_date LONG)");
        // The unique index on batch_code allows at most one reminder per coupon batch, so a second
        // row with the same batch_code is rejected.
        database.execSQL("create unique index only on member_coupon_remind (batch_code);");
    }

    @Override
    public final void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public final synchronized void insertRemind(MemberCouponRemind memberCouponRemind) {
        SQLiteDatabase writableDatabase = instance.getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("batch_code", memberCouponRemind.batch_code);
            contentValues.put("remind_finish_date", Long.valueOf(memberCouponRemind.remind_finish_date));
            // SQLiteDatabase.insert reports a constraint failure through its return value, which
            // is ignored here, so a duplicate batch_code leaves the existing row unchanged.
            writableDatabase.insert("member_coupon_remind", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.close();
        }
    }

    public final synchronized void deleteRemind(String batch_code) {
        SQLiteDatabase writableDatabase = instance.getWritableDatabase();
        try {
            writableDatabase.delete("member_coupon_remind", "batch_code=?", new String[]{String.valueOf(batch_code)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.close();
        }
    }

    /**
     * Returns true when at least one row matches batch_code; any exception during the query leaves
     * the result false.
     */
    public final synchronized boolean hasRemind(String batch_code) {
        boolean found = false;
        synchronized (this) {
            SQLiteDatabase readableDatabase = instance.getReadableDatabase();
            try {
                Cursor query = readableDatabase.query("member_coupon_remind", null, "batch_code=?", new String[]{String.valueOf(batch_code)}, null, null, null);
                found = query.moveToNext();
                if(query != null) {
                    query.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                readableDatabase.close();
            }
        }
        return found;
    }

    public final synchronized void deleteExpiredReminds() {
        SQLiteDatabase writableDatabase = instance.getWritableDatabase();
        try {
            // Removes every reminder whose finish time is before now; for example, a row 1000 ms
            // in the past is deleted, while one 1000 ms ahead stays.
            writableDatabase.delete("member_coupon_remind", "remind_finish_date<?", new String[]{String.valueOf(System.currentTimeMillis())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.close();
        }
    }
}
