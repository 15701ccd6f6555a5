/*
 * Wraps one banner together with an int type that chooses how it is shown.
 */
package com.mia.miababy.model;

public class CategorySearchBannerInfo extends MYData {

    public MYBannerInfo banner_info;

    public int type;//1带品闻icon 2带链接(还是跳原有逻辑)


}
