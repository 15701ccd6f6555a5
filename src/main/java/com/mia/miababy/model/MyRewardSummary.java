package com.mia.miababy.model;

/**
 * A plain summary of one month's sale count and bonus, all kept as strings.
 */
public class MyRewardSummary {
    public String month; // 月份
    public String reward_number; // 销售笔数
    public String bonus; // 提成金额
}
