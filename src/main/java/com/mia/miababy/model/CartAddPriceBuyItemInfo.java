/*
 * Describes one add-on purchase item in the cart: its id, name, picture, prices as strings,
 * quantity, a tip, and int flags for status and whether it can go into the cart.
 */
package com.mia.miababy.model;

public class CartAddPriceBuyItemInfo extends MYData {
    public String item_id;
    public String name;
    public String pic;
    public String sale_price;
    public String market_price;
    public int quantity;
    /*
     status:
     1:该商品适用于换购，并且之前没添加到购物车；
     2:商品适用于换购且适用该用户等级，但已添加至购物车
     3；商品适用于换购，但不符合档次要求
     4：商品不适用于换购
     */
    public int status;
    public int is_add_to_cart;
    public int can_add_to_cart;        //1：支持，0：不支持
    public String tips;
}
