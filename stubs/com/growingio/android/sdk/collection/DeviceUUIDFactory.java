// Stand-in for the GrowingIO analytics SDK's DeviceUUIDFactory (com.growingio.android.sdk.collection; the SDK is not served by Maven Central): whether IMEI and Android id may be read, and the ids, which are empty here (no device identifier is read).
package com.growingio.android.sdk.collection;

public class DeviceUUIDFactory {
    boolean imeiEnable = true;
    boolean androidIdEnable = true;

    public void setImeiEnable(boolean enable) {
        imeiEnable = enable;
    }

    public void setAndroidIdEnable(boolean enable) {
        androidIdEnable = enable;
    }

    public String getDeviceId() {
        return "";
    }

    public String getAndroidId() {
        return "";
    }

    public String getIMEI() {
        return "";
    }
}
