/*
 * Builds and sends the app's API requests. Each public helper picks a host and an encrypt flag and
 * then calls doRequest. doRequest prefixes the scheme, merges the map and ApiParam arguments into
 * one params JSON on a SignedRequest, and passes the request to cacheAndEnqueue. cacheAndEnqueue
 * records the host-relative path and its params with EventTracker before adding the request to the
 * main queue. Uploads skip this recording and go to a separate queue, and the API host can be
 * redirected at runtime through the developer DIY host.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.developer.DeveloperActivityDIYHostActivity;
import com.mia.miababy.network.GsonRequest;
import com.mia.miababy.network.MultipartRequest;
import com.mia.miababy.network.RequestQueues;
import com.mia.miababy.network.SignedRequest;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.JsonUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class BaseApi {
	
	public static final class ApiParam {
		public String key;
		public Object value;

		public ApiParam(String key, Object value) {
			this.key = key;
			this.value = value;
		}

		/**
		 * doRequest drops a parameter with a null key or a null value instead of sending it.
		 */
		public final boolean isValid() {
			return key != null && value != null;
		}
	}

	public static class PagingParams {
        public String key;
        public int start;
        public int count;
	}

	/**
	 * With no DIY host set, the default API host is used; otherwise the DIY value becomes a
	 * subdomain prefix, e.g. "dev" gives "dev.api.shop.example".
	 */
	private static String getApiHost() {
		return TextUtils.isEmpty(DeveloperActivityDIYHostActivity.host) ?
				"api.shop.example" : DeveloperActivityDIYHostActivity.host + ".api.shop.example";
	}
	
	/**
	 * 记录请求参数，并将请求放到请求队列中
	 * @param request
	 * @param <T>
	 */
    private static <T extends BaseDTO> void cacheAndEnqueue(SignedRequest<T> request) {
    	// Any exception while recording is swallowed, so a tracking failure cannot stop the
    	// request from being queued below.
    	try{
    		String paramsJson = request.getParamsJson();
    		// Only requests whose params JSON is non-empty are recorded.
    		if (!TextUtils.isEmpty(paramsJson)) {
    			String plog = request.getUrl();
    			// Strips the scheme and current API host so the event key is just the path, e.g.
    			// scheme + "api.shop.example/brand/detail/" is logged as "/brand/detail/"; URLs on
    			// other hosts are logged in full.
    			if (plog.contains(AppUtils.getHttpScheme()+getApiHost()))
    				plog = plog.replace(AppUtils.getHttpScheme()+getApiHost(), "");
    			EventTracker.record(plog, paramsJson);
    		}
    	} catch (Exception e) {
            // 默认不抛出错误
        }

        RequestQueues.getQueue().add(request);
    }

    /**
     * Adds a prebuilt request straight to the main queue, without the EventTracker record that
     * cacheAndEnqueue makes.
     */
    public static <T extends BaseDTO> void enqueue(GsonRequest<T> request) {
        RequestQueues.getQueue().add(request);
    }

    /**
     * Multipart uploads use the alternate queue, kept apart from ordinary API calls.
     */
    public static void enqueueUpload(MultipartRequest request) {
        RequestQueues.getAltQueue().add(request);
    }

    /**
     * Uses the fixed internal host with encrypt set to true, whatever DIY host is set.
     */
    public static <T extends BaseDTO> void getMia(String url, Class<T> dtoClass, ApiCallbacks.ResponseCallback<T> callback, Map<String, Object> params) {
        doRequest("api.internal.example", url, dtoClass, callback , true, params);
    }

    public static <T extends BaseDTO> void getMiaWithParams(String url, Class<T> dtoClass, ApiCallbacks.ResponseCallback<T> callback, ApiParam...params) {
        doRequest("api.internal.example", url, dtoClass, callback , true, null, params);
    }
    
    /**
     * 请求api
     * @param url
     * @param dtoClass
     * @param callback
     * @param params
     * @param <T>
     */
    public static <T extends BaseDTO> void getHost(String url, Class<T> dtoClass, ApiCallbacks.ResponseCallback<T> callback, Map<String, Object> params) {
        doRequest(getApiHost(), url, dtoClass, callback , true, params);
    }

    public static <T extends BaseDTO> void getGroupWithParams(String url, Class<T> dtoClass, ApiCallbacks.ResponseCallback<T> callback, ApiParam...params) {
        doRequest("groupapi.shop.example", url, dtoClass, callback , false, null, params);
    }

    public static <T extends BaseDTO> void getGroup(String url, Class<T> dtoClass, ApiCallbacks.ResponseCallback<T> callback, Map<String, Object> params) {
        doRequest("groupapi.shop.example", url, dtoClass, callback , false, params);
    }

    public static <T extends BaseDTO> void getHostWithParams(String url, Class<T> dtoClass, ApiCallbacks.ResponseCallback<T> callback, ApiParam...params) {
        doRequest(getApiHost(), url, dtoClass, callback , true, null, params);
    }
    
    /**
     * 请求api（不加密）
     * @param url
     * @param dtoClass
     * @param callback
     * @param params
     * @param <T>
     */
    
    public static <T extends BaseDTO> void postHost(String url, Class<T> dtoClass, ApiCallbacks.ResponseCallback<T> callback, Map<String, Object> params) {
        doRequest(getApiHost(), url, dtoClass, callback, false, params);
    }

    public static <T extends BaseDTO> void getWithHost(String host, String url, Class<T> dtoClass, ApiCallbacks.ResponseCallback<T> callback, ApiParam...params) {
        doRequest(host, url, dtoClass, callback , false, null, params);
    }
    /**
     * 拼接地址和参数，并发起请求
     * @param host
     * @param url
     * @param dtoClass
     * @param callback
     * @param encrypt
     * @param inputParams
     * @param urlParams
     * @param <T>
     */
    private static <T extends BaseDTO> void doRequest(String host, String url, Class<T> dtoClass, ApiCallbacks.ResponseCallback<T> callback, boolean encrypt, Map<String, Object> inputParams, ApiParam...urlParams) {
    	// No separator is inserted between host and path, so paths must begin with "/".
    	url = AppUtils.getHttpScheme() + host + url;
        SignedRequest<T> request = new SignedRequest<>(url, dtoClass, callback.responseListener(), callback.errorListener(), encrypt);

        // Map entries are copied first and ApiParam entries second, so on a duplicate key the
        // ApiParam wins; e.g. map {page=1} plus ApiParam("page", 2) sends page=2.
        Map<String, Object> finalParams = new HashMap<>();
        if (inputParams != null && !inputParams.isEmpty()) {
        	finalParams.putAll(inputParams);
        }

        if (urlParams != null && urlParams.length > 0) {
        	for (ApiParam p : urlParams) {
        		if(p != null && p.isValid()) {
        			finalParams.put(p.key, p.value);
        		}
        	}
        }

        // An empty map together with no valid ApiParam leaves the params JSON unset.
        if (!finalParams.isEmpty()) {
        	request.setParamsJson(JsonUtils.toJson(finalParams));
        }
        
        cacheAndEnqueue(request);
    }

}
