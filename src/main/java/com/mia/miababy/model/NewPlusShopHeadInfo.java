/*
 * Holds the plus shop header payload: user info, banner slots, about entries, popup, reward and
 * asset data, and several icon modules. isHadBannerInfo reports whether any banner area has
 * content.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class NewPlusShopHeadInfo extends MYData {
    public NewPlusShopUserInfo user_info;
    //banner 图
    public MYBannerInfo plusvipbanner;
    public MYBannerInfo plusspbanner;
    public MYBannerInfo plussspbanner;
    public MYBannerInfo straight_entrance;
    public ArrayList<NewPlusShopAboutInfo> about_mia;

    public MiaPlusShopPopupInfo popup_info;
    public boolean isHadBannerInfo() {
        // True when any of the four banners is set or about_mia has at least one item. An empty
        // about_mia list alone does not count.
        return plusvipbanner != null || plusspbanner != null || plussspbanner != null || straight_entrance != null || (about_mia != null && !about_mia.isEmpty());
    }
    //分红
    public NewRewardInfo plus_sales_reward_info;

    /**
     * Reuses the inner asset type of MyMiaPageInfo rather than a class of its own.
     */
    public MyMiaPageInfo.Assets user_asset_info;
    public ArrayList<PlusShopBannerInfo> bannerInfo;

    public NewTitleLinkInfo business_school;
    public ArrayList<PlusShopFunsInfo> community;
    public PlusShopLinkInfo member_ship;
    public PlusShopGrowthInfo member_growth;
    public PlusShopIconModule earn_growth_value;
    public PlusShopIconModule event_calendar;
    public PlusShopIconModule member_tools;

}
