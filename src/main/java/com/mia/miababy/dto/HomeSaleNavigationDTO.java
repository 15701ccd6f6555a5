/*
 * Floating bottom entry to an outside sale venue, with title, colors, icons and nested lists of
 * ads. isEnable turns it on only when content exists and show equals 1.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HomeNavigationSaleAd;

import java.util.ArrayList;

/**
 * 底部悬浮场外活动会场入口
 */
public class HomeSaleNavigationDTO extends BaseDTO {
    public HomeSaleNavigationContent content;

    public boolean isEnable() {
        return this.content != null && this.content.show == 1;
    }

    public static class HomeSaleNavigationContent {
        public String title;
        public String bake_color; //背景颜色
        public String title_pic;
        public String enter_icon;
        public ArrayList<ArrayList<HomeNavigationSaleAd>> top_content;
        public ArrayList<ArrayList<HomeNavigationSaleAd>> bottom_content;
        public int show;
    }
}
