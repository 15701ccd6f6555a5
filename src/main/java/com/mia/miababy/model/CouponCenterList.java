/*
 * Holds the coupons for one coupon-centre tab, with the tab's timestamp, time label and selected
 * flag.
 */
package com.mia.miababy.model;

import java.util.List;

public class CouponCenterList extends MYData {
    public int tab_timestamp;
    public String tab_time;
    public List<CouponCenterItem> coupon_items;
    public int is_selected;
}
