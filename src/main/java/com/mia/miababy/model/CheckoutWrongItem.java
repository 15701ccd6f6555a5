/*
 * One item rejected at checkout, with its picture, name, spec, quantity as a string, an error tip
 * and its id.
 */
package com.mia.miababy.model;

/*报错的商品信息*/
public class CheckoutWrongItem extends MYData {
    private static final long serialVersionUID = 8105025848071724420L;

    public String item_pic;
    public String item_name;
    public String spec_show;
    public String item_quantity;
    public String item_error_tips;
    /*商品id*/
    public String item_id;
}
