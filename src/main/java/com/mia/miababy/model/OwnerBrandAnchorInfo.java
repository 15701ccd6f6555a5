package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 锚点导航
 */
public class OwnerBrandAnchorInfo extends MYData {

    /**
     * 导航文案
     */
    public String navigation_title;

    /**
     * 查看更多跳转链接
     */
    public String more_url;

    /**
     * 更多专场
     */
    public ArrayList<OwnerBrandProductInfo> items;
}
