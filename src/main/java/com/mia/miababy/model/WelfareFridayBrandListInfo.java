/*
 * Brand groups next to navigation entries; both carry nav_id, and each nav entry also has a name
 * and a position.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 导航处的品牌名字
 */
public class WelfareFridayBrandListInfo extends MYData {

    public ArrayList<WelfareBrandInfo> brand_group;
    public ArrayList<WelfareNavInfo> nav_info;

    public class WelfareNavInfo extends MYData {
        public String nav_id;
        public String nav_name;
        public int position;
    }

}
