/*
 * Sends each tracking URL as a network request on the shared request queue, ignoring responses and
 * hiding errors through TrackingRequest. Both public methods skip null or empty lists and pass
 * every URL to sendTrackingUrl, which drops empty URLs.
 */
package com.mia.miababy.utils.analytics;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.network.GsonRequest;
import com.mia.miababy.network.RequestQueues;

import java.util.ArrayList;

public final class TrackingSender {

    public static void sendTrackingUrls(ArrayList<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }

        for (String url: urls) {
            sendTrackingUrl(url);
        }
    }

    public static void sendMonitorUrls(ArrayList<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            for (String url: urls) {
                sendTrackingUrl(url);
            }
        }
    }

    private static void sendTrackingUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Every "$TS" is replaced with the current time in milliseconds; for example "a=1&t=$TS"
        // at time 123456 becomes "a=1&t=123456".
        url = url.replace("$TS", "" + System.currentTimeMillis());
        // Each URL gets its own callback instance.
        ApiCallbacks.ResponseCallback<BaseDTO> callback = new TrackingRequest();
        GsonRequest<BaseDTO> request = new GsonRequest<BaseDTO>(url, BaseDTO.class, callback.responseListener(), callback.errorListener());
        RequestQueues.getQueue().add(request);
    }
}
