package com.mia.miababy.model;

public class QQUserInfo extends AuthUser {
    private static final long serialVersionUID = 1L;

    public String nickname;
    public String figureurl_qq_2;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }
}
