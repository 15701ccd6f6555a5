/*
 * Response wrapper with two levels of nesting: Content holds one MibeanCoupon, which carries a
 * total and a list of MibeanPlatform entries, each pairing a coupon category with its exchange
 * count.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MemberMiBeanCouponCategory;

import java.util.ArrayList;

public class MibeanCouponPlatformListDto extends BaseDTO {
    public Content content;

    public class Content {
        public MibeanCoupon mibean_coupon_category_list;
    }

    public class MibeanCoupon {
        public ArrayList<MibeanPlatform> mibean_platform_list;
        public int total;
    }

    public class MibeanPlatform {
        public MemberMiBeanCouponCategory mibean_coupon_category;
        public int exchange_count;
    }
}
