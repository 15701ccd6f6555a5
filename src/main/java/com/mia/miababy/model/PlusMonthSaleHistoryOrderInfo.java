/*
 * Holds one order in a monthly sale history, with its amount as a float.
 */
package com.mia.miababy.model;

public class PlusMonthSaleHistoryOrderInfo extends MYData {

    public String orderCode;
    public String saleDetail;
    public float saleAmount;
    public String createTime;
    public int type; //订单类型
    public int isClick;  //点击状态 1可点

    public boolean canClick() {
        // Only an isClick value of 1 allows a click; 0 or any other value blocks it.
        return isClick == 1;
    }
}
