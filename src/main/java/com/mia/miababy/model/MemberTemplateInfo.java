/*
 * Pairs a template type code, one of the constants from 3 to 6, with the content that section
 * shows.
 */
package com.mia.miababy.model;

public class MemberTemplateInfo extends MYData{
    public static final int BANNER = 3;         // banner
    public static final int MEMBERRIGHTS = 4;   // 会员权益
    public static final int PLAY_COUPON = 5;    // 玩法群配置
    public static final int COUPON_GOODS = 6;   // 券兑换商品

    public int type;
    public MemberTemplateContext member_context;
}
