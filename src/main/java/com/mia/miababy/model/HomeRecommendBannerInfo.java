package com.mia.miababy.model;

public class HomeRecommendBannerInfo extends MYData {

    // 类型 0：不跳转， 1：头条专区纯文本 2：抽奖 3: 头条专区大banner 4:超级签到 5:专场 6:预售 7:分类专场
    public int type;
    public String url;
    public MYImage pic;
}
