/*
 * Sale reward card data: text and amount fields kept as strings, a sticky code, and countdown
 * values.
 */
package com.mia.miababy.model;

public class PlusSaleRewardItemInfo extends MYData {

    public long startTime;

    public String sale_reward_cover;
    public String bonus;
    public int sticky;
    public String promote_copywriting;
    public String reward_id;
    public String reward_time;
    public String title;
    public String sale_amount;
    public String sale_amount_title;
    public String bonus_title;
    public String end_time;
    public String start_time;
    public String count_down;
    /**
     * Remaining countdown, counted in seconds as a long.
     */
    public long remaining_second;//秒计时

    /**
     * Returns true only for sticky == 1; 0, 2 or any other value counts as not sticky.
     */
    public boolean isSticky(){
        return sticky == 1;
    }
}
