/*
 * A titled list of PlusItemInfo items; Gson reads the list from the JSON key plus_item_info.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlusRankListInfo extends MYData {
    public String title;
    @SerializedName("plus_item_info")
    public ArrayList<PlusItemInfo> plus_item_infos;
}
