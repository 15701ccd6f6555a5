/*
 * Response wrapper whose Content carries a total count and a list of mibean coupon entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MemberMiBeanCouponList;

import java.util.ArrayList;

public class MemberCouponListDTO extends BaseDTO {
    public Content content;

    public class Content {
        public int total;

        public ArrayList<MemberMiBeanCouponList> mibean_coupon_list;
    }

}
