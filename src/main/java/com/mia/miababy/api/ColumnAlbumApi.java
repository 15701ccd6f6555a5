/*
 * Requests one page of the recommended album article list.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.ColumnAlbumDTO;

import java.util.HashMap;

public final class ColumnAlbumApi extends BaseApi {

    /**
     * 专辑推荐列表
     * @param page
     * @param callback
     */
    public static void loadRecommendAlbums(int page, ApiCallbacks.ResponseCallback<ColumnAlbumDTO> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // page is sent as the only request parameter.
        param.put("page", page);
        getHost("/group/getRecommendAlbumArticleList/", ColumnAlbumDTO.class, callback, param);
    }
}
