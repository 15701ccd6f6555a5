/*
 * Rank list header: background, author picture and name, title, descriptions, SKU and buy counts.
 */
package com.mia.miababy.model;

public class TopListHeaderData extends MYData {

    public int show_type;
    public String back_pic;
    public String userpic;
    public String username;
    public String title;
    public String userdesc;
    public int total_sku;
    public int buy_num;
    public String description;
    public int back_type;
}
