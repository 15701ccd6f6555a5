/*
 * Coupon returned by the server, with flags for usability, receipt and grouping, and a comparator
 * that orders coupons for display. Each boolean helper compares one field with a fixed value. The
 * comparator ranks coupons first by if_usable and then by parsed start time.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Comparator;

public class MYCoupon extends MYData{

	private static final long serialVersionUID = 3277148128564996771L;

	public String coupon_promotion_id; // 活动ID
	public String title;// 优惠券的标题
	public String start_timestamp;// 开始时间戳
	public String expire_timestamp;// 结束时间戳
	public String expire_date;
	public String activityId; // 活动ID  老H5
	public String activitySecretKey; // 密码   老H5

	public String code; // 优惠码

	public String coupon_batchcode;
	public String coupon_strength;
	public String coupon_tag;
	public int coupon_type;

	public String coupon_words;//优惠码名字

	public String unuseable_msg;//不可用原因

	public String exchange_button;//优惠码按钮

	public int canGroupon;

	public int user_receive_total; // 用户可领取多少次

	public int if_receive;
	public Integer if_usable;
	public float min_price;
	public ArrayList<MYCouponRestriction> restrictions;
	public String use_rang;
	public String use_type;
	public Double value;

    public boolean is_receive_suning_coupon;
    public int is_suning_coupon;

    public int is_showsearchlink; // 搜索商品按钮（搜索游戏）0无搜索。1有搜索

    @SerializedName("name_tag")
    public String coupon_desc; // 来自置顶广告页面的优惠券标签

    @SerializedName("use_tips")
    public String useExplain; // 优惠券使用说明

    @SerializedName("can_donate")
    public int isShowDonateBtn; // 是否显示转赠按钮

    public static class CouponComparator implements Comparator<MYCoupon> {
		@Override
		public int compare(MYCoupon left, MYCoupon right) {
			// Higher if_usable sorts first because the difference is negated: left 1 and right 0
			// give 1, which is returned as -1. When left.if_usable is set, right.if_usable is
			// unboxed too, so it must also be non-null. A null on the left skips straight to the
			// time comparison.
			if(left.if_usable != null) {
				int result = left.if_usable - right.if_usable;
				// 返回优惠券可用或者不可用
				if(result != 0)
					return -result;
			}
			
			// Then earlier start times come first; only the sign of the long difference is used.
			long duration = TimeUtils.parseDateTime(left.start_timestamp) - TimeUtils.parseDateTime(right.start_timestamp);
			// 返回优惠券开始使用时间先后
			if(duration != 0)
				return duration > 0 ? 1 : -1;
			
			// Coupons equal on both keys compare as equal.
			return 0;
		}
		
	}

    @SerializedName("from_user_info")
    public MYUser userInfo;

	public boolean isMibean() {
		// Exact, case-sensitive match on use_type; a null use_type gives false.
		return "mibean".equals(use_type);
	}
	
	public boolean isNormal() {
		return "normal".equals(use_type);
	}
	
	public boolean isGroupon() {
		return canGroupon == 1;
	}
	
	public boolean isAvailable() {
		// if_usable is unboxed, so it must be non-null here; any value other than 1 means
		// unavailable.
		return if_usable == 1;
	}
	
	public boolean isReceive() {
		// True only when if_receive is 0.
		return if_receive == 0;
	}
	
	public boolean showSuitProductDetailBtn() {
		return is_showsearchlink == 1;
	}

}
