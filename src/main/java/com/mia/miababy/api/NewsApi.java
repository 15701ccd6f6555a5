/*
 * Serves the message-centre requests and keeps the last unread counts in a static field, which
 * NewsCountCallback fills when getUnreadCounts succeeds. The two count getters read that cache and
 * answer 0 until a successful response arrives, and again after clearCache empties it.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.NewsCategoryListDto;
import com.mia.miababy.dto.NewsCountDto;
import com.mia.miababy.dto.NewsIndexListDto;
import com.mia.miababy.dto.NewsSettingDto;
import com.mia.miababy.dto.SobotDto;
import com.mia.miababy.model.NewsCount;

import java.util.HashMap;

public final class NewsApi extends BaseApi {
    /**
     * Package-private so that NewsCountCallback can write it; it holds the content of the last
     * successful unread-count response, or null.
     */
    static NewsCount cachedNewsCount;
    public static int getTotalNewsCount() {
        if(cachedNewsCount == null) {
            return 0;
        }
        return cachedNewsCount.getTotalNewsCount();
    }

    public static int getGroupMsgUnreadCount(){
        if(cachedNewsCount == null) {
            return 0;
        }
        return cachedNewsCount.getGroupMsgCount();
    }

    public static void clearCache() {
        cachedNewsCount = null;
    }

    public static void getUnreadCounts(ApiCallbacks.ResponseCallback<NewsCountDto> callback) {
        // Wrapping the callback in NewsCountCallback caches the counts before the caller's onData
        // runs, and the wrapper reports shouldShowError as false.
        getHostWithParams("/news/noReadCounts/", NewsCountDto.class, new NewsCountCallback(callback));
    }

    public static void getIndexList(ApiCallbacks.ResponseCallback<NewsIndexListDto> callback) {
        getHostWithParams("/news/indexlist/", NewsIndexListDto.class, callback);
    }

    public static void getCategoryList(String category, String offset, ApiCallbacks.ResponseCallback<NewsCategoryListDto> callback) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("category", category);
        map.put("offset", offset);
        getHost("/news/categorylist/", NewsCategoryListDto.class, callback, map);
    }

    public static void getPushSetting(ApiCallbacks.ResponseCallback<NewsSettingDto> callback) {
        getHostWithParams("/news/pushsetting/", NewsSettingDto.class, callback);
    }

    public static void getSobotInfo(String realName, ApiCallbacks.ResponseCallback<SobotDto> callback) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // realName is sent under the key im_id_app.
        map.put("im_id_app", realName);
        getHost("/news/sobotInfo/", SobotDto.class, callback, map);
    }
}
