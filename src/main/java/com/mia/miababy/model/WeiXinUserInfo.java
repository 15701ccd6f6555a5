package com.mia.miababy.model;

public class WeiXinUserInfo extends AuthUser {
    private static final long serialVersionUID = 1L;

    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
