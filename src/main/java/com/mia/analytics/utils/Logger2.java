/*
 * Logs at info level under one tag, only while Analytics reports an active session; otherwise
 * messages are dropped.
 */
package com.mia.analytics.utils;

import android.util.Log;

import com.mia.analytics.api.Analytics;

public final class Logger2 {
    private static final String TAG = "mia_analytics";

    public static void log(String msg) {
        if(Analytics.isSessionActive()) {
            Log.i(TAG, msg);
        }
    }
}
