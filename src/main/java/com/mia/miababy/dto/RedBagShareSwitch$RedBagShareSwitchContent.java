package com.mia.miababy.dto;

/**
 * 红包分享开关信息
 */
public class RedBagShareSwitch$RedBagShareSwitchContent {
    /**
     * Boxed, so a missing flag stays null. Both checks below treat null like any value other than
     * 1, as closed.
     */
    public Integer is_open;
    public Integer coupon_is_open;
    final RedBagShareSwitch this$0;

    public RedBagShareSwitch$RedBagShareSwitchContent(RedBagShareSwitch owner) {
        this$0 = owner;
    }

    /**
     * 红包分享开关
     * true: 开启
     * false: 关闭
     */
    public boolean isRedBagShareOpen() {
        return this.is_open != null && this.is_open == 1;
    }

    /**
     * 礼券专区分享红包开关
     * true: 开启
     * false: 关闭
     */
    public boolean isCouponOpen() {
        return this.coupon_is_open != null && this.coupon_is_open == 1;
    }
}
