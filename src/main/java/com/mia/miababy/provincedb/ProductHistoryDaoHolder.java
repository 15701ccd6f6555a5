/*
 * Opens the greenDAO database "miya_cache" through the generated DaoMaster and keeps its
 * ProductHistoryDao in a static field. It calls AppInitializer.getApplication, so it must be
 * created after AppInitializer.initialize has run.
 */
package com.mia.miababy.provincedb;

import android.database.sqlite.SQLiteDatabase;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dao.DaoMaster;
import com.mia.miababy.dao.DaoSession;
import com.mia.miababy.dao.ProductHistoryDao;

public final class ProductHistoryDaoHolder {
    private static ProductHistoryDao productHistoryDao;
    private static ProductHistoryDaoHolder instance;

    private ProductHistoryDaoHolder() {
		DaoMaster.DevOpenHelper helper =
			new DaoMaster.DevOpenHelper(AppInitializer.getApplication(), "miya_cache", null);
        // The writable database is opened once, here in the constructor.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        productHistoryDao = daoSession.getProductHistoryDao();
    }

    public static ProductHistoryDaoHolder getInstance() {
        if (instance == null) {
            instance = new ProductHistoryDaoHolder();
        }
        return instance;
    }

    public static ProductHistoryDao getProductHistoryDao() {
    	// Returns null until getInstance has created the holder.
    	return instance != null ? productHistoryDao : null;
    }

}
