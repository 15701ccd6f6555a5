/*
 * Response carrying two on/off switches as nullable Integers; the inner class turns each one into
 * a boolean.
 */
package com.mia.miababy.dto;

public class RedBagShareSwitch extends BaseDTO {

    private static final long serialVersionUID = -6599696295221498355L;

    public RedBagShareSwitchContent content;

    /**
     * 红包分享开关信息
     */
    public static class RedBagShareSwitchContent {
        public Integer is_open;
        public Integer coupon_is_open;
        final RedBagShareSwitch this$0;

        public RedBagShareSwitchContent(RedBagShareSwitch owner) {
            this$0 = owner;
        }

        /**
         * 红包分享开关
         * true: 开启
         * false: 关闭
         */
        public boolean isRedBagShareOpen() {
            // Gives true only for 1, so null, 0 or 2 all give false; the null check comes first so
            // a null Integer is never unboxed.
            return this.is_open != null && this.is_open == 1;
        }

        /**
         * 礼券专区分享红包开关
         * true: 开启
         * false: 关闭
         */
        public boolean isCouponOpen() {
            // Follows the same rule for coupon_is_open: only a non-null value of 1 counts as open.
            return this.coupon_is_open != null && this.coupon_is_open == 1;
        }
    }
}
