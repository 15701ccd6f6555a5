/*
 * Holds a product's picture, label and sale price, all as text.
 */
package com.mia.miababy.model;

public class PaySuccessProductInfo extends MYData {
    public String pic;
    public String label;
    public String sale_price;
}
