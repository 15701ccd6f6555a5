/*
 * One seckill time tab whose JSON fields map by SerializedName; isSelected and itemInfoList have
 * no SerializedName and carry the selection state and that tab's items.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SecondKillTimeLineInfo  extends MYData {
    @SerializedName("promotion_id") public String promotionId;
    @SerializedName("tab_time") public String tabTime;
    public boolean isSelected;
    @SerializedName("is_active") public int isActive;
    @SerializedName("end_time") public String endTime;
    @SerializedName("start_time") public String startTime;
    @SerializedName("tab_desp") public String tabDescription;
    public ArrayList<SecondListItemInfo> itemInfoList;
    public int is_future;
    public String item_param;
    /**
     * The int isActive and this method share a name; only the value 1 counts as active.
     */
    public boolean isActive() {
        return isActive == 1;
    }
}
