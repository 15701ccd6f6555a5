/*
 * Holds one coupon as sent by the server: validity times as strings, amounts as doubles, and int
 * flags for usability, selection and scope.
 */
package com.mia.miababy.model;

public class MYNewCouponInfo extends MYData {
    public String expire_timestamp;
    public String start_timestamp;
    public double min_price;
    public double value;
    public String use_rang;
    public String title;
    public int is_global_use;
    public String coupon_batchcode;
    public int is_usable;
    public int is_select;
    public String unuseable_msg;
    public String code;
    public int coupon_type;
    public int is_show_search_link;
    public String min_price_note;
    public int is_gift_coupon;

}
