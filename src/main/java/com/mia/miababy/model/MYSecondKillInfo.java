/*
 * Holds one flash-sale promotion's prices, countdown and buy-button state, and answers display
 * questions about it. setRemainingSecond turns the server's remaining seconds into a local
 * deadline, and the button checks read button_info's type.
 */
package com.mia.miababy.model;

import android.os.SystemClock;

import com.mia.miababy.utils.NumberFormatter;

public class MYSecondKillInfo extends MYData {
	public String promotion_id;
	/**
	 * 开始时间
	 */
	public String start_time;
	/**
	 * 结束时间
	 */
	public String end_time;
	/**
	 * 售价
	 */
	public float active_price;
	/**
	 * 原价
	 */
	public float market_price;
	public long endTime;
	public long remaining_second;
	public ProductBuyButtonInfo button_info;
	public String remaining_title;
	public String label;
	/**
	 *  tab状态。1=开始中，0=未开始
	 */
	public int tab_status;
    public SecondKillSalePercentInfo sale_percent_bar;
    /**
     * Converts remaining_second into an absolute deadline on the elapsedRealtime clock, which
     * keeps counting through wall-clock changes; for example, 90 seconds at elapsedRealtime
     * 5,000,000 ms gives endTime 5,090,000. A zero or negative value leaves endTime as it was.
     */
    public void setRemainingSecond() {
		if(this.remaining_second > 0) {
			this.endTime = this.remaining_second * 1000 + SystemClock.elapsedRealtime();
		}
	}

	public String getSalePrice () {
		return NumberFormatter.format2(active_price);
	}

	public String getMarketPrice() {
		// A zero or negative market price yields "" instead of a formatted amount.
		if (market_price <= 0) {
            return "";
        }
		return "¥" + NumberFormatter.format2(market_price);
	}

	public String getDesc() {
		if (this.button_info == null) {
			return "";
		}
		return this.button_info.display_text;
	}

	public boolean isStart() {
		return this.tab_status == 1;
	}

    /**
     * Any tab_status other than 0 and 1 makes both isStart and isNotStart false.
     */
    public boolean isNotStart() {
        return this.tab_status == 0;
    }

	public boolean isSecondKillBuy() {
		if (this.button_info == null) {
			return false;
		}
		// Types 12 and 13 are checked exactly, and a missing button_info makes both this check and
		// isSubscribe false.
		return this.button_info.type == 12;
	}

	public boolean isSubscribe() {
		if (this.button_info == null) {
			return false;
		}
		return this.button_info.type == 13;
	}
}
