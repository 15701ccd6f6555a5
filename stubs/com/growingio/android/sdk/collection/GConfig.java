// Stand-in for the GrowingIO analytics SDK's GConfig (com.growingio.android.sdk.collection; the SDK is not served by Maven Central): holds whether data collection is on.
package com.growingio.android.sdk.collection;

public class GConfig {
    private boolean gdprEnabled = true;

    public void setGDPREnabled(boolean enabled) {
        gdprEnabled = enabled;
    }
}
