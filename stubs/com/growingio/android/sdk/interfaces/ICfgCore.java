// Stand-in for the GrowingIO analytics SDK's ICfgCore (com.growingio.android.sdk.interfaces; the SDK is not served by Maven Central): the core configuration setters, as ICfgCoreImpl implements them.
package com.growingio.android.sdk.interfaces;

import android.app.Application;

public interface ICfgCore {
    IConfiguration disableDataCollect();

    IConfiguration setAndroidIdEnable(boolean enabled);

    IConfiguration setApp(Application application);

    IConfiguration setBulkSize(int size);

    IConfiguration setCellularDataLimit(long cellularDataLimit);

    IConfiguration setChannel(String channel);

    IConfiguration setDebugMode(boolean enabled);

    IConfiguration setDeviceId(String deviceId);

    IConfiguration setFlushInterval(long interval);

    IConfiguration setGoogleAdIdEnable(boolean enabled);

    IConfiguration setImeiEnable(boolean enabled);

    IConfiguration setMutiprocess(boolean enable);

    IConfiguration setOAIDEnable(boolean enabled);

    IConfiguration setPackageName(String packageName);

    IConfiguration setProjectId(String projectId);

    IConfiguration setSessionInterval(long interval);

    IConfiguration setTestMode(boolean testMode);

    IConfiguration setTrackerHost(String trackerHost);

    IConfiguration setURLScheme(String urlScheme);

    IConfiguration setUploadExceptionEnable(boolean enabled);
}
