/*
 * Holds presale order details split into a deposit part and a tail part, each with text fields and
 * a float price; the stage status and the order type are integer codes.
 */
package com.mia.miababy.model;

public class OrderPresaleInfo extends MYData {
    public String presale_order_code;
    public String presale_pay_tail_money_tips;
    public int presale_pay_stage_status;
    public String presale_pay_deduction_tips;
    public String presale_order_deopsit;
    public String presale_deposit_text;
    public float presale_deopsit_price;
    public String presale_deduction_price;
    public String presale_tail_text;
    public float presale_tail_price;
    public String presale_order_tail;
    public int presale_order_type;
}
