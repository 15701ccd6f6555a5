package com.mia.miababy.model;

/**
 * type "1" marks a normal brand and "2" a gold brand.
 */
public class MiaPayBrandInfo extends MYData {
    public String brand_pic_url; // 品牌图片
    public String brand_applet_url; // 品牌链接的小程序
    public String brand_id;
    public String item_id;
    public String applet_id;
    public String type; // 品牌的类型  普通品牌 值为1；金牌品牌 值为2
}
