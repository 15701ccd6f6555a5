/*
 * Pre-sale pricing: market, arrival and pre-sale prices, deposit and deduction amounts, the
 * deposit deadline, and progress steps. The getters format the amounts for display.
 */
package com.mia.miababy.model;

import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

public class MYPreSaleInfo extends MYData{
    public String extend_price;
    public String presale_label;
    public String purchase_limit_desc;

    public float market_price;
    public float arrival_price;
    public float presale_price;

    public float deposit_amount;  // 预售金额
    public float deduction_amount; // 到货后可抵扣金额
    public String presale_deposit_end; // 定金支付结束时间
    public String promotion_id;

	public ArrayList<PreSaleProgress> presale_progress;

	/**
	 * Non-static inner class, so Gson or a caller needs an enclosing MYPreSaleInfo to build one.
	 */
	public class PreSaleProgress extends MYData {
		public String progress_desc;
		public String progress_time;
		public String progress_action;
	}

    public String getDeposit() {
        // Returned without a currency sign, while getDeduction prepends "¥".
        return NumberFormatter.format2(deposit_amount);
    }

    public String getDeduction() {
        return "¥" + NumberFormatter.format2(deduction_amount);
    }

	public boolean isShowDeduction() {
    	// Strictly greater: a deposit of 10 with a deduction of 30 shows the deduction, but equal
    	// amounts do not.
    	return this.deduction_amount > this.deposit_amount;
	}

	public String getDepositPreSaleEndTime() {
		return this.presale_deposit_end;
	}
}
