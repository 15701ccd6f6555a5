/*
 * Share data for a brand shop list, covering ordinary share fields plus a mini program path, link
 * and id.
 */
package com.mia.miababy.model;

public class BrandShopListShareInfo extends MYData {

    public String icon; //分享图标

    public String content; //分享描述

    public String nickname; //达人昵称

    public String img_url;  //分享图片

    public String applet_path; //分享到小程序路径

    public String applet_url; //小程序链接

    public String applet_id;
}
