/*
 * Index page data: picture, banner, one robbing item, a default search word, reduce entries, new
 * items, surprise banners and an m_n block.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SuperFactoryIndexInfo extends MYData {

    public String characteristic_pic;
    public MYBannerInfo banner;
    public MYProductInfo robbing_item;
    public String default_search_word;
    public ArrayList<SuperFactoryReduceInfo> factory_reduce;
    public ArrayList<MYProductInfo> new_item;
    public ArrayList<MYBannerInfo> surprise;
    public SuperFactoryMNInfo m_n;

}
