/*
 * Holds a product's sale data and turns it into display strings: formatted prices, a
 * price-plus-beans label, and commission values read from the nested plus_extend_info. Each
 * commission getter returns "" when plus_extend_info is absent, and the price and ratio strings
 * are passed through CryptoUtils decoders before they are returned.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

import java.io.Serializable;

public class MYSaleInfo extends MYData {

	public float sale_price;
	public String marketing_type;
	public String limit_buy_str;
	public long countdown;
	public int status;
	public String market_price;
	public String limit_stock;
	public String suning_limit_desc;
	public String upgrade_note;
	public String upgrade_url;
	public ProductBuyButtonInfo button_info;
	public String store_id;
	public int pick_status;
	public PlusCommissionInfo plus_extend_info;
	public String discount_level_icon;
	public String exchange_price;
	public String exchange_mibean;
	public String discount_text;
	public String discount_price;

	public String activityId;

	public String getSalePrice () {
		return NumberFormatter.format2(sale_price);
	}

	/**
	 * True only when button_info exists and its type is exactly 2; a missing button counts as
	 * false.
	 */
	public boolean isDirectCheckout() {
		if (this.button_info == null) {
			return false;
		}
		return this.button_info.type == 2;
	}

	/**
	 * Builds "¥" plus the format3 result of exchange_price; when exchange_mibean is non-empty, it
	 * appends " + ", the bean count and the localized mibean string, so exchange_mibean "200" adds
	 * " + 200" followed by that string.
	 */
	public String getMiBeanBuyProductPrice() {
		String price = "¥".concat(NumberFormatter.format3(this.exchange_price));

		if (TextUtils.isEmpty(this.exchange_mibean)) {
			return price;
		}

		if (TextUtils.isEmpty(price)) {
			price = this.exchange_mibean + ResourceStrings.getString(R.string.mibean);
		} else {
			price += " + " + this.exchange_mibean + ResourceStrings.getString(R.string.mibean);
		}
		return price;
	}

	/**
	 * Any non-zero pick_status counts as picked, not just 1.
	 */
	public boolean isToppick() {
		return this.pick_status != 0;
	}

	public String getCommissionProportion() {
		if (this.plus_extend_info == null) {
			return "";
		}
		// The ratio is read from JSON key extend_f and decoded with the checked prefix decoder.
		return CryptoUtils.decodeWithPrefixChecked(this.plus_extend_info.commission_proportion);
	}

	public String getCommissionNote() {
		if (this.plus_extend_info == null) {
			return "";
		}
		return this.plus_extend_info.commission_note;
	}

	public String getCommissionPrice() {
		if (this.plus_extend_info == null) {
			return "";
		}
		return CryptoUtils.decodeWithPrefixChecked(this.plus_extend_info.extend_price);
	}
	/**
	 * 商品可省的钱
	 */
	public String getSaveMoney ( ) {

		if (this.plus_extend_info == null) {
			return "";
		}
		String tmp = this.plus_extend_info.extend_price;

		// Decodes the same extend_price that getCommissionPrice reads, but through
		// decodeWithPrefix rather than the checked variant.
		return CryptoUtils.decodeWithPrefix(tmp);
	}

	public String getBuyPlusUrl() {
		if (this.plus_extend_info == null) {
			return "";
		}
		return this.plus_extend_info.buy_plus_url;
	}

	/**
	 * Non-static inner class whose fields hold the plus-member pricing that the getters above
	 * read.
	 */
	public class PlusCommissionInfo implements Serializable {
		public String extend_price;
		public String buy_plus_url;
		public String commission_note;
		@SerializedName("extend_f")
		public String commission_proportion;
	}
}
