/*
 * Home activity modules read from the main_activity and daily_discount JSON keys into a main
 * activity and a list of module infos.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeActivityModules extends MYData {
    @SerializedName(value = "main_activity")
    public HomeMainActivityInfo mainActivityInfo;
    @SerializedName(value = "daily_discount")
    public ArrayList<HomeNewModuleInfo> newModuleInfo;
}
