/*
 * Third-party login result: the open id bind flag and the user.
 */
package com.mia.miababy.model;

public class ThreeLoginUserInfo extends MYData {
    private static final long serialVersionUID = 1L;
    public boolean is_bind;//同一个open_id,如果已经绑定到某个用户,为true,否则为false.
    public MYUser user_info;
}
