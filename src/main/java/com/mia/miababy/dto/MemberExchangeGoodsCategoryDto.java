/*
 * Response wrapper whose Content bundles the member info, an array of banners and the list of
 * MiBeanCouponCategory entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MemberInfo;
import com.mia.miababy.model.MiBeanCouponCategory;

import java.util.ArrayList;

public class MemberExchangeGoodsCategoryDto extends BaseDTO {
    public Content content;

    public class Content {
        public MemberInfo member_info;
        public MYBannerInfo[] banner;
        public ArrayList<MiBeanCouponCategory> categorys;
    }
}
