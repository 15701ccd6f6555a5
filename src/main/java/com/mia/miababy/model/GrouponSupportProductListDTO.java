/*
 * Response wrapper for a list of group buy cards; after parsing, clearData can prune the list down
 * to cards of type 1.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.dto.BaseDTO;

import java.util.ArrayList;
import java.util.Iterator;

public class GrouponSupportProductListDTO extends BaseDTO{

    public GrouponSupportProductList content;

    public class GrouponSupportProductList {
        public String groupon_new_item_words;// 新品文字
        @SerializedName("list")
        public ArrayList<GrouponCardInfo> groupon_item_list;
    }

    /**
     * Removes through the iterator so the list can shrink while being walked; content and its list
     * must be non-null, and an empty list stays empty.
     */
    public void clearData() {
        Iterator<GrouponCardInfo> iterator = content.groupon_item_list.iterator();
        while(iterator.hasNext()){
            GrouponCardInfo cardInfo = iterator.next();
            if(cardInfo.type != 1) {
                iterator.remove();
            }
        }
    }

}
