/*
 * Holds the background for a brand page, either as an image or as a video with its first-frame
 * image.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

/**
 * 背景信息
 */
public class OwnerBrandBackgroundInfo extends MYData {

    /**
     * 背景图片的url
     */
    public MYImage background_image;

    /**
     * 背景视频地址，如果有视频则播放不显示背景图
     */
    public String background_video;

    /**
     * 三方定制颜色 16进制表示法
     */
    public String customize_color;

    /***
     * 视频首帧图
     */
    public MYImage video_background_image;

    public boolean isVideo(){
        // Any non-empty video address counts as video, whatever the image fields hold.
        return !TextUtils.isEmpty(background_video);
    }
}
