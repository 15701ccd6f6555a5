/*
 * One checkout option in the cart: a title, a type that the two constants below name, and an item
 * count.
 */
package com.mia.miababy.model;

public class CartCheckoutInfo extends MYData {

    /**
     * 购物车结算的类型：麦芽价商品结算
     */
    public static final int MIA_CHECKOUT_TYPE = 1;

    /**
     * 购物车结算的类型：苏宁商品结算
     */
    public static final int SUNING_CHECKOUT_TYPE = 2;

    public String title;
    public int type;
    public int num;
}
