/*
 * A row model that pairs a title string with an int type, where RECOMMEND_TYPE is 0.
 */
package com.mia.miababy.model;

public class CardDetailsTitle extends MYData {
    public static final int RECOMMEND_TYPE = 0; //猜你喜欢标题
    public String title;
    public int type;
}
