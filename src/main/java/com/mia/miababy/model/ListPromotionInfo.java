/*
 * Price rule text plus a flag; isShowToNormal is true only when user_show is 1.
 */
package com.mia.miababy.model;

public class ListPromotionInfo extends MYData {

    /** 价格规则说明 */
    public String promotion_desc;

    /** 是否展示给普通用户  1:是 0:否 */
    public int user_show;

    public boolean isShowToNormal() {
        return user_show == 1;
    }
}
