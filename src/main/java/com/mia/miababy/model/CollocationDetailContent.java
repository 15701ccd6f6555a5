/*
 * Carries a collocation detail response: a total count, the collocation's text and picture data,
 * and its products.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CollocationDetailContent extends MYData {
    private static final long serialVersionUID = 1L;

    public int total;
    
    /**
     * 搭配信息。
     */
    public CollocationInfo collocation_list;
    
    /**
     * 商品列表。
     */
    public ArrayList<MYProductInfo> items_info;
}
