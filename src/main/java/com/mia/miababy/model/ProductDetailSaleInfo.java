/*
 * Spec-selection data for a product detail page. Gson fills the lists from the keys property_sku,
 * property_list, image_sku and single_suit_list, so the JSON names differ from the field names.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductDetailSaleInfo extends MYData {

    public String property_tips;
    public String sku_price_interval;
    @SerializedName("property_sku")
    public ArrayList<ProductSaleItemInfo> sale_item_list;
    @SerializedName("property_list")
    public ArrayList<ProductSaleSelectInfo> select_item_list;
    @SerializedName("image_sku")
    public ArrayList<MYImage> list_image_url;
    @SerializedName("single_suit_list")
    public ArrayList<ProductSaleSingleSuit> single_suit_list; // 单多规格

}
