package com.mia.miababy.model;

public class GrouponShareLinkInfo extends MYData {
    public String applets_id ; //分享小程序的id
    public String share_mia_url; //跳转的h5链接
    public String share_title; //分享的标题
    public String share_content; //分享的内容
    public String share_img_url; //分享的图片链接
    /**
     * Value 11 means chat sharing.
     */
    public String share_platform;//活动  聊天-11
}
