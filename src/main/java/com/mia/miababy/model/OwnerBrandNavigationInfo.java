package com.mia.miababy.model;

/**
 * 导航栏信息
 */
public class OwnerBrandNavigationInfo extends MYData {

    /**
     * 容器背景
     */
    public OwnerBrandBackgroundInfo background;

    /**
     * 背景颜色值
     */
    public String color_value;

    /**
     * 容器标题
     */
    public String container_title;
}
