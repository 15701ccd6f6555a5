/*
 * A title plus a list of MYBannerInfo banners read from the JSON key ad_info.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdBannerInfoContent extends MYData {
    public String title;
    @SerializedName("ad_info")
    public ArrayList<MYBannerInfo> adInfos;
}
