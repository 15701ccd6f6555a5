/*
 * One product line of an order, with price, quantity and size. It also holds order status, tail
 * price and type fields, and two flags that mark the first and last line of its order.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

public class PlusOrderProductItemInfo extends MYData {
    public double commAmount;
    public int quantity;
    public String size;
    //是否是每一条订单的开头（用于分辨是否是头部）
    public boolean isFirstLine;
    //是否是每一条订单的结尾（用于分辨是否是尾部）
    public boolean isLastLine;
    public String itemId;
    public String name;
    public String pic;
    public double salePrice;//售价
    public double payPrice;//付款价
    //标记类型
    public String itemTag;
    //订单状态
    public int orderStatus;
    //尾款
    public double orderTailPrice;
    //订单类型
    public int orderFromType;

    /**
     * Returns true only when size is non-empty and is not "SINGLE" in any letter case. For
     * example, null, "" and "single" give false, while "XL" gives true.
     */
    public boolean hasProductSize(){
        return !TextUtils.isEmpty(size) && !size.equalsIgnoreCase("SINGLE");
    }
}
