/*
 * Pairs a target item id with that item's type and link info.
 */
package com.mia.miababy.model;

public class ProductItemIdInfo extends MYData {
    public String target_item_id;
    public MYProductTypeUrlInfo item_type;
}
