/*
 * Gson maps the content key onto HomeNavigation, which carries navigation colors and the tab list
 * read from the navList key. The helpers walk this nesting without throwing on null: getTabs
 * returns null when either navigation or its tabs is missing, isShowTabLayout builds on getTabs,
 * and getFirstNav returns the first tab or null for a null or empty list.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYNavigationTab;

import java.util.ArrayList;

public class NavigationTabDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    public HomeNavigation navigation;

    /**
     * 获取底部Tabs
     */
    public ArrayList<MYNavigationTab> getTabs() {
        return this.navigation != null ? this.navigation.tabs : null;
    }

    /**
     * 是否显示顶部Tab
     */
    public boolean isShowTabLayout() {
        ArrayList<MYNavigationTab> list = getTabs();
        // For example, no tabs or a single tab gives false, while two tabs give true.
        return list != null && list.size() > 1;
    }

    public static class HomeNavigation {

        // 背景色
        public String bg_color;

        // tab高亮字体颜色
        public String select_color;

        // tab未选中字体颜色
        public String unselect_color;

        // 主题色
        public String main_color;

        // 底部导航列表
        @SerializedName("navList")
        public ArrayList<MYNavigationTab> tabs;

        public MYNavigationTab getFirstNav() {
            if (tabs != null && !tabs.isEmpty()) {
                return tabs.get(0);
            }
            return null;
        }

    }

}
