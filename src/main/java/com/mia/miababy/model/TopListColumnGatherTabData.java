/*
 * Rank tab group: a title and a list of tabs, each holding items with a price and picture.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class TopListColumnGatherTabData extends MYData {
    /**
     * 榜单模块
     */

    public String tabtitle;
    public ArrayList<TopListColumnTabData> rank_list;

    /**
     * Non-static inner class: creating one in Java code needs an enclosing
     * TopListColumnGatherTabData instance.
     */
    public class TopListColumnTabData extends MYData{
        /**
         * 收集types=1
         */
        public String rank_id;
        public String tabtitle;
        public int show_type;
        public ArrayList<TopListColumnTabItemData> item_list;
    }

    /**
     * Also non-static, so the same enclosing-instance rule applies.
     */
    public class TopListColumnTabItemData extends MYData{
        /**
         * 收集types=1
         */
        public String item_price;
        public String item_pic;
        public int show_type;
    }
}
