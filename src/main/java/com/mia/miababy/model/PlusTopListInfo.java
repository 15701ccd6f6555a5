/*
 * One top-list entry: SKU fields with price, sales and rate values kept as strings, and koubei_
 * fields holding a user id, image, name and description. It also holds share info and a list of
 * PlusTopListProductInfo products.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusTopListInfo extends MYData {
    public String sku;
    public String extend_f;
    public String sku_pic;
    public String sku_title;
    public String sale_num;
    public String promotion_range;
    public String comment_rate;
    public String price;

    public String koubei_user_id;
    public String koubei_avaster;
    public String koubei_user_name;
    public String koubei_desc;

    public PlusShareInfo plus_share_info;
    public ArrayList<PlusTopListProductInfo> product_list;
}
