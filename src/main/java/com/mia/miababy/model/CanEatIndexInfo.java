package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 吃什么首页信息
 */
public class CanEatIndexInfo extends MYData {
    /**
     * 宝宝的头像
     */
    public String avatar;

    /**
     * 食物库的大类列表，比如水果、蔬菜等
     * 每个大类包含的信息有大类名字、图标链接等
     */
    public ArrayList<FoodCategoryInfo> category_list;

    /**
     * 分期列表，以上信息是以大分期为维度的
     */
    public ArrayList<FoodStageInfo> stage_list;

    /**
     * 是否显示专属宝宝（孕|宝宝）界面
     */
    public boolean show_private_stage;
}
