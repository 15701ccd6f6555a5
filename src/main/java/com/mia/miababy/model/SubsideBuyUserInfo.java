/*
 * One entry of buy_user_list in SubsideHeaderInfo.
 */
package com.mia.miababy.model;

public class SubsideBuyUserInfo extends MYData {

    public String user_icon;//用户头像
    public String buy_info;//购买或下单信息

}
