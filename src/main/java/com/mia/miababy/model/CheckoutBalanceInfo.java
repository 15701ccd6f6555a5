/*
 * The account balance at checkout: the total, the amount used, and an int flag for whether the
 * balance may be used.
 */
package com.mia.miababy.model;

public class CheckoutBalanceInfo extends MYData {

    /**
     * 总的余额
     */
    public double total_balance;

    /**
     * 使用的余额
     */
    public double balance_price;

    /**
     * 能否使用 0:不能 1：能
     */
    public int balance_is_open;

}
