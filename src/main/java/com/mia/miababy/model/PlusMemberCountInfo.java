/*
 * Holds member counts; the month, today and total counts are text while yesterday_add is an int.
 */
package com.mia.miababy.model;

public class PlusMemberCountInfo extends MYData {
    public String title;
    public String month_add;
    public String today_add;
    public String total_add;
    public int yesterday_add;
    public int plus_type;
    public float total_income;
}
