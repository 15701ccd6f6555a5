/*
 * Holds one group-buy navigation tab: id, title and icons. It can report whether it is the home
 * tab.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class GrouponNavigationTab extends MYData {

    private static final String GROUPON_HOME = "0";
    public String tab_id;
    public String icon_unselected;//作为拼团首页使用

    /**
     * The JSON keys title and icon map to tab_name and tab_icon.
     */
    @SerializedName("title")
    public String tab_name;

    @SerializedName("icon")
    public String tab_icon;

    public boolean isHome() {
        // Compares "0" with the inherited id field, not with tab_id. A null id gives false.
        return GROUPON_HOME.equals(id);
    }
}
