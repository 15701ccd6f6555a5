// Stand-in for the KSYun streamer SDK's stream log reporter (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): an analytics service of the vendor, not reached here. It keeps the state its log listeners read, and reports nothing: no log listener is registered and no log is sent or saved.
package com.ralviria.recordlib.service.stats;

import android.content.Context;
import android.os.SystemClock;

import com.ralviria.recordlib.service.core.KSYStreamerApi;
import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.statlibrary.interval.IntervalResultListener;

import org.json.JSONObject;

public class StreamLogReportManager {
    final Context context;
    /** Told the log interval the log server gives. */
    final KSYStreamerApi intervalReporter;
    IntervalResultListener intervalResultListener;
    boolean logReportEnabled;
    boolean logClientInitialized;
    boolean streaming;
    final StreamTimer streamTimer = new StreamTimer();
    String sessionId;
    String streamUrl;
    String serverIp;
    JSONObject startInfoJson;

    public StreamLogReportManager(Context context, KSYStreamerApi streamer) {
        this.context = context;
        this.intervalReporter = streamer;
    }

    public void setConfig(KSYStreamerConfig config) {
        streamUrl = config.getUrl();
    }

    public void initStat(KSYStreamerConfig config, OnLogEventListener listener, String actionId, String uuid) {
        streamUrl = config.getUrl();
        sessionId = uuid;
    }

    public void onStatus(int what, String message) {
    }

    public void onStreamStop(boolean internal, int reason) {
        streaming = false;
    }

    public void setRestart(boolean restart) {
    }

    public void setActive(boolean active) {
    }

    public void release() {
    }

    int getCollectConfig() {
        return 0;
    }

    void prepareReport() {
    }

    JSONObject getStreamInfo() {
        return new JSONObject();
    }

    JSONObject getExtraInfo() {
        return new JSONObject();
    }

    JSONObject getStreamState() {
        return new JSONObject();
    }

    void onStreamStarted() {
    }

    void sendLogJson(JSONObject log, boolean now) {
    }

    void sendLogString(String log, boolean now) {
    }

    void saveLogInfo(String log) {
    }

    /** When the stream began being sent. */
    static final class StreamTimer {
        long startedAt;

        void start() {
            startedAt = SystemClock.elapsedRealtime();
        }
    }
}
