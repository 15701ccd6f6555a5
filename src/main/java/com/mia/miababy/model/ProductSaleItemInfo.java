/*
 * One purchasable spec combination with its stock, purchase limit, image and size chart. A status
 * of 1 means in stock and 0 means sold out; any other value satisfies neither check.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductSaleItemInfo {
    public String item_id;
    public MYProductTypeUrlInfo item_type;
    public int status;
    public int stock;
    public int limit_stock; // 限制购买数量
    public String image_url; // 规格切换 图

    @SerializedName("attribute")
    public ArrayList<ProductSaleSelectItemInfo> attribute_list;

    public String size_url; // 尺码表

    public boolean isStockValid() {
        return this.status == 1;
    }

    public boolean isSaleOut() {
        return this.status == 0;
    }
}
