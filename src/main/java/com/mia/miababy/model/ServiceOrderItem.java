/*
 * Line item of a service order; isSelected starts true, so each item begins selected.
 */
package com.mia.miababy.model;

public class ServiceOrderItem extends MYData{

    private static final long serialVersionUID = -8006754758579996026L;

    public double market_price, sale_price, reduce_price, orderPayPic;
    public String item_id, sku_id, name;
    public boolean isSelected = true;
    public long quantity;

}
