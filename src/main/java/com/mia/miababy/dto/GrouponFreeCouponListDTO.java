/*
 * Lists free coupons with a rule banner and a tip string, all nested under content without
 * accessors.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponFreeCoupon;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

public class GrouponFreeCouponListDTO extends BaseDTO {

    public Content content;

    public class Content {
        public ArrayList<GrouponFreeCoupon> free_coupon_list;
        public MYBannerInfo rule_banner;
        public String get_tips;
    }

}
