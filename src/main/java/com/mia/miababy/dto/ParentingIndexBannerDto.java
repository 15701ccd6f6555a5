/*
 * Holds the user status, nickname, avatar and a list of TextBannerInfo banners under content.
 * bannerIsEmpty treats a null list the same as an empty one.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TextBannerInfo;

import java.util.ArrayList;

public class ParentingIndexBannerDto extends BaseDTO {
    public AgeIndexBannerInfo content;

    public class AgeIndexBannerInfo {
        public int user_status;
        public String nickname;
        public String avatar;
        public ArrayList<TextBannerInfo> index_banner;

        public boolean bannerIsEmpty(){
            return this.index_banner == null || this.index_banner.isEmpty();
        }
    }
}
