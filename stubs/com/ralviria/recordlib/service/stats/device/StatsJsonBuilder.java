// Stand-in for the KSYun streamer SDK's stream log records (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): each record is a JSON object of the values given (and the device's model and system for the common header); the records go nowhere (StreamLogReportManager).
package com.ralviria.recordlib.service.stats.device;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatsJsonBuilder {
    private StatsJsonBuilder() {
    }

    public static JSONObject buildCommonInfo(Context context) {
        return record("model", Build.MODEL, "system", Build.VERSION.RELEASE, "package", context.getPackageName());
    }

    public static JSONObject buildStartInfo(String sessionId, String url, String serverIp, Context context, JSONObject streamInfo, JSONObject extraInfo) {
        return record("type", "start", "session", sessionId, "url", url, "server_ip", serverIp, "stream", streamInfo, "extra", extraInfo);
    }

    public static JSONObject buildErrorInfo(String sessionId, String url, String serverIp, Context context, int code, JSONObject streamInfo, JSONObject extraInfo) {
        return record("type", "error", "code", code, "session", sessionId, "url", url, "server_ip", serverIp, "stream", streamInfo, "extra", extraInfo);
    }

    public static JSONObject buildStateInfo(String sessionId, String url, String serverIp, Context context, JSONObject streamInfo, boolean bandwidthRaised, int collectConfig, JSONObject streamState, JSONObject extraInfo) {
        return record("type", "state", "raise", bandwidthRaised, "session", sessionId, "url", url, "server_ip", serverIp, "stream", streamInfo, "state", streamState, "extra", extraInfo);
    }

    private static JSONObject record(Object... namesAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                json.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }
}
