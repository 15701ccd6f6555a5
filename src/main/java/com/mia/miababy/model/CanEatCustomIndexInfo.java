package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 吃什么首页自定义信息
 */
public class CanEatCustomIndexInfo extends MYData {
    /**
     * 自定义page的标题
     */
    public String page_title;

    /**
     * 食物库的大类列表，比如水果、蔬菜等
     * 每个大类包含的信息有大类名字、图标链接等
     */
    public ArrayList<FoodCategoryInfo> category_list;

    /**
     * 宝宝的基本信息 如性别 生日
     */
    public CanEatBabyInfo baby_info;

    /*表示是否是自定义页面*/
    boolean isCustomPage;

}
