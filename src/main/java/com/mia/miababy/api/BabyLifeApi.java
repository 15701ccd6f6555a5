/*
 * Requests one page of a listing's timeline, sending the given user id as listing_id and the page
 * number through BaseApi.getHost on the current API host.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BabyLifeDto;

import java.util.HashMap;
import java.util.Map;

public final class BabyLifeApi extends BaseApi{

    public static void getBabyLifeTimeline(String userId, int pageInitial, ApiCallbacks.ResponseCallback<BabyLifeDto> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("listing_id", userId);
        params.put("page", pageInitial);
        getHost("/listing/timeline/", BabyLifeDto.class, callback, params);
    }

}
