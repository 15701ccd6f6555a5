/*
 * Data for one operation column entry: a title, a small icon, the link it opens and a buryId
 * value.
 */
package com.mia.miababy.model;

public class GrouponOperationColumn extends MYData {

    public String title;//标题
    public String icon;//拼团专场中运营栏目的小图标
    public String h5_url;//跳转的链接
    public String buryId;
}
