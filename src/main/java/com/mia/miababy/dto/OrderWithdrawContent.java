/*
 * Describes one withdrawal record as a MYData subclass; prices and times are strings, while status
 * is an int paired with a display status_text.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class OrderWithdrawContent extends MYData{

    public String order_withdraw_detail_id;
    public String superior_order_code;
    public String pay_price;
    public String pay_time;
    public String withdrawal_price;
    public String share_effctive_time;
    public String status_text;
    public int status;


}
