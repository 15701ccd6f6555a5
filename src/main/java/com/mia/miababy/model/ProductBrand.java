/*
 * Pairs recommended brand product content with extended brand detail info.
 */
package com.mia.miababy.model;

public class ProductBrand extends MYData {
    public RecommendProductContent item_brand_items;
    public MYProductDetailBrandExtendInfo item_brand_extend_info;
}
