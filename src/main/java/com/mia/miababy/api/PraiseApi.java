package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.PraiseBaseDto;

import java.util.HashMap;
import java.util.Map;

/**
 * Like and unlike requests for group content.
 */
public final class PraiseApi extends BaseApi {

    /**
     * 点赞，id为空时不请求
     */
    public static void praise(String id, ResponseCallback<PraiseBaseDto> callback) {
    	// Empty id returns before any request, so the callback is never called.
    	if(TextUtils.isEmpty(id)) return;
    	Map<String, Object> params = new HashMap<String, Object>();
    	params.put("id", id);
    	// praise uses getHostWithParams while cancelPraise below uses getHost.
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
}
