/*
 * One cash withdrawal record: status code and text, amounts before and after tax, time and flow
 * codes.
 */
package com.mia.miababy.model;

public class WithdrawCashInfo extends MYData {
    public int extract_status;
    public String extract_status_txt;
    public float extract_price;
    public float after_tax_price;
    public float taxation_price;
    public String extract_time;
    public String wx_flow_code;
    public String bank_flow_code;

    public boolean isFirst;
}
