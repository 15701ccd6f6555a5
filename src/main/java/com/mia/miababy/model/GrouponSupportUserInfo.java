package com.mia.miababy.model;

/**
 * <pre>
 * 助力人
 * </pre>
 */
public class GrouponSupportUserInfo extends MYData {

    /**
     * One helper who supported a groupon.
     */
    public String nick_name;  //昵称
    public String user_icon;  //头像地址
    public String join_time;  //助力时间

}
