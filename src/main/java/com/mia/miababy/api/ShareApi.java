/*
 * Reports share actions to the group backend through getGroup. Both methods use the same
 * /group/share/ path and a new SilentCallback on each call, so callers receive no result.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

import java.util.HashMap;

public final class ShareApi extends BaseApi {

    /**
     * 分享到群
     * @param type
     * @param userId
     * @param platform
     */
    public static void shareToGroup(String type, String userId, SharePlatfromType platform) {
        // userId is sent as source_id and platform as its enum name. status is fixed at 1.
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("type", type);
        args.put("source_id", userId);
        args.put("platform", platform.name());
        args.put("status", 1);
        getGroup("/group/share/", BaseDTO.class, new SilentCallback(), args);
    }

    /**
     * Tells the group backend how a share of the given kind went (status 1 shared, 0 not).
     */
    public static void reportShareResult(boolean result, String type, String title, String platform) {
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("type", type);
        args.put("title", title);
        // platform is a plain string here rather than a SharePlatfromType.
        args.put("platform", platform);
        args.put("status", result ? 1 : 0);
        getGroup("/group/share/", BaseDTO.class, new SilentCallback(), args);
    }

    public enum ShareType {
        subject,
    }

    /**
     * shareToGroup sends these by constant name, for example weixin.
     */
    public enum SharePlatfromType {
        qq,
        weibo,
        weixin,
        friends,
    }
}
