/*
 * Describes a coupon in a category listing: its target link, validity, amounts, and flags for
 * usable, platform-wide, newcomer and group-buy use. Unlike MemberMiBeanCoupon, target_type is an
 * int here and limit_amount is a string.
 */
package com.mia.miababy.model;

public class MemberMiBeanCouponCategory extends MYData {
    public String batch_code;
    public String title;
    public String sub_title;
    public MYImage pic;
    public int target_type;
    public String target_url;
    public String coupon_type;
    public String begin_date;
    public String end_date;
    public int status;//是否可用，1-可用，0-不可用
    public String limit_amount;// 满减金额
    public String display_valid_date;
    public String use_range;
    public int amount;
    public int platform_coupon; // 平台通用券 1.是
    public int is_newer;  // 新人券 1-是
    public int is_groupon; // 拼团使用券 1-是
    public float exchanged_percent;
    public String mibean_sign;      //奶滴标签
}
