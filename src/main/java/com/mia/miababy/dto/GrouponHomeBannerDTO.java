/*
 * Bundles the top of the group-buy home page: banners, operation columns, modules, the flash-buy
 * block and a bonus tip image. Callers read all of them directly from the public fields of
 * content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponFlashSpell;
import com.mia.miababy.model.GrouponModule;
import com.mia.miababy.model.GrouponOperationColumn;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

public class GrouponHomeBannerDTO extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<MYBannerInfo> groupon_banner_list;
        public ArrayList<GrouponOperationColumn> groupon_operate_list;
        public ArrayList<GrouponModule> groupon_module_list;
        public GrouponFlashSpell groupon_flash_spell; //闪拼
        public MYImage bonus_tips;
    }
}
