// Stand-in for the GrowingIO analytics SDK's VPAEvent (com.growingio.android.sdk.models; the SDK is not served by Maven Central): an event with its time, a type and its JSON form; the common properties are the type and the time.
package com.growingio.android.sdk.models;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VPAEvent {
    public final long time;

    public VPAEvent(long time) {
        this.time = time;
    }

    public abstract String getType();

    public abstract JSONObject toJson();

    protected JSONObject getCommonProperty() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("t", getType());
            jsonObject.put("tm", time);
        } catch (JSONException e) {
            // keys are constant
        }
        return jsonObject;
    }
}
