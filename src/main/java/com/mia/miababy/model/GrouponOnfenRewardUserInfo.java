/*
 * Data row for one user in a one-fen reward list: id, nickname, icon, pay time and a numeric
 * lottery status.
 */
package com.mia.miababy.model;

public class GrouponOnfenRewardUserInfo extends MYData {
    public String userId;
    public String nickname;
    public String icon;
    public String payTime;
    public int lotteryStatus;
}
