/*
 * One sale entry: fan nickname and icon, date, type label with its numeric type, float amount and
 * order id.
 */
package com.mia.miababy.model;

public class PlusOnwaySaleInfo extends MYData {
    public String fans_nick_name;
    public String fans_icon;
    public String date;
    public String type_txt;
    public float onway_sale;
    public String order_id;
    public int type;
}
