/*
 * Wraps a list of PlusShopBannerInfo banners in bannerInfo.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusShopBannerListInfo extends MYData {
    public ArrayList<PlusShopBannerInfo> bannerInfo;
}
