package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * A titled list of link entries with a link to see more.
 */
public class NewTitleLinkInfo extends MYData {
    public String title;
    public String more_url;
    public ArrayList<PlusShopLinkInfo> title_link_list;
}
