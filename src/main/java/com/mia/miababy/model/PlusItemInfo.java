/*
 * Holds an item's display fields as text, along with its share info.
 */
package com.mia.miababy.model;

public class PlusItemInfo extends MYData {

    public String icon;
    public String name;
    public String price;
    public String pic;
    public String extend_f;
    public String promotion_range;
    public PlusShareInfo plus_share_info;

}
