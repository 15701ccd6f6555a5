/*
 * Response for a product listing. Its content bundles the items and recommended items, the filter
 * choices for price, category, brand, property and rank, commission ranks and share data. Gson
 * fills the fields, using the SerializedName key wherever the Java name differs from the JSON key.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.CategoryAttr;
import com.mia.miababy.model.CategoryBrand;
import com.mia.miababy.model.CategoryFilterRankExtend;
import com.mia.miababy.model.CategoryPrice;
import com.mia.miababy.model.CommRankData;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYShareContent;

import java.util.ArrayList;

public class ActivityProductDto extends BaseDTO {
	private static final long serialVersionUID = 1586797225778356908L;

	public ActivityProductWrapper content;

	/**
	 * Fields without an annotation, such as total, items and sku, are read from JSON keys of the
	 * same name.
	 */
	public static class ActivityProductWrapper {
        public int total;
        public String exp_id;
        public String recs_id;
        public String desc;
        public ArrayList<MYProductInfo> items;
        public String sku;
        public String ruuid;

        /**
         * filter_rank arrives as a plain string array, unlike the other conditions, which are
         * lists of objects.
         */
        @SerializedName("filter_rank")
        public String[] filterRank;

        @SerializedName("recommend_items")
        public ArrayList<MYProductInfo> recommendItems;

        @SerializedName("price_condition")
        public ArrayList<CategoryPrice> priceCondition;

        @SerializedName("category_condition")
        public ArrayList<MYCategory> categoryCondition;

        @SerializedName("brand_condition")
        public ArrayList<CategoryBrand> brandCondition;

        @SerializedName("property_condition")
        public ArrayList<CategoryAttr> propertyCondition;

        /**
         * Extra rank options beside filterRank, each one a CategoryFilterRankExtend.
         */
        @SerializedName("filter_rank_extend")
        public ArrayList<CategoryFilterRankExtend> filterRankExtends;

        @SerializedName("comm_rank")
        public ArrayList<CommRankData> commissionRank;

        /**
         * Share content for the promotion; a missing key leaves this list null.
         */
        @SerializedName("promotion_share")
        public ArrayList<MYShareContent> shareInfo;
        /**
         * Kept as a String rather than a boolean, so the value is passed on exactly as received.
         */
        @SerializedName("show_search")
        public String showSearch;
    }
}
