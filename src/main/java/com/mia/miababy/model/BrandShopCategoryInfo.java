/*
 * A brand shop category as an id and name pair.
 */
package com.mia.miababy.model;

public class BrandShopCategoryInfo extends MYData {

    public String categoryId;

    public String categoryName;
}
