/*
 * Cities grouped under a shared initial letter.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYCityGroup extends MYData {

    public String initial; // 首字母
    public ArrayList<MYCity> city_list; // 城市列表
}
