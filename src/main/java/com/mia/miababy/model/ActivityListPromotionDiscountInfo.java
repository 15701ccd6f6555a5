/*
 * Discount figures: two amounts as strings and settle_amount as a double.
 */
package com.mia.miababy.model;

public class ActivityListPromotionDiscountInfo extends MYData {
    public String full_diff_money;
    public String thrift_price;
    public double settle_amount;
}
