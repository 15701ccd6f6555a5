/*
 * Detail item; isText is true only when source equals SOURCE_TYPE_TEXT, 9.
 */
package com.mia.miababy.model;

public class MYBabyCycleThemeDetail extends MYData {

    public static final int SOURCE_TYPE_TEXT = 9; //文字;

    public String content_title;
    public String target_url;
    public int source;//1上课帖，2活动帖
    public MYImage cover_pic;

    public boolean isText() {
        return source == SOURCE_TYPE_TEXT;
    }
}
