package com.mia.miababy.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

/** The greenDAO browsing-history store keeps what was put in for a new session on the same file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app class is not in the build yet
public class ProductHistoryDaoTest {

    private static ProductHistoryDao openDao() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(context, "miya_cache", null).getWritableDatabase();
        return new DaoMaster(db).newSession().getProductHistoryDao();
    }

    @Test
    public void historyIsKeyedByProductAndReadBackInANewSession() {
        ProductHistoryDao dao = openDao();
        dao.insertOrReplace(new ProductHistory("1001", new Date(1000L), "p.jpg", "Old name", null, 2));
        dao.insertOrReplace(new ProductHistory("1001", new Date(5000L), "p.jpg", "Stroller", "Brand", 2));
        dao.insertOrReplace(new ProductHistory("1002", null, null, "Bottle", null, 0));

        ProductHistoryDao again = openDao();
        assertEquals(2, again.count());
        ProductHistory stroller = again.load("1001");
        assertEquals("Stroller", stroller.getProductName());
        assertEquals("Brand", stroller.getBrandName());
        assertEquals(5000L, stroller.getTime().getTime());
        assertEquals(2, stroller.getProduct_Type());
        assertNull(again.load("1002").getTime());
    }
}
