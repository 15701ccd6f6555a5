/*
 * Category entry with id, name and product count.
 */
package com.mia.miababy.model;

/**
 * 儿童套装分类，品类类型
 */
public class KidClothesCategoryInfo extends MYData {

    public String category_id;
    public String category_name;
    /**
     * 品类数量
     */
    public int count;
}
