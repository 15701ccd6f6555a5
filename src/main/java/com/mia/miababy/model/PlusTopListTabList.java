/*
 * Holds a list of tab entries, each with only a title, plus a banner image that Gson reads from
 * the JSON key back_pic.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlusTopListTabList extends MYData {
    public ArrayList<PlusTopListTabInfo> tab_list;
    @SerializedName("back_pic")
    public MYImage bannerImage;

    /**
     * Non-static inner class, so building one by hand needs an enclosing PlusTopListTabList
     * instance.
     */
    public class PlusTopListTabInfo extends MYData {
        public String title;

    }
}
