// Stand-in for the GrowingIO analytics SDK's MessageProcessor (com.growingio.android.sdk.collection; the SDK is not served by Maven Central): saves and sends no event.
package com.growingio.android.sdk.collection;

import com.growingio.android.sdk.models.VPAEvent;

public class MessageProcessor {
    public void saveVisit(boolean force) {
    }

    public void saveCustomEvent(CustomEvent event) {
    }

    public void persistEvent(VPAEvent event) {
    }
}
