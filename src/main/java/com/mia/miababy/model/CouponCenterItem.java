/*
 * Holds one coupon shown in a coupon-centre tab, with its goods, amount, status and bean-price
 * details. It also offers two checks that the views can use.
 */
package com.mia.miababy.model;

import java.util.List;

/**
 * 优惠券中心各tab优惠券item对象
 */
public class CouponCenterItem extends MYData {
    public String coupon_label;
    public String redirect_url;
    public List<CouponItemGood> item_goods;
    public int amount;
    public int coupon_type;
    public String use_range;
    public int status;
    public String batch_code;
    public int mibean; // 领取所需米豆
    public String limit_amount_desc;
    public String coupon_pic; // 优惠券图片（秒抢）
    public int is_coupon_mibean; // 是否是米豆优惠券 1表示米豆券 0表示非米豆券
    /**
     * Only the value 1 counts as a bean coupon; 0 and any other value count as a normal coupon.
     */
    public boolean isMiaBean() {
        return is_coupon_mibean == 1;
    }
    public boolean isGrey() {
        // Statuses 2 and 5 are the only ones treated as greyed out; every other status, including
        // unknown ones, is shown normally.
        return status == 2 || status == 5;
    }

}
