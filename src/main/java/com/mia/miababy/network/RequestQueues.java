package com.mia.miababy.network;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.mia.commons.AppContext;

/**
 * 请求队列：接口请求走 getQueue，上传走 getAltQueue（ApacheHttpStack，支持 multipart）
 */
public final class RequestQueues {

    private static RequestQueue queue;
    private static RequestQueue altQueue;

    public static synchronized RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(AppContext.getContext());
        }
        return queue;
    }

    public static synchronized RequestQueue getAltQueue() {
        if (altQueue == null) {
            altQueue = Volley.newRequestQueue(AppContext.getContext(), new ApacheHttpStack());
        }
        return altQueue;
    }
}
