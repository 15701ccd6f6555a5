/*
 * Home recommendation cards with total, nav tabs and texts; getTabs returns the tab list or null.
 * rec_info arrives as a map, and covertRecToString must be called to fill recInfoString with its
 * JSON form; until then the string stays null.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HomeRecommendCardInfo;
import com.mia.miababy.model.MYNavigationTab;
import com.mia.miababy.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeRecommendListDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public HomeRecommendList content;

    public ArrayList<MYNavigationTab> getTabs(){
        return this.content != null ? this.content.nav_list : null;
    }

    public static class HomeRecommendList {
        public ArrayList<HomeRecommendCardInfo> list;
        public int total;
        public int is_new;
        public String item_pic; // 推荐上面showName的图片
        public ArrayList<MYNavigationTab> nav_list;
        public String recomender_str; // 推荐可能感兴趣
        public HashMap<String, Object> rec_info;
        public String recInfoString;

        public void covertRecToString() {
            // Leaves recInfoString untouched when rec_info is missing.
            if(rec_info == null) return;
            recInfoString = JsonUtils.toJson(rec_info);
        }
    }

}
