/*
 * Kids' clothing channel banners as a plain list under content, with no helper methods.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

/**
 * 童装频道的banner
 */
public class KidClothesChannelBannerDTO extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<MYBannerInfo> banner_list;
    }
}
