/*
 * Store card data for a product detail page. getItemList unwraps the nested recommendation content
 * and returns null when item_list is absent.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYProductDetailStoreInfo extends MYData {

    public String items_num; //商品数量
    public String collected_num; //收藏数量
    public MYImage logo; //店铺logo
    public boolean is_valid_store; //是否为有效店铺
    public String store_url; //店铺地址
    public String store_name; //店铺名称
    public RecommendProductContent item_list;

    public ArrayList<MYProductInfo> getItemList() {
        return null == this.item_list ? null : this.item_list.productInfos;
    }

}
