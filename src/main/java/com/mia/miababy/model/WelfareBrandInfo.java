/*
 * One brand group: picture, product list, and a nav_id also carried by nav entries.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 单个品牌团的数据
 */
public class WelfareBrandInfo extends MYData {

    public MYImage brand_pic;
    public ArrayList<MYProductInfo> brand_group_item;
    public String nav_id;

}
