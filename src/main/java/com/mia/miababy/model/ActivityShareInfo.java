/*
 * Share payload for an activity: type, QR fields, money amounts as strings, sharer name and
 * avatar, title and a top-prize flag.
 */
package com.mia.miababy.model;

public class ActivityShareInfo extends MYData {
    public int type;
    public String image;// 二维码图片
    public String inviteQR;
    public String redPacketMoney; // 0元人可用的福利金额
    public String couponsMoney;
    public String userName; // 用户昵称
    public boolean isTopPrize;
    public String title; // 标题
    public String sharerAvatar; // 分享者头像
    public String name;
}
