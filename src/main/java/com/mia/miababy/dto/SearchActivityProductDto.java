/*
 * Result of an activity product search: content holds the total and description, ranking and
 * filter options, category, property, price and brand conditions, commission ranks, the product
 * list, share contents and search info. Gson's @SerializedName maps each snake_case JSON key to
 * the camelCase field declared under it.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.CategoryAttr;
import com.mia.miababy.model.CategoryBrand;
import com.mia.miababy.model.CategoryFilterRankExtend;
import com.mia.miababy.model.CategoryPrice;
import com.mia.miababy.model.CommRankData;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYShareContent;

import java.util.ArrayList;

public class SearchActivityProductDto extends BaseDTO {

    public ActivityProductWrapper content;

    public static class ActivityProductWrapper {
        public int total;
        public String desc;

        /**
         * Filter ranks arrive as a plain string array, while the extended form read from
         * filter_rank_extend is a list of objects.
         */
        @SerializedName("filter_rank")
        public String[] filterRank;

        @SerializedName("filter_rank_extend")
        public ArrayList<CategoryFilterRankExtend> filterRankExtends;
        @SerializedName("category_condition")
        public ArrayList<MYCategory> categoryCondition;

        @SerializedName("property_condition")
        public ArrayList<CategoryAttr> propertyCondition;
        @SerializedName("price_condition")
        public ArrayList<CategoryPrice> priceCondition;

        @SerializedName("brand_condition")
        public ArrayList<CategoryBrand> brandCondition;

        @SerializedName("comm_rank")
        public ArrayList<CommRankData> commissionRank;

        /**
         * With no annotation, Gson's default naming reads this from the key item_list.
         */
        public ArrayList<MYProductInfo> item_list;

        @SerializedName("promotion_share")
        public ArrayList<MYShareContent> shareInfo;

        @SerializedName("search_info")
        public SearchInfo searchInfos;
    }

    /**
     * Extends MYData with a search_key string and is filled from the search_info key.
     */
    class SearchInfo extends MYData{
        public String search_key;
    }

}
