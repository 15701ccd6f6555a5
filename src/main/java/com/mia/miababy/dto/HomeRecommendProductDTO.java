/*
 * Response for recommended products. content holds the MYProductInfo list, an OutletRecommendInfo
 * statistics block and a section image mapped from the guesslike_pic key, with no checks or
 * defaults.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.OutletRecommendInfo;

import java.util.ArrayList;

public class HomeRecommendProductDTO extends BaseDTO {

    public HomeRecommendProduct content;

    public static class HomeRecommendProduct {
        public ArrayList<MYProductInfo> items;
        public OutletRecommendInfo app_statistics;
        @SerializedName("guesslike_pic")
        public MYImage sectionImage;
    }
}
