/*
 * Stores product view history, capped at 500 rows and read back newest first. The DAO is fetched
 * once, in the static initializer, which creates the holder first because getProductHistoryDao
 * returns null before that.
 */
package com.mia.miababy.provincedb;

import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.dao.ProductHistoryDao;

import java.util.ArrayList;
import java.util.List;

public final class ProductHistoryStore {
    private static ProductHistoryDao productHistoryDao;

    static {
        ProductHistoryDaoHolder.getInstance();
        productHistoryDao = ProductHistoryDaoHolder.getProductHistoryDao();
    }

    public static void save(ProductHistory productHistory) {
        try {
            // At 500 or more rows the oldest entry by time is deleted before inserting, so 500
            // rows become 499 and then 500 again. An entry that replaces an existing key can leave
            // 499.
            if (productHistoryDao.count() >= 500) {
                List<ProductHistory> list = productHistoryDao.queryBuilder()
                        .orderAsc(ProductHistoryDao.Properties.Time)
                        .list();
                ProductHistory lastHistory = list.get(0);
                productHistoryDao.delete(lastHistory);
            }
            productHistoryDao.insertOrReplace(productHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<ProductHistory> getAll() {
        return (ArrayList<ProductHistory>) productHistoryDao.queryBuilder()
                .orderDesc(ProductHistoryDao.Properties.Time)
                .list();
    }
    
    public static void clearAll() {
        productHistoryDao.deleteAll();
    }
}
