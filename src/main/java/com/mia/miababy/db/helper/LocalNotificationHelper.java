package com.mia.miababy.db.helper;

import android.database.sqlite.SQLiteDatabase;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dao.DaoMaster;
import com.mia.miababy.dao.LocalNotification;
import com.mia.miababy.dao.LocalNotificationDao;

import java.util.List;

import de.greenrobot.dao.internal.DaoConfig;

/**
 * The stored local notifications: LocalNotificationDao's table in the app's "miya_cache" database,
 * created there on first use.
 */
public final class LocalNotificationHelper {
    private static LocalNotificationDao dao;

    private LocalNotificationHelper() {
    }

    private static synchronized LocalNotificationDao getDao() {
        if (dao == null) {
            SQLiteDatabase db = new DaoMaster.DevOpenHelper(AppInitializer.getApplication(), "miya_cache", null).getWritableDatabase();
            LocalNotificationDao.createTable(db, true);
            dao = new LocalNotificationDao(new DaoConfig(db, LocalNotificationDao.class));
        }
        return dao;
    }

    /** The notification with this id, or null. */
    public static LocalNotification getNotification(Long id) {
        return getDao().load(id);
    }

    public static List<LocalNotification> getAllNotifications() {
        return getDao().loadAll();
    }

    public static void updateNotification(LocalNotification notification) {
        getDao().update(notification);
    }

    public static void deleteNotification(Long id) {
        getDao().deleteByKey(id);
    }
}
