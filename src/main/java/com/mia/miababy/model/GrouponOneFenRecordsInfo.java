/*
 * Data row for a one-fen group buy record: item, sub-group id, group and sale prices, time window
 * and a lottery status text.
 */
package com.mia.miababy.model;

public class GrouponOneFenRecordsInfo extends MYData {
    public String itemPic;
    public String sku;
    public String grouponSonId;
    public String itemTitle;
    public double grouponPrice;
    public double salePrice;
    public String startTime;
    public String endTime;
    public String lotteryStatusStr;
}
