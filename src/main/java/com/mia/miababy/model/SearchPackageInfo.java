/*
 * One product package shown in search, with its picture, growth value and price strings.
 */
package com.mia.miababy.model;

public class SearchPackageInfo extends MYData{
    public String pic;
    public String growth_value;
    public String package_price;
    public String pro_url;//搜藏链接
}
