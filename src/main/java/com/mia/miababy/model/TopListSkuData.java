/*
 * One ranked SKU: title, picture, sales, price, comment rate and a featured review with its
 * author.
 */
package com.mia.miababy.model;

public class TopListSkuData extends MYData {

    public String sku_title;
    public String sku_pic;
    public String sku;
    public int sale_num;
    public String promotion_range;
    public String comment_rate;
    public float price;
    public String koubei_desc;
    public String koubei_avaster;
    public String koubei_user_id;
    public String koubei_user_name;
    public int rankPostion;
}
