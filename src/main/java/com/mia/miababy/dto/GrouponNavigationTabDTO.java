/*
 * Holds the first-level group-buy navigation tabs, with banners, a share link and an int
 * first_nav_id, as public fields of content.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.GrouponNavigationTab;
import com.mia.miababy.model.GrouponShareLinkInfo;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

/**
 * 一级导航的tab列表dto
 */
public class GrouponNavigationTabDTO extends BaseDTO {
    public Content content;

    public class Content {
        /**
         * Filled from the JSON key nav_list, not from the field's own name.
         */
        @SerializedName("nav_list")
        public ArrayList<GrouponNavigationTab> groupon_tab_list;
        public ArrayList<MYBannerInfo> groupon_banner_list;
        public GrouponShareLinkInfo groupon_share;
        public int first_nav_id;
    }
}
