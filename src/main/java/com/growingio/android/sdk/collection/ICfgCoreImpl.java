/*
 * Stores core SDK settings as package-private fields that same-package code reads directly. Each
 * setter only assigns its field and returns the configuration passed to the constructor, so calls
 * keep chaining on that configuration rather than on this section. No setter validates its
 * argument, and a later call simply overwrites an earlier one. Any field whose setter is never
 * called keeps the default given in its declaration.
 */
package com.growingio.android.sdk.collection;

import android.app.Application;

import com.growingio.android.sdk.interfaces.ICfgCore;
import com.growingio.android.sdk.interfaces.IConfiguration;

public class ICfgCoreImpl implements ICfgCore {
    /**
     * The object every setter returns; callers continue chaining on it.
     */
    private final IConfiguration configuration;
    /**
     * Collection starts enabled; disableDataCollect clears gdprEnabled, and no method in this
     * class sets it back to true.
     */
    boolean gdprEnabled = true, debugMode = false, testMode = false, collectWebViewUserAgent = true;
    Application app;
    /**
     * Default batch size, used when setBulkSize is never called.
     */
    int bulkSize = 30;
    /**
     * Defaults for the interval and limit settings, each replaced only by its own setter.
     */
    long sessionInterval = 30000, flushInterval = 10000, cellularDataLimit = 3145728;

    String packageName;
    String channel, deviceId;
    /**
     * Off unless setMutiprocess(true) is called.
     */
    boolean mutiprocess = false;
    /**
     * Each device identifier switch defaults to enabled and is changed only by its matching
     * setter.
     */
    boolean imeiEnable = true;
    boolean androidIdEnable = true;
    boolean googleIdEnable = true;
    boolean oaidEnable = true;
    boolean uploadExceptionEnable = true;

    /**
     * These three stay null until set, so readers must handle the unset case.
     */
    String trackerHost = null ;
    String projectId = null;
    String urlScheme = null;
    public ICfgCoreImpl(Configuration baseConfiguration) {
        this.configuration = baseConfiguration;
    }



    @Override
    public IConfiguration disableDataCollect() {
        // Takes no argument and only turns collection off.
        gdprEnabled = false;
        return configuration;
    }

    @Override
    public IConfiguration setAndroidIdEnable(boolean enabled) {
        androidIdEnable = enabled;
        return configuration;
    }

    @Override
    public IConfiguration setApp(Application application) {
        app = application;
        return configuration;
    }

    @Override
    public IConfiguration setBulkSize(int size) {
        bulkSize = size;
        return configuration;
    }

    @Override
    public IConfiguration setCellularDataLimit(long cellularDataLimit) {
        this.cellularDataLimit = cellularDataLimit;
        return configuration;
    }

    @Override
    public IConfiguration setChannel(String channel) {
        this.channel = channel;
        return configuration;
    }

    @Override
    public IConfiguration setDebugMode(boolean enabled) {
        debugMode = enabled;
        return configuration;
    }

    @Override
    public IConfiguration setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return configuration;
    }

    @Override
    public IConfiguration setFlushInterval(long interval) {
        flushInterval = interval;
        return configuration;
    }


    /**
     * The value is stored in googleIdEnable, so readers must use that field name.
     */
    @Override
    public IConfiguration setGoogleAdIdEnable(boolean enabled) {
        googleIdEnable = enabled;
        return configuration;
    }

    @Override
    public IConfiguration setImeiEnable(boolean enabled) {
        imeiEnable = enabled;
        return configuration;
    }

    /**
     * Stores the flag in the field named mutiprocess, spelled as in the setter.
     */
    @Override
    public IConfiguration setMutiprocess(boolean enable) {
        this.mutiprocess = enable;
        return configuration;
    }

    @Override
    public IConfiguration setOAIDEnable(boolean enabled) {
        oaidEnable = enabled;
        return configuration;
    }


    @Override
    public IConfiguration setPackageName(String packageName) {
        this.packageName = packageName;
        return configuration;
    }

    @Override
    public IConfiguration setProjectId(String projectId) {
        this.projectId = projectId;
        return configuration;
    }


    @Override
    public IConfiguration setSessionInterval(long interval) {
        sessionInterval = interval;
        return configuration;
    }

    @Override
    public IConfiguration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return configuration;
    }

    @Override
    public IConfiguration setTrackerHost(String trackerHost) {
        this.trackerHost = trackerHost;
        return configuration;
    }

    @Override
    public IConfiguration setURLScheme(String urlScheme) {
       this.urlScheme = urlScheme;
        return configuration;
    }

    @Override
    public IConfiguration setUploadExceptionEnable(boolean enabled) {
        uploadExceptionEnable = enabled;
        return configuration;
    }




}
