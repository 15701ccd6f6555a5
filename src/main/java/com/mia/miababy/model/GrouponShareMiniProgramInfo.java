/*
 * Data for sharing to a mini program: links, applet id, type, background picture, store name and
 * picture, item picture and title.
 */
package com.mia.miababy.model;

public class GrouponShareMiniProgramInfo extends MYData {

    public String share_url;
    public String applet_id;
    public String web_page_url;
    public String type;
    public MYImage bg_pic;
    public String store_name;
    public String item_pic; // 产品图 从小程序后台取的
    public String applet_share_title;

    public String store_pic;// 店铺头像 Android只需要小程序的 其他不需要
}
