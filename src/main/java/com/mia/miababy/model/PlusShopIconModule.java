/*
 * A titled module of PlusShopGrowthItemInfo entries with a subtitle and a subtitle URL.
 * isMemberTools and copyUrl carry the extra customer-service settings.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusShopIconModule extends MYData {
    public ArrayList<PlusShopGrowthItemInfo> module_context;
    public String module_title;
    public String module_sub_title;
    public String module_sub_url;

    // 店铺管理中客服微信需要的参数
    public boolean isMemberTools;
    public String copyUrl;
}
