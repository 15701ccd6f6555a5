/*
 * Describes a mibean coupon offer, with a countdown measured against the device's uptime clock.
 */
package com.mia.miababy.model;

import android.os.SystemClock;

public class MemberMiBeanCoupon extends MYData {
    public String batch_code;
    public String title;
    public String sub_title;
    public int amount;
    public int limit_amount;
    public MYImage pic;
    public String target_type;
    public String target_url;
    public int remain_time;
    public String use_range;
    public String begin_date;
    public String end_date;
    public String display_valid_date;
    public float exchanged_percent;

    public int status;// 领取状态 -1:已领光   0: 已领完   1：领取中  2：提醒领取
    public int is_booking;

    public String shop_name;        //店铺名称
    public float discount_price;    //折扣价
    public String mibean_sign;      //奶滴标签

    /**
     * 策略：取开始到现在的差值，和券的整个时长进行相减
     */
    public long startTime;
    public long finishTime;

    /**
     * 用于提醒页面，提醒开关的状态
     */
    public boolean isRemindOpen;

    public boolean isLessThanThreeMinutes() {
        // remain_time is in seconds, and startTime must be a SystemClock.elapsedRealtime reading
        // taken when remain_time arrived. For example, remain_time 300 with 150 seconds elapsed
        // leaves 150000 ms, which is under 180000, so the result is true.
        return remain_time * 1000 - (SystemClock.elapsedRealtime() - startTime) < 3 * 60 * 1000;
    }

    public boolean isBooking() {
        return is_booking == 1;
    }
}
