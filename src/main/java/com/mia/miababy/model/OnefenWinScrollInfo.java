package com.mia.miababy.model;

/**
 * One scrolling winner entry: nickname, icon, group price, group name and user id.
 */
public class OnefenWinScrollInfo extends MYData {
    public String nickname;
    public String icon;
    public double grouponPrice;
    public String grouponName;
    public String userId;

}
