/*
 * Holds the new-user entrance for the home page's left side, read from content into entrance.
 * getData returns it or null, and isNotEmpty decides whether there is anything to show.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.BrandShopPackageProductInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

/**
 * 首页左侧新人通道的dto
 */
public class HomeNewerEntranceDTO extends BaseDTO {

    @SerializedName("content")
    public Entrance entrance;

    public static class Entrance extends MYData {
        public String url;
        public MYImage backgroundPic;
        public MYBannerInfo new_user_banner;
        public ArrayList<BrandShopPackageProductInfo> items;
    }

    public Entrance getData() {
        if(this.entrance == null) {
            return null;
        } else {
            return this.entrance;
        }
    }

    public boolean isNotEmpty() {
        // Needs a background picture or a new-user banner; url and items alone do not count, so an
        // entrance with only items reads as empty.
        return this.entrance != null && (this.entrance.backgroundPic != null || this.entrance.new_user_banner != null);
    }
}
