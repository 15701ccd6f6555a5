/*
 * Baby plan block on a home channel: a top picture, a list of url-and-picture buttons and a
 * banner.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class HomeChannelBabyPlan extends MYData {

    public MYImage top_pic;
    public ArrayList<ButtonInfo> button_info;
    public MYBannerInfo banner_info;

    public class ButtonInfo extends MYData {
        public String url;
        public String pic;
    }

}
