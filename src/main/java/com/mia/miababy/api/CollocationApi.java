package com.mia.miababy.api;

import com.mia.miababy.dto.Boutique;
import com.mia.miababy.dto.CollocationDetail;
import com.mia.miababy.dto.CollocationList;

/**
 * The boutique and collocation lists and a collocation's detail (module.product.list.collocation),
 * on the paths the older screens asked.
 */
public final class CollocationApi extends BaseApi {

    public static void getBoutiqueList(int page, int count, ApiCallbacks.ResponseCallback<Boutique> callback) {
        getHostWithParams("/collocation/competitive/", Boutique.class, callback, new ApiParam("page", page), new ApiParam("count", count));
    }

    public static void getCollocationList(int page, int count, ApiCallbacks.ResponseCallback<CollocationList> callback) {
        getHostWithParams("/collocation/lists/", CollocationList.class, callback, new ApiParam("page", page), new ApiParam("count", count));
    }

    public static void getCollocationDetail(String id, ApiCallbacks.ResponseCallback<CollocationDetail> callback) {
        getHostWithParams("/collocation/detail/", CollocationDetail.class, callback, new ApiParam("id", id));
    }
}
