/*
 * Floating home recommendation card: picture, recommend text, subtitle and url as strings, under a
 * content class extending MYData.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class HomeRecommendFloatDTO extends BaseDTO {

    public HomeRecommendFloatInfo content;

    public class HomeRecommendFloatInfo extends MYData {
        public String item_pic;
        public String recommend_str;
        public String sub_title;
        public String url;
    }
}
