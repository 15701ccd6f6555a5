/*
 * Brand section of a product page: names, images, item counts, the brand's product list and share
 * or tracking ids.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYProductDetailBrandExtendInfo extends MYData {
    public String name;
    public String pic;
    public String chinese_name;
    public String fancied_sale_string;
    public String item_pic;
    /**
     * Mapped from "item_nums".
     */
    @SerializedName("item_nums") public String productTotal;
    /**
     * Mapped from "brand_extend_item_list".
     */
    @SerializedName("brand_extend_item_list") public ArrayList<MYProductInfo> brandExtendProductList;
    public String super_url;
    public String exp_id;
    public String on_sale_item_nums;
    public String productId;
    public String recs_id;
    public String ruuid;
    public String share_url;
    public String sku;
}
