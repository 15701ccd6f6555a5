/*
 * Holds the item id, size and quantity sent for one cart entry.
 */
package com.mia.miababy.model;

public class CartData extends MYData {
    /**
     * 商品id
     */
    public String item_id;

    /**
     * 商品颜色（勾选时上传为A，反选时上传为D）
     */
    public String item_size;

    /**
     * 购物车数量（1）
     */
    public int quantity;
}
