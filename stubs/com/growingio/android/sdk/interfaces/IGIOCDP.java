// Stand-in for the GrowingIO analytics SDK's IGIOCDP (com.growingio.android.sdk.interfaces; the SDK is not served by Maven Central): the CDP calls, as IGIOCDPImpl implements them.
package com.growingio.android.sdk.interfaces;

import java.util.Map;

import org.json.JSONObject;

public interface IGIOCDP {
    IGrowingIO setUserAttributes(Map<String, ?> variables);

    IGrowingIO setUserAttributes(JSONObject variables);
}
