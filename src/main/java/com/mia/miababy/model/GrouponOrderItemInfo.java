/*
 * Order row for a group buy as parsed from JSON. Helpers format the two float prices through
 * NumberFormatter.format2 and compare groupon_status against the GrouponInfo FAIL, WAITING and
 * SUCCESS constants, so at most one of those three checks is true for a given status.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.utils.NumberFormatter;

public class GrouponOrderItemInfo extends MYData {

    public String item_id;
    /**
     * Filled from the JSON key title; renaming this Java field does not change the mapping.
     */
    @SerializedName(value = "title")
    public String item_name;
    public String item_pic;
    public int groupon_status;
    public float groupon_price;
    public float pay_price;
    public String groupon_son_id;
    public String groupon_status_txt;
    public String join_count_txt;
    public String create_time;
    public String order_code;
    public String special_promotion_desc;

    public int isLeader; // 是否是团长  1-是

    public GrouponOrderFreeInfo groupon_extension_info;

    /**
     * Shares its name with the int field, which Java allows; only the value 1 counts as leader, so
     * 0 or any other value gives false.
     */
    public boolean isLeader(){
        return isLeader == 1;
    }

    public String getSalePrice(){
        return NumberFormatter.format2(this.groupon_price);
    }

    public String getPayPrice(){
        return NumberFormatter.format2(this.pay_price);
    }

    public boolean isGrouponFail(){
        return this.groupon_status == GrouponInfo.FAIL;
    }

    public boolean isGrouponWait(){
        return this.groupon_status == GrouponInfo.WAITING;
    }

    public boolean isGrouponSuccess(){
        return this.groupon_status == GrouponInfo.SUCCESS;
    }

}
