/*
 * Holds the group-buy home card list and its surrounding UI data, and filters the cards in place
 * in two ways. getProductList keeps only PRODUCT cards and returns that same list; clearData keeps
 * PRODUCT and RECOMMEND cards. Both change content's list, so after getProductList a later
 * clearData finds no RECOMMEND cards left, and which method runs first decides the result.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.GrouponCardInfo;
import com.mia.miababy.model.GrouponShareLinkInfo;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class GrouponHomeListDTO extends BaseDTO {
    public GrouponHomeList content;

    public ArrayList<GrouponCardInfo> getProductList() {
        if(this.content == null || this.content.groupon_item_list == null) return null;
        // Removal goes through the iterator so cards can be dropped during the walk without a
        // ConcurrentModificationException.
        Iterator<GrouponCardInfo> iterator = this.content.groupon_item_list.iterator();
        while (iterator.hasNext()) {
            GrouponCardInfo cardInfo = iterator.next();
            //如果不是拼团的card卡，就排除掉不显示
            if (cardInfo.type != GrouponCardInfo.PRODUCT) {
                iterator.remove();
            }
        }
        return this.content.groupon_item_list;
    }

    public class GrouponHomeList {
        /**
         * Filled from the JSON key list; the Java field keeps the longer name.
         */
        @SerializedName("list")
        public ArrayList<GrouponCardInfo> groupon_item_list;

        public String groupon_new_item_words; //最新上市UI文案

        public String title; //标题

        public int top_item_num;

        public int is_show_top;

        public ArrayList<MYBannerInfo> top_groupon_banner_list;

        public ArrayList<MYBannerInfo> bottom_groupon_banner_list;

        public GrouponShareLinkInfo groupon_share;

    }

    /***
     *  拼团过滤过广告banner 只显示拼团商品
     */
    public void clearData(){
        if(this.content == null || this.content.groupon_item_list == null) return;
        Iterator<GrouponCardInfo> iterator = this.content.groupon_item_list.iterator();
        while (iterator.hasNext()) {
            GrouponCardInfo cardInfo = iterator.next();
            // Example: cards of type PRODUCT, RECOMMEND and any other type leave only the first
            // two.
            if (cardInfo.type != GrouponCardInfo.PRODUCT && cardInfo.type != GrouponCardInfo.RECOMMEND) {
                iterator.remove();
            }
        }
    }
}
