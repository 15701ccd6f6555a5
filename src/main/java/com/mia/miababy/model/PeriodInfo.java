/*
 * Holds repurchase or maintenance cycle details; every value is text except period_type, which is
 * an integer code.
 */
package com.mia.miababy.model;

public class PeriodInfo extends MYData {
    public String period_status; //复购、保养状态
    public String period_cycles; //复购、保养周期
    public String period_notice;
    public String period_days;

    public String last_period_time;
    public String days;
    public int period_type;
}
