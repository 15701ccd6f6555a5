package com.mia.miababy.model;

public class WeiXinToken extends AuthToken {
    private static final long serialVersionUID = 1L;

    public String access_token;
    public String openid;

    @Override
    public String getAccess_token() {
        return access_token;
    }

    @Override
    public String getUid() {
        return openid;
    }
}
