/*
 * Gson maps content.virtual_sku_lists onto products.products, a list of MYServiceProductInfo, so
 * the outer field and the inner list share the name products.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYServiceProductInfo;

import java.util.ArrayList;

/**
 * 零账户休闲频道推荐商品的数据
 */
public class ServiceRecommendProductDTO extends BaseDTO {

    @SerializedName("content")
    public ServiceRecommendProducts products;

    public static class ServiceRecommendProducts {
        @SerializedName("virtual_sku_lists")
        public ArrayList<MYServiceProductInfo> products;
    }
}
