/*
 * Its static nested content type holds a list of PlusActivityBannerInfo banners and a
 * background_pic string.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusActivityBannerInfo;

import java.util.ArrayList;

public class PlusActivityBannerDTO extends BaseDTO {
    public PlusActivityBannerListInfo content;

    public static class PlusActivityBannerListInfo {

        public ArrayList<PlusActivityBannerInfo> banner;
        public String background_pic;

    }
}
