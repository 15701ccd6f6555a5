/*
 * Income summary with every amount stored as a string: share, self, total, current, pending,
 * reward and brand income. It also holds a cutoff time, two withdrawable amounts and today's sale.
 */
package com.mia.miababy.model;

public class PlusTotalIncomeInfo extends MYData {
    public String shareIncome;
    public String selfIncome;
    public String totalIncome;
    public String currentIncome;
    public String total_onways_income;//待发放收益
    public String rewardIncome;
    public String brandIncome;

    public String totalIncomeTime;//总收益截至时间
    public String total_forward_income;//可提现金额
    public String account_cash;//可提现金额
    public String current_sale;//今日销售
}
