/*
 * Pairs a brand's recommended products with its store info.
 */
package com.mia.miababy.model;

public class ProductStore extends MYData {
    public RecommendProductContent item_brand_items;
    public MYProductDetailBrandExtendInfo store_info;
}
