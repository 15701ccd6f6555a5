/*
 * Holds only the name of a mibean coupon category.
 */
package com.mia.miababy.model;

public class MiBeanCouponCategory extends MYData {
    public String name;
}
