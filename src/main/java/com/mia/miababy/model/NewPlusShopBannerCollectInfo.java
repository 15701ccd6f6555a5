package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * Groups four banner slots with a list of about entries, the same slots that NewPlusShopHeadInfo
 * carries.
 */
public class NewPlusShopBannerCollectInfo extends MYData{
    public MYBannerInfo plusvipbanner;
    public MYBannerInfo plusspbanner;
    public MYBannerInfo plussspbanner;
    public MYBannerInfo straight_entrance;
    public ArrayList<NewPlusShopAboutInfo> aboutInfo;
}
