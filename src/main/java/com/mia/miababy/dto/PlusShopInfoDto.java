/*
 * Content gathers the user's plus info, a shop share link, a fan info list, notice links,
 * MyMiaPageInfo.Assets asset info, a title link and a list of ad banners.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.model.MyMiaPageInfo;
import com.mia.miababy.model.PlusShopFansInfo;
import com.mia.miababy.model.PlusShopLinkInfo;
import com.mia.miababy.model.PlusShopShareLinkInfo;

import java.util.ArrayList;

public class PlusShopInfoDto extends BaseDTO {
    public Content content;

    public class Content {
        public MYUserPlusInfo user_plus_info;
        public PlusShopShareLinkInfo share_shop;
        public ArrayList<PlusShopFansInfo> fans_info;
        public ArrayList<PlusShopLinkInfo> shop_notices;
        public MyMiaPageInfo.Assets user_asset_info;
        public PlusShopLinkInfo title_link;
        public ArrayList<MYBannerInfo> ad_info;
    }
}
