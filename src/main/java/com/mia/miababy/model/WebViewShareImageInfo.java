/*
 * Template data for an image built when a web page is shared. It holds a share type, pictures of
 * the item and the sharer, a QR code URL, texts and prices. Each text field has a matching color
 * string, such as sale_price with sale_price_color.
 */
package com.mia.miababy.model;

/**
 * h5分享生成图片模板数据
 */
public class WebViewShareImageInfo extends MYData {
    public int type;//1:分享个人链接，2:分享商品，3:帖子
    public String item_pic;
    public String sharer_name;
    public String qrcode_url;
    public String sharer_saying;
    public String price_tag;
    public String original_price;
    public String sale_price;
    public String sharer_avatar;
    public String item_icon;
    public String share_bg_img;
    public String share_title;
    public String share_description;
    public String sharer_name_color;
    public String sharer_saying_color;
    public String original_price_color;
    public String sale_price_color;
    public String share_title_color;
    public String share_description_color;
    public String share_promote_string;
    public String share_promote_color;
}
