/*
 * Converts a location result into the page's location reply under one saved callback id. The reply
 * holds longitude, latitude, accuracy taken from the location's radius, and type. Found and failed
 * results are both sent with code 0, so a failure shows up as zero coordinates and an empty type.
 */
package com.mia.miababy.module.webview;

import com.mia.miababy.model.MYLocation;
import com.mia.miababy.utils.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class JsLocationCallback implements LocationUtils.LocationCallback {
    final JsBridgeHandler bridge;
    final String callbackId;

    JsLocationCallback(JsBridgeHandler handler, String callbackId) {
        bridge = handler;
        this.callbackId = callbackId;
    }

    @Override
    public final void onLocationFound(MYLocation location) {
        JSONObject json = new JSONObject();
        try {
            // A null location yields the same zeros and empty type as a failure.
            json.put("longitude", location != null ? location.longitude : 0.0);
            json.put("latitude", location != null ? location.latitude : 0.0);
            json.put("accuracy", location != null ? location.radius : 0.0);
            json.put("type", location != null ? location.type : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bridge.sendCallback(callbackId, 0, null, json);
    }

    @Override
    public final void onLocationFailed() {
        JSONObject json = new JSONObject();
        try {
            json.put("longitude", 0.0);
            json.put("latitude", 0.0);
            json.put("accuracy", 0.0);
            json.put("type", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply has the same shape and code as a success, so the page cannot tell them apart
        // by code.
        bridge.sendCallback(callbackId, 0, null, json);
    }
}
