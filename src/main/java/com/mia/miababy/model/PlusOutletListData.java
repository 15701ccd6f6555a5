/*
 * Holds the outlet list together with the tab list.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlusOutletListData extends MYData {

    /**
     * Gson fills this field from the JSON key time_limit_outlets_list, not from the field name.
     */
    @SerializedName("time_limit_outlets_list")
    public ArrayList<PlusOutletInfo> plus_outlet_list;
    public ArrayList<PlusTabInfo> tab_list;
}
