package com.mia.miababy.model;

/**
 * The older version's kind of an ordered product, MYProductInfo's inner enum kept as a top-level class (as
 * activity/ProductBrowserHistoryActivity names it): a normal or a virtual product.
 */
public enum MYProductInfo$ProductType {
    NORMAL_PRODUCT, VIRTUAL_PRODUCT
}
