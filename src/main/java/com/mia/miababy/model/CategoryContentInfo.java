/*
 * One block of category content with a type string, a link, a title and a category list. The type
 * is matched against private constants to tell banner blocks from brand blocks.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CategoryContentInfo extends MYData {

    private static final long serialVersionUID = 1L;

    private static final String TYPE_BANNER = "banner";

    private static final String TYPE_BRAND = "brand";

    private static final String TYPE_BACK_BRAND = "b_brand"; // 品牌不分页（一屏显示）

    public String type;

    public String url;

    public String title;

    public ArrayList<MYCategory> categorys;

    public boolean isBanner() {
        return TYPE_BANNER.equals(type);
    }

    public boolean isBrand() {
        // Both "brand" and "b_brand" count as a brand; a null type gives false because equals is
        // called on the constant.
        return TYPE_BRAND.equals(type) || TYPE_BACK_BRAND.equals(type);
    }

}
