/*
 * One entry of a seckill list; type tells which payload applies, the product info or the
 * brand/category info.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class SecondKillAssembleInfo extends MYData {

    // 聚合类型(1,单品;2,品牌;3,类型)
    @SerializedName("assemble_type") public int type;
    @SerializedName("seckill_item_info") public SecondListItemInfo mProductInfo;
    @SerializedName("seckill_brand_category") public SecondkillBrandCategoryInfo mBrandCategoryInfo;
    public String seckill_start_time;

    /**
     * Values expected in type; the field comment lists only 1 to 3, while 4 is also defined here.
     */
    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_BRAND = 2;
    public static final int TYPE_CATEGORY = 3;
    public static final int TYPE_KIDCLOTHES = 4;

}
