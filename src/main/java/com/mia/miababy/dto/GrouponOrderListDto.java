/*
 * Holds the user's group-buy orders. getOrderList unwraps content and returns the list, or null if
 * either level is missing.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.GrouponOrderItemInfo;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public class GrouponOrderListDto extends BaseDTO {
    public GrouponOrderList content;

    public ArrayList<GrouponOrderItemInfo> getOrderList() {
        if(this.content == null || this.content.grouponOrderList == null) return null;
        return this.content.grouponOrderList;
    }

    public class GrouponOrderList extends MYData {
        /**
         * Mapped from the JSON key my_groupon_list.
         */
        @SerializedName("my_groupon_list")
        public ArrayList<GrouponOrderItemInfo> grouponOrderList;
    }

}
