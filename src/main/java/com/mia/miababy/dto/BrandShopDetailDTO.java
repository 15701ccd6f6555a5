/*
 * Response for a brand shop's header: brand identity, fan count, banner list, theme colors, share
 * data and whether the user follows the shop.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BrandShopIntroductionInfo;
import com.mia.miababy.model.BrandShopListShareInfo;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public class BrandShopDetailDTO extends BaseDTO {

    public BrandShopDetailInfo content;

    public class BrandShopDetailInfo extends MYData {
        public String brandId;
        public String brandName;
        public String subBrandName;
        public String brandLogo;
        public String fansNum;
        public ArrayList<BrandShopIntroductionInfo> bannerList;
        public String bgColor;
        public String buttonColor;
        public String labelColor;
        public String fontColor;
        public int collected;
        public BrandShopListShareInfo shareInfo;

        /**
         * Followed only when the server's collected flag is exactly 1; any other value, including
         * the default 0, counts as not followed.
         */
        public boolean isFollow() {
            return collected == 1;
        }
    }
}
