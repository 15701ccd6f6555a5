/*
 * Requests one page of activity items for the given type, activity, coupon and order, handing the
 * path, response class, callback and params to getHost.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.SuningActiveListDto;
import com.mia.miababy.model.SuningProductParams;

import java.util.HashMap;

public final class SuningActivityApi extends BaseApi {
    public static void fetchActiveList(SuningProductParams suningProductParams,int page, ApiCallbacks.ResponseCallback<SuningActiveListDto> responseCallback){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", suningProductParams.type);
        params.put("activityId", suningProductParams.activityId);
        params.put("couponId", suningProductParams.couponId);
        params.put("order", suningProductParams.order);
        params.put("page", page);
        // Page size is fixed at ten; callers choose only the page.
        params.put("count", 10);
        getHost("/search/suningActivityItemList/", SuningActiveListDto.class, responseCallback,params);
    }
}
