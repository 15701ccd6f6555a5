/*
 * Plain share card data, not a MYData subclass: text and amount with their colors, an H5 link and
 * several image URLs.
 */
package com.mia.miababy.model;

public class ActcuteShare {

    public String share_text_color;       //文字颜色
    public String amount_color;  //金额颜色
    public String share_text;
    public String amount;
    public String h5_url;
    public String header_url;
    public String bg_image_url;
    public String share_image_url;
    public String piece_image_url_1;
    public String piece_image_url_2;
}
