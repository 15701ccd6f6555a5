/*
 * Plus sales activity: an id and its text, mapped from "activity_info".
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYPlusActivityInfo extends MYData {
    public String activity_id;
    @SerializedName("activity_info")
    public String activity_info_text;
}
