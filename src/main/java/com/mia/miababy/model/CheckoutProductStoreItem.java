/*
 * The shipper header for a checkout product group: a title, shipping and pay amounts, an item
 * count, a Hong Kong warehouse flag and a display flag. The methods read the flag and the amounts,
 * and copy builds a new header from the fields.
 */
package com.mia.miababy.model;

public class CheckoutProductStoreItem extends MYData {

    /**
     * 发货timessts或者OrderTimessts
     */
    public String title;

    /**
     * 物流的钱的信息
     */
    public float sub_ship_price;

    /**
     * 总钱数
     */
    public float sub_pay_price;

    /**
     * 总数
     */
    public int sub_total_qty;

    /**
     * 是否有香港进口仓 1是 0 否
     */
    public int has_hongkong_warehouse;

    /**
     * 对邮寄物流的控制
     */
    public int showItem;

    /**
     * Only the value 1 means a Hong Kong warehouse.
     */
    public boolean isHongKongWarehouse() {
        return 1 == has_hongkong_warehouse;
    }

    /**
     * Copies title, shipping price, count, pay price and the warehouse flag; showItem is not
     * copied and stays 0 in the new object.
     */
    public CheckoutProductStoreItem copy() {
        CheckoutProductStoreItem checkoutProductStoreItem = new CheckoutProductStoreItem();
        checkoutProductStoreItem.title = title;
        checkoutProductStoreItem.sub_ship_price = sub_ship_price;
        checkoutProductStoreItem.sub_total_qty = sub_total_qty;
        checkoutProductStoreItem.sub_pay_price = sub_pay_price;
        checkoutProductStoreItem.has_hongkong_warehouse = has_hongkong_warehouse;
        return checkoutProductStoreItem;
    }

    /**
     * Both the count and the pay amount must be positive; for example, 3 items with a pay amount
     * of 0 give false.
     */
    public boolean isShowTotalCount() {
        return sub_total_qty > 0 && sub_pay_price > 0;
    }
}
