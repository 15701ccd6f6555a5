/*
 * One growth channel entry: icon, text, URL, button label and a button type code.
 */
package com.mia.miababy.model;

public class PlusShopGrowthItemInfo extends MYData {
    public String icon;
    public String text;
    public String url;
    public String button;
    //按钮类型:(0-默认,1-确认,顾问微信一键复制)
    public int button_type;
}
