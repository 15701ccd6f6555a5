/*
 * Requests hot search words, related words for a key, and item search results. Search uses either
 * the groupon endpoint through getHost or the regular one through getMia. Hot-word requests report
 * through the shared firstLoad flag whether they are the first in the process.
 */
package com.mia.miababy.api;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.HotWordsDto;
import com.mia.miababy.dto.RelationWordsDto;

import java.util.HashMap;
import java.util.Map;

/**
 * 热词相关接口
 *
 */
public final class HotWordsApi extends BaseApi{

    /**
     * Starts true and is cleared by HotWordsCallback2 when a hot-words request starts, so only the
     * first such request in a process sends first_load=1; it is package-private so that callback
     * can write it.
     */
    static boolean firstLoad = true;

    /**
     * 获取热搜词
     */
    public static void getHotWords(ResponseCallback<HotWordsDto> callback) {
        ApiParam apiParam = new ApiParam("first_load", firstLoad ? 1: 0);
        getMiaWithParams("/search/getHotWords/", HotWordsDto.class, new HotWordsCallback2(callback), apiParam);
    }

    /**
     * 获取相关词
     */
    public static void getRelationWords(ResponseCallback<RelationWordsDto> callback, String key) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("key", key);
        getMia("/search/getRelationWords/", RelationWordsDto.class, callback, params);
    }

    /**
     * 搜索商品
     * @param useHost 设置为true，使用Host搜索团购商品
     */
    public static void searchItems(HashMap<String, Object> param, ResponseCallback<CategoryDto> callback, boolean useHost) {
        if(useHost) {
            getHost("/search/getGrouponSearchItems/", CategoryDto.class, callback, param);
        }else {
            getMia("/search/getSearchItems/", CategoryDto.class, callback, param);
        }
    }

}
