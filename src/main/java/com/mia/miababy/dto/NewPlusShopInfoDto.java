/*
 * Groups the plus shop page data under one content object: user plus info, three banners, two link
 * blocks, sales reward info, user assets and a business school link.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.model.MyMiaPageInfo;
import com.mia.miababy.model.NewRewardInfo;
import com.mia.miababy.model.NewTitleLinkInfo;
import com.mia.miababy.model.PlusShopLinkInfo;

public class NewPlusShopInfoDto extends BaseDTO {
    public Content content;

    public class Content {
        //plus用户信息
        public MYUserPlusInfo user_plus_info;

        //plusFans banner图
        public MYBannerInfo plusfansbanner;

        //plus推广 banner图
        public MYBannerInfo plusinviterbanner;

        //plus 会员专享banner
        public MYBannerInfo plusmemberbanner;

        /**
         * Shop notices and user welfare share the PlusShopLinkInfo type.
         */
        public PlusShopLinkInfo shop_notices;
        public PlusShopLinkInfo user_welfare;
        public NewRewardInfo plus_sales_reward_info;

        /**
         * Reuses the Assets type nested in MyMiaPageInfo.
         */
        public MyMiaPageInfo.Assets user_asset_info;
        public NewTitleLinkInfo business_school;
    }

}
