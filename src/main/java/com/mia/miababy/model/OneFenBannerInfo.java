package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * Pairs a banner with a scrolling list of winner entries.
 */
public class OneFenBannerInfo extends MYData{
    public ArrayList<OnefenWinScrollInfo> win_scroll_list;
    public MYBannerInfo banner_info;
}
