/*
 * Describes one cell of a home module, such as a product, groupon, new groupon or coupon entry,
 * read from JSON. The type code drives the is* checks, and those checks choose between groupon and
 * normal prices for display. groupon_mode selects a badge drawable. clearPromotionList prunes
 * promotions in place for non-member sessions, so the change is visible to every reference to this
 * cell's list.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.Iterator;

public class MYHomeSubModuleCell extends MYData {

	private static final long serialVersionUID = 1L;

	/**
	 * Values compared by the is* checks; any other type code makes every one of them false.
	 */
	private static final int TYPE_PRODUCT = 2;
	private static final int TYPE_GROUPON = 4;

	private static final int TYPE_NEW_GROUPON = 6;
	private static final int TYPE_RECEIVE_COUPON = 7;

	/**
	 * Values of groupon_mode; getGrouponModeIconResId maps each of them to a drawable.
	 */
	private static final int GROUPON_MODE_NORMAL = 0;
	private static final int GROUPON_MODE_1YUAN = 1;
	private static final int GROUPON_MODE_SPONSOR_FREE = 2;
	private static final int GROUPON_MODE_SPONSOR_HALF_PRICE = 3;
	private static final int GROUPON_MODE_1CENT = 4;

	public MYImage pic;

	public String title, short_title;
	public String url;
	public int type;
	public String mark1, mark2;

	public String groupon_title;
	public double price;
	public String long_title, item_highlight, long_title_color, short_title_color, extend_f;
	public double price_strick;
	public float discount_price;
	public double groupon_price;
	public double groupon_price_strick;
	public String value;
	public int min_person;
	public int out_stock_flag;// 0 是正常状态， 1是已抢光
	public int groupon_mode;
	public int title_align;
	public String discount_text;
	public String colour_nums;// 颜色数量
	@SerializedName("ad_click_code")
	public String ad_code_click;
	@SerializedName("ad_put_code")
	public String ad_code_display;
	public String promotion_intro;
	public ArrayList<ListPromotionInfo> promotion_range_list;
	public ArrayList<MYImage> pic_list;

	// 统计使用
	public String stat_args;

	/**
	 * A cell counts as an ad when either the display code or the click code is non-empty.
	 */
	public boolean isAd() {
		return !TextUtils.isEmpty(ad_code_display) || !TextUtils.isEmpty(ad_code_click);
	}

	public boolean isDiscountProduct() {
		return discount_price > 0;
	}

	public boolean isProduct() {
		return this.type == TYPE_PRODUCT;
	}

	public boolean isGroupon() {
		return this.type == TYPE_GROUPON;
	}

	public boolean isNewGroupon(){
		return this.type == TYPE_NEW_GROUPON;
	}

	public boolean isReceiveCoupon(){
		return this.type == TYPE_RECEIVE_COUPON;
	}

	public String getGrouponDesc() {
		return isGroupon() ? this.groupon_title : null;
	}

	/**
	 * Only type 4 uses groupon_price; a new groupon (type 6) falls back to price. The result is
	 * the yuan sign followed by NumberFormatter.format2 of the chosen value.
	 */
	public String getSalePrice() {
		return "¥".concat(NumberFormatter.format2(isGroupon() ? this.groupon_price : this.price));
	}

	public String getMarketPrice() {
		return "¥".concat(NumberFormatter.format2(isGroupon() ? this.groupon_price_strick : this.price_strick));
	}

	public boolean showSoldOutFlag() {
		return this.out_stock_flag == 1;
	}

	/**
	 * A mode outside 0 to 4 matches no case and returns 0 instead of a drawable id.
	 */
	public int getGrouponModeIconResId() {
		int iconResId = 0;
		switch (this.groupon_mode) {
			case GROUPON_MODE_1YUAN:
				iconResId = R.drawable.groupon_mode_1yuan;
				break;
			case GROUPON_MODE_SPONSOR_FREE:
				iconResId = R.drawable.groupon_mode_sponsor_free;
				break;
			case GROUPON_MODE_SPONSOR_HALF_PRICE:
				iconResId = R.drawable.groupon_mode_sponsor_half_price;
				break;
			case GROUPON_MODE_1CENT:
				iconResId = R.drawable.groupon_mode_1cent;
				break;
			case GROUPON_MODE_NORMAL:
				iconResId = R.drawable.groupon_mode_normal;
				break;
		}
		return iconResId;
	}

	/**
	 * A count of "0" is treated like an empty one and returns false.
	 */
	public boolean isShowColorNum() {
		return !TextUtils.isEmpty(colour_nums) && !"0".equals(colour_nums);
	}

	/**
	 * 清除不属于会员的优惠信息不显示
	 */
	public void clearPromotionList() {
		// Nothing is removed for plus members or when the list is null; otherwise entries not
		// shown to normal users are dropped in place.
		if (this.promotion_range_list != null && !UserSession.isPlusMember()) {
			Iterator<ListPromotionInfo> iterator = this.promotion_range_list.iterator();
			ListPromotionInfo listPromotionInfo;
			while (iterator.hasNext()){
				listPromotionInfo = iterator.next();
				if (!listPromotionInfo.isShowToNormal()){
					// Removing through the iterator avoids the ConcurrentModificationException
					// that list.remove inside this loop would raise.
					iterator.remove();
				}
			}
		}
	}

}
