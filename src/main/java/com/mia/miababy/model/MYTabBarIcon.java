/*
 * A configurable icon with title, URL, and selected and unselected images, which Gson reads from
 * image_selected and image_unselected. type says whether the icon floats or sits in the tab bar.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYTabBarIcon extends MYData {

    public static final int ICON_TYPE_FLOAT = 0;
    public static final int ICON_TYPE_TAB_BAR = 1;

    public String title;
    public String url;
    @SerializedName("image_selected")
    public MYImage imageSelected;
    @SerializedName("image_unselected")
    public MYImage imageUnselected;

    public int type;

    /**
     * A type other than 0 or 1 makes both isFloatIcon and isTabBarIcon false.
     */
    public boolean isFloatIcon() {
        return type == ICON_TYPE_FLOAT;
    }

    public boolean isTabBarIcon() {
        return type == ICON_TYPE_TAB_BAR;
    }

}
