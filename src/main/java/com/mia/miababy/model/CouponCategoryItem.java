/*
 * Holds one coupon category: its id, title and the search categories under it.
 */
package com.mia.miababy.model;

import java.util.List;

/**
 * 优惠券分类对象
 */
public class CouponCategoryItem {
    public List<SearchCategoryItem> search_category;
    public int id;
    public String title;
}
