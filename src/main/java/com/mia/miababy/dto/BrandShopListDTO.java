/*
 * Response wrapper carrying only the banner list for the brand shop list page.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BrandShopBannerInfo;

import java.util.ArrayList;

public class BrandShopListDTO extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<BrandShopBannerInfo> bannerList;
    }
}
