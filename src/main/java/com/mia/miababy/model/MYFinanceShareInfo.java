/*
 * Holds share content: the main image, the sharer's avatar and saying, and the title, text, image
 * and QR code link of the shared message.
 */
package com.mia.miababy.model;

/* 分享内容model */

public class MYFinanceShareInfo extends MYData {

    public String mainImageUrl;                 // 首屏图片
    public String shareAvatarUrl;              // 用户分享头像
    public String shareSaying;                 // 用户分享语

    public String share_title;                 // 分享标题
    public String share_content;               // 分享内容
    public String share_img_url;               // 分享图片
    public String qrCodeUrl;                    //二维码链接
}
