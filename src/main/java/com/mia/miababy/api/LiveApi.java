/*
 * Builds the live requests: a token that is asked for only when a user is signed in, the init
 * data, and one room's info by room id and live id.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.LiveInit;
import com.mia.miababy.dto.LiveRongCloudTokenDTO;
import com.mia.miababy.dto.LiveRoomDTO;

import java.util.HashMap;
import java.util.Map;

public final class LiveApi extends BaseApi {

    public static void getRongCloudToken(ApiCallbacks.ResponseCallback<LiveRongCloudTokenDTO> callback) {
        // For a signed-out user the request is skipped and the callback is never called, not even
        // onStart or onError.
        if (!UserSession.isLoggedIn()) {
            return;
        }

        getHostWithParams("/live/getRongCloudToken/", LiveRongCloudTokenDTO.class, callback);
    }

    public static void getLiveInit(ApiCallbacks.ResponseCallback<LiveInit> callback) {
        getHostWithParams("/live/liveInit/", LiveInit.class, callback);
    }

    /**
     * 获取直播间信息
     */
    public static void getLiveInfo(String roomID, String liveID, ApiCallbacks.ResponseCallback<LiveRoomDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        // Both ids are always sent, even when null.
        params.put("room_id", roomID);
        params.put("live_id", liveID);
        getHost("/live/liveinfo/", LiveRoomDTO.class, callback, params);
    }

}
