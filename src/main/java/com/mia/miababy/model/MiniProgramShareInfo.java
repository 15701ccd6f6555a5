package com.mia.miababy.model;

/**
 * Mini program share data; applet_type is release, trial or develop.
 */
public class MiniProgramShareInfo extends MYData {
    public String title; // 分享标题
    public String applet_path; // 小程序路径
    public String applet_img; // 小程序封面图
    public String applet_type; // 小程序类型 release正式版，trial体验版，develop开发版
    public String applet_url; // 小程序小程序链接（分享后，点击直接跳转小程序）
    public String applet_id; // 小程序id
}
