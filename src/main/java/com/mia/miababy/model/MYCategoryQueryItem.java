/*
 * Sub-category query inside a recommended category: a position and query strings.
 */
package com.mia.miababy.model;

/**
 * 推荐分类模块中的子分类
 */
public class MYCategoryQueryItem extends MYData{
    public int rs_locate;
    public String[] rs_query;

    /**
     * Null and zero-length arrays both count as empty.
     */
    public boolean isEmpty() {
        return rs_query == null || rs_query.length == 0;
    }
}
