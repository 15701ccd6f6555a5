/*
 * Response wrapper whose Content carries a list of MYNewCouponInfo under coupon_lists.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYNewCouponInfo;

import java.util.ArrayList;

public class MYNewCouponDTO extends BaseDTO {

    public class Content {
        public ArrayList<MYNewCouponInfo> coupon_lists;
    }

    public Content content;

}
