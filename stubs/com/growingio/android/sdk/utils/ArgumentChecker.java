// Stand-in for the GrowingIO analytics SDK's argument checker (com.growingio.android.sdk.utils; the SDK is not served by Maven Central): an event name is illegal when empty; JSON objects pass as they are, maps become JSON objects.
package com.growingio.android.sdk.utils;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

public class ArgumentChecker {
    public boolean isIllegalEventName(String eventName) {
        return TextUtils.isEmpty(eventName);
    }

    public JSONObject validJSONObject(JSONObject jsonObject) {
        return jsonObject;
    }

    public JSONObject validMap(Map<String, ?> variables) {
        return variables == null ? null : new JSONObject(variables);
    }
}
