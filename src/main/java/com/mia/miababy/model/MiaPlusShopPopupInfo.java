/*
 * Identifies a popup and holds its combined image and QR code link.
 */
package com.mia.miababy.model;

/**
 * 弹窗结构
 */
public class MiaPlusShopPopupInfo extends MYData {
    public int popup_id;//弹窗id
    public MYImage show_img;//背景图（上方一张图片，下方二维码图片合为一张）
    public String qrcode_url;//二维码链接，点击保存图片
}
