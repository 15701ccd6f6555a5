/*
 * Sale reward rule with its threshold, bonus and time, all held as strings.
 */
package com.mia.miababy.model;

public class SaleReward extends MYData{
    public String title;
    public String min_threshold;
    public String bonus;
    public String comm_sale;
    public String reward_time;
    public String reward_prize_type;
}
