// Stand-in for the KSYun stat library's log client (package renamed com.ralviria.statlibrary.log in this tree; not served by Maven Central): keeps the settings it is given and sends no log anywhere.
package com.ralviria.statlibrary.log;

import android.content.Context;

import com.ralviria.statlibrary.interval.IntervalResultListener;

import org.json.JSONObject;

public class LogClient {
    private static LogClient instance;

    public static synchronized LogClient getInstance(Context context) {
        return getInstance();
    }

    public static synchronized LogClient getInstance() {
        if (instance == null) {
            instance = new LogClient();
        }
        return instance;
    }

    public void init(String accessKey, String secretKey) {
    }

    public void setTIMER_INTERVAL(long interval) {
    }

    public void start() {
    }

    public void put(String log, String name) {
    }

    public void put(String log, String name, boolean flag) {
    }

    public void setHeaderJson(JSONObject header, String clientType) {
    }

    /** No log server is reached, so no interval comes back. */
    public void sendIntervalRequest(IntervalResultListener listener) {
        listener.onGetIntervalFailure(-1, "no log server");
    }

    public void sendIntervalRequest(IntervalResultListener listener, boolean fromServer) {
        sendIntervalRequest(listener);
    }
}
