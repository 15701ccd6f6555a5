/*
 * Builds the requests for a channel page: its banner, its template, a paged recommendation index,
 * a daily module, and one coupon-bag binding call. Each method only gathers parameters and hands
 * them to the BaseApi helpers, together with the expected DTO class and the caller's callback, so
 * results arrive through the callback.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ChannelBannerDTO;
import com.mia.miababy.dto.HomeChannelDailyModuleDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.dto.HomeRecommendListDTO;

import java.util.HashMap;

public final class ChannelApi extends BaseApi {

    public static void getChannelBanner(String channelId, ApiCallbacks.ResponseCallback<ChannelBannerDTO> callback) {
        getHostWithParams("/channel/banner/", ChannelBannerDTO.class, callback, new ApiParam("id", channelId));
    }

    public static void getChannelTemplate(String channelId, ApiCallbacks.ResponseCallback<HomeModules> callback) {
        getHostWithParams("/channel/template/", HomeModules.class, callback, new ApiParam("id", channelId));
    }

    /**
     * Uses a map instead of ApiParam varargs because three values are sent; page goes in as an
     * Integer.
     */
    public static void getChannelIndex(String navId, String channelId, int page, ApiCallbacks.ResponseCallback<HomeRecommendListDTO> callback) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("nav_id", navId);
        map.put("id", channelId);
        map.put("page", page);
        getHost("/channel/index/", HomeRecommendListDTO.class, callback, map);
    }

    /**
     * This is the only request here that goes through getMiaWithParams rather than the getHost
     * helpers, and its result is a bare BaseDTO, so callers learn only the code and the alert.
     */
    public static void bindManyUserByBatchCode(String couponId, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
        getMiaWithParams("/index/bindManyUserByBatchCodeIndex/", BaseDTO.class, callback, new ApiParam("coupon_bag_id", couponId));
    }
    
    public static void getDailyModule(String id, ApiCallbacks.ResponseCallback<HomeChannelDailyModuleDTO> callback) {
        getHostWithParams("/channel/daily_moudle/", HomeChannelDailyModuleDTO.class, callback, new ApiParam("id", id));
    }
}
