/*
 * Period parameters: last_period_time, period_days and period_cycles, all as strings.
 */
package com.mia.miababy.model;

public class AddPeriodParams extends MYData {
    public String last_period_time;
    public String period_days;
    public String period_cycles;
}
