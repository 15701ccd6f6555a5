/*
 * Holds a group-buy button's text and its type code.
 */
package com.mia.miababy.model;

public class GrouponButtonInfo extends MYData {

    /**
     * The type field is compared against these five codes, numbered 1 to 5.
     */
    public static final int MORE = 1; // 更多
    public static final int INVITE = 2; // 邀请
    public static final int JOIN = 3; // 赶快参与
    public static final int CREATE = 4; // 我要开团
    public static final int NO_STOCK = 5; // 无库存

    public String display_text;
    public int type;

}
