package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * One community post: the author's icon and nickname, an intro, images and a video.
 */
public class NewPlusCommunityInfo extends MYData {
    public String icon;
    public String nick_name;
    public String intro;
    public ArrayList<MYImage> imgs;
    public NewPlusShopVideoInfo video_info;
}
