/*
 * Builds the headline feed requests: the channel list, a channel's paged content, recommended
 * users, and a click report. Each method hands its parameters, the expected DTO class and a
 * callback to BaseApi.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HeadLineChannelDto;
import com.mia.miababy.dto.HeadLineListDto;
import com.mia.miababy.dto.UserListDto;

import java.util.ArrayList;
import java.util.HashMap;

public final class HeadLineApi extends BaseApi {

    public static void getChannels(ApiCallbacks.ResponseCallback<HeadLineChannelDto> callback) {
        // Passes an empty map because this request carries no parameters.
        getHost("/headline/channel/", HeadLineChannelDto.class, callback, new HashMap<String, Object>());
    }

    public static void getChannelContent(String channel_id, int page, String action, ArrayList<String> refer_ids, ApiCallbacks.ResponseCallback<HeadLineListDto> callback) {
        HashMap<String,Object> hashMap = new HashMap<String, Object>();
        hashMap.put("channel_id", channel_id);
        hashMap.put("page", page);
        hashMap.put("action", action);
        // refer_ids goes in as the list object itself; how it is serialised is left to BaseApi.
        hashMap.put("refer_ids", refer_ids);
        getHost("/headline/channelcontent/", HeadLineListDto.class, callback, hashMap);
    }

    public static void getRecommendUsers(ApiCallbacks.ResponseCallback<UserListDto> callback) {
        getHostWithParams("/headline/recommenduser/", UserListDto.class, callback);
    }

    public static void clickNotify(String id, String type, String channel_id) {
        HashMap<String,Object> hashMap = new HashMap<String, Object>();
        hashMap.put("id", id);
        hashMap.put("type", type);
        hashMap.put("channel_id", channel_id);
        // The click report is fire-and-forget: a raw default ResponseCallback is used, so the
        // caller gets nothing back and failures only show the default toasts.
        getHost("/headline/clickNotify/", BaseDTO.class, new ApiCallbacks.ResponseCallback(), hashMap);
    }
}
