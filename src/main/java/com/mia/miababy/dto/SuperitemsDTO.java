/*
 * Response DTO whose content groups banners, two item lists of different display sizes and several
 * page text fields.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.SuperItemInfo;

import java.util.ArrayList;
import java.util.List;

public class SuperitemsDTO extends BaseDTO {

    public Content content;

    public static class Content {
        public ArrayList<MYBannerInfo> banner_list; // 轮播图
        public List<SuperItemInfo> items; // 大图单品
        public List<SuperItemInfo> small_items; // 小图单品
        public String title;
        public String middle_title;
        public String middle_sub_title;
        public String share_url; //分享URL

    }

}
