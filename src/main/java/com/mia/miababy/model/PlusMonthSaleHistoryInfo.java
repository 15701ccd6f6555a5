/*
 * Holds one month's sale summary, with the year, month and date range kept as text.
 */
package com.mia.miababy.model;

public class PlusMonthSaleHistoryInfo extends MYData {

    public String dateRange;
    public String saleAmount; //收益
    public String subTitle;
    public String month; //月份
    public String year;
}
