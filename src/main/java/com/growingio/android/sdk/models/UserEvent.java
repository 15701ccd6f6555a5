/*
 * Builds a "user" event, either from device identifiers or from a JSON object of attributes,
 * stamped with the time it is created. toJson adds the fields under var, androidId and imei to the
 * common properties.
 */
package com.growingio.android.sdk.models;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEvent extends VPAEvent {
    private JSONObject attributes;
    private String androidId;
    private String imei;

    private UserEvent(JSONObject var, String androidId, String imei) {
        super(System.currentTimeMillis());
        this.attributes = var;
        this.androidId = androidId;
        this.imei = imei;
    }

    /**
     * Each factory fills one side and leaves the other fields null.
     */
    public static UserEvent makeFromDeviceInfo(String androidId, String imei) {
        return new UserEvent(null, androidId, imei);
    }

    public static UserEvent makeFromVar(JSONObject var) {
        return new UserEvent(var, null, null);
    }

    @Override
    public String getType() {
        return "user";
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = getCommonProperty();
        try {
            // Android's JSONObject.put removes the key when given null, so an event made from var
            // has no androidId or imei key, and a device event has no var key.
            jsonObject.put("var", attributes);
            jsonObject.put("androidId", androidId);
            jsonObject.put("imei", imei);
        } catch (JSONException e) {
            // keys are constant, so this is not expected
        }
        return jsonObject;
    }
}
