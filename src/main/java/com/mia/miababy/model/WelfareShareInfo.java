/*
 * Welfare share data that WelfareInfo.getShareInfo turns into a subject.
 */
package com.mia.miababy.model;

/**
 * 福利活动分享的数据
 */
public class WelfareShareInfo extends MYData {

    public String icon;
    public String nickname;
    public String applet_url; // 小程序链接
    public String content;
    public String img_url; // 分享图标url
}
