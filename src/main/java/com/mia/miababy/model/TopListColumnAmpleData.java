/*
 * Album-style rank module: id, index, title, SKU and buy counts, background picture and item
 * strings.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 专辑模板模块
 */
public class TopListColumnAmpleData extends MYData {

    public String rank_id;
    public String index;
    public String title;
    public int total_sku;
    public int buy_num;
    public String back_pic;
    public ArrayList<String> item_list;
}
