/*
 * One rebate record: order id, date, float income, a status code held in type, and its text.
 */
package com.mia.miababy.model;

public class PlusSaveMoneyData extends MYData{
    public String order_id;
    public String date;
    public float income;
    public int type; //status,1-待返利，2-已返利，3-已取消，4-部分取消
    public String status_txt;
}
