/*
 * Home list entrance state: status 1 is normal and 0 not logged in, per the constants, plus
 * listing info, status text and a target link.
 */
package com.mia.miababy.model;

public class HomeListEntrance  extends  MYData {

    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_UN_LOGIN = 0;

//     入口状态 1 正常 0 未登陆
    public int status;
//    是否有宝宝清单
    public MYBabyCycleTheme listing_info;
    public String status_info;

    public String target_url;
}
