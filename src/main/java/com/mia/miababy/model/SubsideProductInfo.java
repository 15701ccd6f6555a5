/*
 * One subsidy product with its sale, subsidy and market prices as doubles. It also carries brand
 * title, type, status, pictures and total sales text.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SubsideProductInfo extends MYData {

    public String brand_title;
    public int type;
    public String extend_f;
    public int status;
    public double sale_price;
    public double subsidies_price;
    public ArrayList<String> pic;
    public String total_sale_amount;
    public String name;//名称
    public long start_time;//开始时间
    public String promotion_id;
    public double market_price;//原价
    public String special_self_label;//自营
}
