/*
 * Reports user actions to the data-collection domain. Each call sends user_id plus one target
 * value (item_id, subject_id or query_words) to its own path through getWithHost. Every call uses
 * a new SilentBaseDtoCallback. Group visits and subject visits share a single helper and endpoint.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.DomainConfig;

/**
 * 用户行为接口
 */
public final class ItemActionApi extends BaseApi {

    /**
     * 用户浏览商品
     *
     * @param iid
     */
    public static void recordItemVisit(String iid) {
        // getUserId returns null when no one is logged in, so user_id is then sent as a null
        // value.
        String userid = UserSession.getUserId();

        ApiParam param1 = new ApiParam("user_id", userid);
        ApiParam param2 = new ApiParam("item_id", iid);

        // A new callback object is made for each report; nothing is shared between calls.
        ApiCallbacks.ResponseCallback<BaseDTO> callback = new SilentBaseDtoCallback();
        getWithHost(DomainConfig.datacollectDomain, "/itemVisit", BaseDTO.class, callback, param1, param2);
    }

    /**
     * 用户分享商品
     *
     * @param iid
     */
    public static void recordItemShare(String iid) {
        String userid = UserSession.getUserId();

        ApiParam param1 = new ApiParam("user_id", userid);
        ApiParam param2 = new ApiParam("item_id", iid);

        ApiCallbacks.ResponseCallback<BaseDTO> callback = new SilentBaseDtoCallback();
        getWithHost(DomainConfig.datacollectDomain, "/itemShared", BaseDTO.class, callback, param1, param2);
    }

    /**
     * 用户收藏商品
     *
     * @param iid
     */
    public static void recordItemCollect(String iid) {
        String userid = UserSession.getUserId();

        ApiParam param1 = new ApiParam("user_id", userid);
        ApiParam param2 = new ApiParam("item_id", iid);

        ApiCallbacks.ResponseCallback<BaseDTO> callback = new SilentBaseDtoCallback();
        getWithHost(DomainConfig.datacollectDomain, "/itemCollect", BaseDTO.class, callback, param1, param2);
    }

    /**
     * 用户咨询商品
     *
     * @param iid
     */
    public static void recordItemAsk(String iid) {
        String userid = UserSession.getUserId();

        ApiParam param1 = new ApiParam("user_id", userid);
        ApiParam param2 = new ApiParam("item_id", iid);

        ApiCallbacks.ResponseCallback<BaseDTO> callback = new SilentBaseDtoCallback();
        getWithHost(DomainConfig.datacollectDomain, "/itemAsking", BaseDTO.class, callback, param1, param2);
    }

    /**
     * 用户浏览团品
     *
     * @param sid
     */
    public static void recordGroupVisit(String sid) {
        // Goes to the same /groupVisit request as recordSubjectVisit, so the request itself does
        // not show which of the two was recorded.
        postGroupVisit(sid);
    }

    /**
     * 用户浏览帖子
     *
     * @param sid
     */
    public static void recordSubjectVisit(String sid) {
        postGroupVisit(sid);
    }

    /**
     * Sends the visited id under subject_id for both group and subject visits.
     */
    private static void postGroupVisit(String sid) {
        String userid = UserSession.getUserId();

        ApiParam param1 = new ApiParam("user_id", userid);
        ApiParam param2 = new ApiParam("subject_id", sid);

        ApiCallbacks.ResponseCallback<BaseDTO> callback = new SilentBaseDtoCallback();
        getWithHost(DomainConfig.datacollectDomain, "/groupVisit", BaseDTO.class, callback, param1, param2);
    }

    /**
     * 用户查询
     *
     * @param words
     */
    public static void recordQuery(String words) {
        String userid = UserSession.getUserId();

        ApiParam param1 = new ApiParam("user_id", userid);
        ApiParam param2 = new ApiParam("query_words", words);

        ApiCallbacks.ResponseCallback<BaseDTO> callback = new SilentBaseDtoCallback();
        getWithHost(DomainConfig.datacollectDomain, "/query", BaseDTO.class, callback, param1, param2);
    }
}
