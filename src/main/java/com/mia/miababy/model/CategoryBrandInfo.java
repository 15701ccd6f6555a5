/*
 * Holds only a brand name string.
 */
package com.mia.miababy.model;

public class CategoryBrandInfo extends MYData {

    public String name; // 品牌名称

}
