package com.mia.miababy.model;

/**
 * 专场详情分享信息
 */
public class OwnerBrandShareInfo extends MYData {

    /**
     * 分享图
     */
    public String share_pic;

    /**
     * 分享文案
     */
    public String share_text;

    /**
     * 分享标题
     */
    public String share_title;

    /**
     * 分享链接
     */
    public String share_url;
}
