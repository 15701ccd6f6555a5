/*
 * Holds one group-buy notice: icon, text, user id, item id and son id.
 */
package com.mia.miababy.model;

public class GrouponNoticeInfo extends MYData {

    public String icon;
    public String notice;
    public String user_id;
    public String item_id;
    public String son_id;

}
