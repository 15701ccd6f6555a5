package com.mia.miababy.model;

/**
 * status codes are listed below; 0 and -99 both mean not yet claimed.
 */
public class MiaUserCouponInfo extends MYData{
    public String coupon_name;// 用户现在持有的优惠券名称
    public int status;
    // 对应的数字0: 未领取  -1: 已领完 -2: 未开始 -3:相同活动优惠券已领取 -4:用户当前所在等级不需要这张券 -5:该活动正在排队，请稍安勿躁，-99:未领取
}
