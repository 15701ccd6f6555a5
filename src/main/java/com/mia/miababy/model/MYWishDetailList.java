package com.mia.miababy.model;

/**
 * 心愿单中的一件商品
 */
public class MYWishDetailList extends MYData {
    private static final long serialVersionUID = 1L;

    public String resource_id;
    public String summary;
}
