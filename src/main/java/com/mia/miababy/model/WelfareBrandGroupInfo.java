/*
 * One brand group product paired with the brand picture.
 */
package com.mia.miababy.model;

/**
 * 单个品牌团下面晒单的数据
 */
public class WelfareBrandGroupInfo extends MYData {


    public MYProductInfo brand_group_item;
    public MYImage brand_pic;
}
