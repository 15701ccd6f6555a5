/*
 * Response wrapper whose Content lists the exchanged coupons as MemberExchangedCoupon entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MemberExchangedCoupon;

import java.util.ArrayList;

public class MemberCouponRecordListDTO extends BaseDTO {
    public Content content;

    public class Content {

        public ArrayList<MemberExchangedCoupon> exchanged_coupon_list;
    }

}
