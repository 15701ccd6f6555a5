// Stand-in for the GrowingIO analytics SDK's CustomEvent (com.growingio.android.sdk.collection; the SDK is not served by Maven Central): a named event with optional variables.
package com.growingio.android.sdk.collection;

import org.json.JSONObject;

public class CustomEvent {
    final String eventName;
    final JSONObject variable;

    public CustomEvent(String eventName) {
        this(eventName, null);
    }

    public CustomEvent(String eventName, JSONObject variable) {
        this.eventName = eventName;
        this.variable = variable;
    }
}
