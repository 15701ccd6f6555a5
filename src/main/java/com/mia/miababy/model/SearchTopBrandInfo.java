/*
 * Top brand entry for search results: title, picture, link and brand id.
 */
package com.mia.miababy.model;

public class SearchTopBrandInfo extends MYData{
    public String top_title;
    public MYImage brand_pic;
    public String brand_url;//搜藏链接
    public String brand_id;
}
