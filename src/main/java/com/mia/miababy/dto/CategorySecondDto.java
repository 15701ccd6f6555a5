/*
 * Response for a second-level category page, carrying child categories and ranking recommendation
 * lists; SerializedName binds the content field to the content key.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.CategoryContentInfo;
import com.mia.miababy.model.MYProductTopListInfo;

import java.util.ArrayList;

public class CategorySecondDto extends BaseDTO {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    public CategorySecondContent content;

    public static class CategorySecondContent {
        public ArrayList<CategoryContentInfo> son_category;

        public ArrayList<MYProductTopListInfo> rank_recommend_list;
    }

}
