/*
 * Gift item shown with a package: name, picture, price and quantity.
 */
package com.mia.miababy.model;

public class BrandShopGiftInfo extends MYData {

    public String name;

    public String pic;

    public String sale_price;

    public int quantity;
}
