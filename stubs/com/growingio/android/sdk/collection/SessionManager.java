// Stand-in for the GrowingIO analytics SDK's session manager (com.growingio.android.sdk.collection; the SDK is not served by Maven Central): there is no session, so the id is empty.
package com.growingio.android.sdk.collection;

public class SessionManager {
    public String getSessionIdInner() {
        return "";
    }
}
