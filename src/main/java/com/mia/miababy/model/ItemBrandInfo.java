package com.mia.miababy.model;

/**
 * Brand entry; the boolean constructor can build a placeholder for the full list.
 */
public class ItemBrandInfo extends MYData {

    private static final long serialVersionUID = 1L;

    // 品牌名字
    public String name;
    // 品牌logo
    public String pic;
    // 品牌大图
    public String large_pic;
    // 品牌介绍
    public String notes;
    // 品牌的收藏数目
    public int fancied_users;
    // 我是否收藏者品牌
    public boolean fancied_by_me;
    // 品牌中文名字
    public String chinese_name;
    // 品牌英文名字
    public String english_name;

    // 是否是 附加数据 “全部的数据”
    public boolean isAll;

    /**
     * Parsers that build the object by reflection can use this no-argument constructor.
     */
    public ItemBrandInfo() {
    }

    // 是否是 附加数据 “全部的数据”
    public ItemBrandInfo(boolean isAll) {
        // Other fields stay null or zero when isAll is set this way.
        this.isAll = isAll;
    }
}
