/*
 * Health profile parameters: sex, birthday, pregnancy status, height, weight and period data, with
 * most numbers kept as strings.
 */
package com.mia.miababy.model;

public class AddHealthParams extends MYData {
    public int sex;    // 0|女  1|男
    public String birthday;
    public int pregnancy_status;
    public String height;
    public String weight;
    public String last_period_time;
    public String period_days;
    public String period_cycles;
    public PeriodInfo period_info;
}
