/*
 * One ranking entry: title, subtitle, description, picture, link and item id.
 */
package com.mia.miababy.model;

public class RankListItemInfo extends MYData {
    public String sub_title;
    public String desc;
    public String url;
    public String pic;
    public String title;
    public String item_id;
}
