/*
 * A list of collected products with a nullable Integer total and type, in the same shape as the
 * brand and store collection models.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CollectProductListContent extends MYData {
    private static final long serialVersionUID = -1948842687965157277L;

    public Integer total;
    public Integer c_type;

    /**
     * 商品列表信息
     */
    public ArrayList<MYProductInfo> collections;
}
