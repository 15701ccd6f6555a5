/*
 * Sales reward summary: amounts are kept as display strings, and boolean flags choose which
 * deposit and tail-payment lines appear.
 */
package com.mia.miababy.model;

public class RewardSaleInfo extends MYData{

    public String ranking;//名次
    public String bonus;
    public String sale_amount;
    public String deposit_paid;
    public String deposit_tail_paid;
    public String high_diff;
    public boolean deposit_show;
    public boolean deposit_tail_show;
    public String sale_words;
    public String unit;
    public String tail_paid;
    public boolean tail_show;
}
