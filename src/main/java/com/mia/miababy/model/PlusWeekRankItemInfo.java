/*
 * A titled ranking with a URL and its list of entries.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusWeekRankItemInfo extends MYData {
    public String title;
    public String url;
    public ArrayList<PlusWeekRankListItem> sale_list;
}
