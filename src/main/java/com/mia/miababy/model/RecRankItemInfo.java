/*
 * A ranking block: title, subtitle, link and its ranking entries.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class RecRankItemInfo extends MYData {
    public String title;
    public String sub_title;
    public String url;
    public ArrayList<RankListItemInfo> ranking_items;
}
