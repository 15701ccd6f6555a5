/*
 * The JSON path content.virtual_category lands in categories.categories, because both levels
 * rename their key through Gson's @SerializedName.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYServiceCategory;

import java.util.ArrayList;

/**
 * 零账户分类数据
 */
public class ServiceCategoryDTO extends BaseDTO {

    @SerializedName("content")
    public ServiceCategories categories;

    public static class ServiceCategories {
        @SerializedName("virtual_category")
        public ArrayList<MYServiceCategory> categories;
    }
}
