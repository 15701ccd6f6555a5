/*
 * Identifies a returned item by its unique key, with the number of pieces returned.
 */
package com.mia.miababy.model;

/**
 * 退货商品信息类
 */
public class ReturnItemInfo extends MYData {

    private static final long serialVersionUID = 1L;
    // 退货商品id
    public String item_unique_key;
    // 退货商品件数
    public int item_num;
}
