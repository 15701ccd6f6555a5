/*
 * Holds the cart summary: the select-all flag, the selected count, the amount to pay, and optional
 * tax or reduction amounts with their names. The helper methods turn the raw int flag and the
 * nullable Double amounts into booleans for display.
 */
package com.mia.miababy.model;

public class CartTotalInfo extends MYData {

    private static final long serialVersionUID = 949957026683602962L;

    /**
     * 是否勾选全部，1 是 0 否
     */
    public int is_select_all;

    /**
     * 当前勾选数量
     */
    public int select_quantity;

    /**
     * 需支付
     */
    public Double settle_amount;

    /**
     * 类型名字 :  不可能同时返回减免和税额的 要么是税额 要么是减免
     */
    public String freight_tax_name;

    public String tax_name;

    public String tax_notice;

    /**
     * 税
     */
    public Double taxes_price;

    public String thrift_name;

    /**
     * 减
     */
    public Double thrift_price;

    /**
     * Only the value 1 counts as selected; every other int, including 0, gives false.
     */
    public boolean isSelectAll(){
        return 1 == is_select_all;
    }

    /**
     * Gives true when either amount is present and positive, and treats a null or 0.0 amount as
     * absent; for example, thrift 0.0 with tax 3.5 gives true.
     */
    public boolean showTaxOrThriftPrice(){
        return (thrift_price != null && thrift_price > 0) || (taxes_price != null && taxes_price > 0);
    }

    public boolean showThriftPrice() {
        return thrift_price != null && thrift_price > 0;
    }

    public boolean showTaxPrice() {
        return taxes_price != null && taxes_price > 0;
    }
}
