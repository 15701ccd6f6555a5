/*
 * Wraps two category search requests: a filter-order query whose parameter map is built by the
 * caller, and a word-of-mouth category search whose map is built here from its arguments.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.CategoryMiYaDto;

import java.util.HashMap;

public final class CategoryApi extends BaseApi {
    /**
     * 分类筛选结果
     * @param param
     * @param callback
     */
    public static void loadFilterOrder(HashMap<String, Object> param, ApiCallbacks.ResponseCallback<CategoryDto> callback) {
        getHost("/category/filterOrder/", CategoryDto.class, callback, param);
    }

    /**
     * 口碑分类搜索
     * @param brandId
     * @param categoryId
     * @param page
     * @param callback
     */
    public static void loadKoubeiCategorySearch(String brandId, String categoryId, int page, ApiCallbacks.ResponseCallback<CategoryMiYaDto> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // "NO_BRAND" is a sentinel: when brandId equals it, brand_id is left out and the search
        // covers the category alone. A null brandId does not match the sentinel, so it is put in
        // as a null value.
        if (!"NO_BRAND".equals(brandId)) {
            param.put("brand_id", brandId);
        }
        param.put("category_id", categoryId);
        param.put("page", page);
        getHost("/koubei/categorysearch/", CategoryMiYaDto.class, callback, param);
    }
}
