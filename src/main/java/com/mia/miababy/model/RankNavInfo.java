/*
 * Ranking page navigation: menu tabs, a banner and share info.
 */
package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class RankNavInfo extends MYData {
    public ArrayList<RankMenuInfo> menu_list;
    public MYBannerInfo banner;
    public List<AppletHotSaleShare> share_info;
}
