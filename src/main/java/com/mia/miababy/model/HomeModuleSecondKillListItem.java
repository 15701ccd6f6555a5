/*
 * Entry in a home second-kill list; type 0 or 1 tells list from special per the field comment,
 * secondKillItemInfo is read from the items key, and isLast and isShowGap start false.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeModuleSecondKillListItem extends MYData {

    // 0：秒杀列表,1：专场
    public int type;
    @SerializedName(value = "items")
    public SecondListItemInfo secondKillItemInfo;
    public HomeModuleSpecialItem modules;
    public boolean isLast = false;

    public class HomeModuleSpecialItem extends MYData{

        public boolean isShowGap = false;
        public ArrayList<MYHomeSubModuleCell>  items;
        public MYHomeSubModuleCell banner;
    }

}
