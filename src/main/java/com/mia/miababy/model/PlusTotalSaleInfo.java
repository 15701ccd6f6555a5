/*
 * One sale row: a label, a year-month string, an int year, and float total, self, share and bonus
 * sales.
 */
package com.mia.miababy.model;

public class PlusTotalSaleInfo extends MYData {
    public String sale_txt;
    public String year_month;
    public int year;
    public float total_sale;
    public float self_sale;
    public float share_sale;
    public float bonuses_sale;
    public boolean isTitleView;//是否显示为标题
}
