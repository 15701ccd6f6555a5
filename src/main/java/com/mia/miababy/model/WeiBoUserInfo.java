package com.mia.miababy.model;

public class WeiBoUserInfo extends AuthUser {
    private static final long serialVersionUID = 1L;

    public String idstr;
    public String name;
    public String profile_image_url;

    public String getName() {
        return name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
