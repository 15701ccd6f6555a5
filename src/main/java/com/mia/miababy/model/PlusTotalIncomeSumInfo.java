/*
 * Sums kept as strings: brand, self, share and reward amounts, with a month and a subtitle.
 */
package com.mia.miababy.model;

public class PlusTotalIncomeSumInfo extends MYData {
    public String brand_amount;
    public String self_amount;
    public String month;
    public String share_amount;
    public String sub_title;
    public String reward_amount;//销售大奖待返利
}
