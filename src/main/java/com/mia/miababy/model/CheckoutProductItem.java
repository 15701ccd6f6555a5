/*
 * Groups one shipper header with the list of order products shipped under it, so a checkout with
 * several stores holds one such pair per store.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CheckoutProductItem extends MYData {

    /**
     * 自定义的类，由于一个内含有多个store，所以需要有不同的发货商和下面的商品
     */

    /**
     * 发货商信息
     */
    public CheckoutProductStoreItem sub_content;

    /**
     * 发货商下面的小商品列表
     */
    public ArrayList<MYOrderProductInfo> sub_item;
}
