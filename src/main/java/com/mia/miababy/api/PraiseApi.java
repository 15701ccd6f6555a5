/*
 * Sends like and unlike requests for group content or wish lists. like and cancelLike choose by
 * type: any type other than 1 delegates to praise or cancelPraise, and type 1 uses the wish
 * endpoints. Every path drops the request, with no callback, when the id is null or empty.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.PraiseBaseDto;

import java.util.HashMap;
import java.util.Map;

public final class PraiseApi extends BaseApi {

    /**
     * 点赞，id为空时不请求
     */
    public static void praise(String id, ResponseCallback<PraiseBaseDto> callback) {
    	// Returning early means the callback is never invoked for an empty id.
    	if(TextUtils.isEmpty(id)) return;
    	Map<String, Object> params = new HashMap<String, Object>();
    	params.put("id", id);
    	getHost("/group/praise", PraiseBaseDto.class, callback, params);
	}

    /**
     * 取消点赞，id为空时不请求
     */
    public static void cancelPraise(String id, ResponseCallback<PraiseBaseDto> callback) {
    	if(TextUtils.isEmpty(id)) return;
    	Map<String, Object> params = new HashMap<String, Object>();
    	params.put("id", id);
    	getHost("/group/cancelpraise", PraiseBaseDto.class, callback, params);
	}

    /**
     * 点赞 by kind, as the praise lists are kept: a wish list (type 1, /wish/praise/) or group
     * content (any other type, {@link #praise}).
     */
    public static void like(int type, String id, ResponseCallback<PraiseBaseDto> callback) {
        // For example, like(2, "x") goes to /group/praise and like(1, "x") to /wish/praise/. The
        // delegated path runs its own empty-id check.
        if (type != 1) {
            praise(id, callback);
            return;
        }
        // This check covers only the wish branch, since the delegated branch has already returned.
        if (TextUtils.isEmpty(id)) return;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        getHost("/wish/praise/", PraiseBaseDto.class, callback, params);
    }

    /**
     * 取消点赞 by kind: a wish list (type 1, /wish/cancelpraise/) or group content.
     */
    public static void cancelLike(int type, String id, ResponseCallback<PraiseBaseDto> callback) {
        // Mirrors like: type 1 goes to /wish/cancelpraise/, and any other type goes through
        // cancelPraise with its own empty-id check.
        if (type != 1) {
            cancelPraise(id, callback);
            return;
        }
        if (TextUtils.isEmpty(id)) return;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        getHost("/wish/cancelpraise/", PraiseBaseDto.class, callback, params);
    }
}
