/*
 * Response wrapper whose Content carries a total count, one banner image and a list of coupon
 * entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MemberMiBeanCouponList;

import java.util.ArrayList;

public class MemberMiLandListDTO extends BaseDTO {
    public Content content;

    public class Content {
        public int total;

        public MYImage banner;
        public ArrayList<MemberMiBeanCouponList> mialand_coupon_list;
    }

}
