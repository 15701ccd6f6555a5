/*
 * Extra icon data for a ranked category filter: an int type, an icon name and a picture link.
 */
package com.mia.miababy.model;

public class CategoryFilterRankExtend extends MYData {

    /**
     *
     * 品牌：品闻
     * 场景：场必得
     */
    public int type;

    /**
     * 图标名字（暂时没用）
     */
    public String name;

    /**
     * 跳转到图片界面的图片
     */
    public String pic;

}
