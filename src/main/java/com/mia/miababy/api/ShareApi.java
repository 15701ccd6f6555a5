package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

import java.util.HashMap;

/**
 * Group sharing endpoint.
 */
public final class ShareApi extends BaseApi {

    /**
     * 分享到群
     * @param type
     * @param userId
     * @param platform
     */
    public static void shareToGroup(String type, String userId, SharePlatfromType platform) {
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("type", type);
        args.put("source_id", userId);
        args.put("platform", platform.name());
        args.put("status", 1);
        getGroup("/group/share/", BaseDTO.class, new SilentCallback(), args);
    }

    public enum SharePlatfromType {
        qq,
        weibo,
        weixin,
        friends,
    }
}
