/*
 * Third-party login parameters: nickname, icon, open id, login type, access token and bind flag.
 */
package com.mia.miababy.model;

import com.mia.miababy.api.UserApi;

public class ThreeLoginParameters extends MYData {


    private static final long serialVersionUID = 1L;
    public String nickName;
    public String icon;
    public String open_id;//登录认证用

    public UserApi.ThreeLoginType type;
    public String access_token;//微博登录认证用.

    public boolean is_bind;//同一个open_id,如果已经绑定到某个用户,为true,否则为false.
}
