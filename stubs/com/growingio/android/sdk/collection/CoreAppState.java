// Stand-in for the GrowingIO analytics SDK's CoreAppState (com.growingio.android.sdk.collection; the SDK is not served by Maven Central): keeps the user id and location it is given; initialisation is always complete.
package com.growingio.android.sdk.collection;

public class CoreAppState {
    private String userId;
    private double latitude, longitude;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void clearUserId() {
        userId = null;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void clearLocation() {
        latitude = 0;
        longitude = 0;
    }

    public void waitUntilInitComplete() {
    }
}
