/*
 * Response whose content key is parsed into a map from banner type name to a list of banners.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class Banner extends BaseDTO {
    private static final long serialVersionUID = -1104855055392757801L;

    @SerializedName("content")
    public HashMap<String, ArrayList<MYBannerInfo>> banners;

    /**
     * Returns null when type or the map is null, or when the key is missing. The lookup key is
     * type.name(), the exact name of the enum constant.
     */
    public ArrayList<MYBannerInfo> getBanners(MYBannerData.BannerType type){
        return type != null && banners != null ? banners.get(type.name()) : null;
    }
}
