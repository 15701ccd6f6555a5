/*
 * Holds the one ProductHistoryDao for a database and registers it with the greenDAO session, so
 * ProductHistory operations run through it. The constructor clones the shared config from the map,
 * so the identity scope set up here belongs to this session alone. clear() empties that scope.
 */
package com.mia.miababy.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig productHistoryDaoConfig;

    private final ProductHistoryDao productHistoryDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps initIdentityScope from changing the config stored in the map. A map with
        // no ProductHistoryDao entry makes get return null, and then the clone call throws.
        productHistoryDaoConfig = daoConfigMap.get(ProductHistoryDao.class).clone();
        productHistoryDaoConfig.initIdentityScope(type);
        productHistoryDao = new ProductHistoryDao(productHistoryDaoConfig, this);
        registerDao(ProductHistory.class, productHistoryDao);
    }

    /**
     * Drops only the cached entity instances; the rows in the database are left untouched.
     */
    public void clear() {
        productHistoryDaoConfig.getIdentityScope().clear();
    }

    public ProductHistoryDao getProductHistoryDao() {
        return productHistoryDao;
    }

}
