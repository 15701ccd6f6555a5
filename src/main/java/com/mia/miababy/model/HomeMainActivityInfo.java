/*
 * Main home activity block: background image, discount items and separate links for the app and
 * the mini program.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class HomeMainActivityInfo extends MYData {

    public MYImage bgimage;
    public ArrayList<HomeDailyDiscountInfo> item_list;
    public String app_link;// App版本跳转的链接
    public String miniprogram_link;//小程序版本跳转的链接

}
