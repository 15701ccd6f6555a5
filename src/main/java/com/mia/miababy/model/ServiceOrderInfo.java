/*
 * One service order with its prices, times, status codes and items; the helpers compare status and
 * the show flags against fixed strings.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ServiceOrderInfo extends MYData{

    private static final long serialVersionUID = -1006754758579996026L;

    public boolean isShowSuperOrderCode;
    public double pay_price, sale_price, reduce_price, orderAllPayPic;
    public String finish_time, order_time, cancel_time, arrival_date, status, status_name, order_code, super_order_code, virtual_code, is_show_cancel, is_show_pay;
    public MYServiceOrderNote note;
    public ArrayList<ServiceOrderItem> item_infos;

    /**
     * True for any status other than "1", including null.
     */
    public boolean isPay(){
        return !"1".equals(status);
    }

    /**
     * Status "6" or "7" counts as cancelled.
     */
    public boolean isCancle(){
        return "6".equals(status) || "7".equals(status);
    }

    public boolean isConsumption(){
        return "5".equals(status);
    }

    public boolean canReturn(){
        return "2".equals(status);
    }

    /**
     * Both show flags are true only for exactly "1"; null gives false.
     */
    public boolean isShowCancel() {
        return "1".equals(is_show_cancel);
    }

    public boolean isShowPay() {
        return "1".equals(is_show_pay);
    }
}
