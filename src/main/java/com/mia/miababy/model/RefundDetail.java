/*
 * Refund amounts and reason, kept as display strings.
 */
package com.mia.miababy.model;

public class RefundDetail extends MYData {

    public String return_money; // "50.00",
    public String reason; // "7天无理由退货",
    public String return_money_str; // "退货款",
    public String after_sale_money; // "0.00"
}
