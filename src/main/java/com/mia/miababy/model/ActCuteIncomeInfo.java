/*
 * One income entry: a user and the income amount as a double.
 */
package com.mia.miababy.model;

public class ActCuteIncomeInfo extends MYData {
    public double income;
    public MYUser user_info;
}
