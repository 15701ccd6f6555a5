/*
 * Describes one supporting user on the withdrawal page: icon, nickname and text lines.
 */
package com.mia.miababy.model;

public class OrderExtractCashSupportUser extends MYData {
    public String icon;
    public String nickname;
    public String user_desc;
    public String money_text;
    public String user_sign;
}
