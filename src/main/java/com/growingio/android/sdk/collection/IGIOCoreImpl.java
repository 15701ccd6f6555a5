/*
 * Core tracking API: each call returns the GrowingIO instance for chaining, and state changes are
 * handed to the UI thread through GrowingIO.runOnUIThread instead of being applied on the caller's
 * thread. App state and the device id factory are taken once from CoreInitialize in the
 * constructor, so CoreInitialize must be ready before this object is built. Getters read on the
 * caller's thread. Custom events are validated on the caller's thread, then queued; the queued
 * step waits for initialization to complete before saving.
 */
package com.growingio.android.sdk.collection;

import com.growingio.android.sdk.interfaces.IGIOCore;
import com.growingio.android.sdk.interfaces.IGrowingIO;

import org.json.JSONObject;

public class IGIOCoreImpl implements IGIOCore {
    final GrowingIO gio;
    /**
     * Captured once; setters and clears all go through these references.
     */
    final CoreAppState coreAppState;
    final DeviceUUIDFactory deviceUUIDFactory;

    public IGIOCoreImpl(GrowingIO baseGrowingIO) {
        this.gio = baseGrowingIO;
        coreAppState = CoreInitialize.coreAppState();
        deviceUUIDFactory = CoreInitialize.deviceUUIDFactory();
    }

    @Override
    public IGrowingIO clearGeoLocation() {
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                coreAppState.clearLocation();
            }
        });
        return gio;
    }

    @Override
    public IGrowingIO clearUserId() {
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                coreAppState.clearUserId();
            }
        });
        return gio;
    }

    @Override
    public IGrowingIO disableDataCollect() {
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                gio.mGConfig.setGDPREnabled(false);
            }
        });
        return gio;
    }


    @Override
    public IGrowingIO enableDataCollect() {
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                gio.mGConfig.setGDPREnabled(true);
            }
        });
        return gio;
    }



    @Override
    public String getDeviceId() {
        // Looks the factory up again rather than using the cached deviceUUIDFactory field.
        return CoreInitialize.deviceUUIDFactory().getDeviceId();
    }

    @Override
    public String getSessionId() {
        return CoreInitialize.sessionManager().getSessionIdInner();
    }


    @Override
    public String getVisitUserId() {
        // The visit user id is the same value as the device id.
        return getDeviceId();
    }



    @Override
    public IGrowingIO setAndroidIdEnable(final boolean val) {
        // The current flag is read on the caller's thread, and an unchanged value queues nothing;
        // when enabling, saveVisit(false) runs only after the flag is set, and disabling saves no
        // visit.
        if (deviceUUIDFactory.androidIdEnable != val) {
            GrowingIO.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    deviceUUIDFactory.setAndroidIdEnable(val);
                    if (val) {
                        CoreInitialize.messageProcessor().saveVisit(false);
                    }
                }
            });
        }
        return gio;
    }

    @Override
    public IGrowingIO setGeoLocation(final double latitude, final double longitude) {
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                coreAppState.setLocation(latitude, longitude);
            }
        });
        return gio;
    }

    @Override
    public IGrowingIO setImeiEnable(final boolean val) {
        // Same pattern as setAndroidIdEnable, applied to the IMEI flag.
        if (deviceUUIDFactory.imeiEnable != val) {
            GrowingIO.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    deviceUUIDFactory.setImeiEnable(val);
                    if (val) {
                        CoreInitialize.messageProcessor().saveVisit(false);
                    }
                }
            });
        }
        return gio;
    }



    @Override
    public IGrowingIO setUserId(final String userId) {
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                coreAppState.setUserId(userId);
            }
        });
        return gio;
    }

    @Override
    public IGrowingIO track(String eventName) {
        // An illegal name is dropped silently; the instance is still returned.
        if (!gio.mArgumentChecker.isIllegalEventName(eventName)) {
            track(new CustomEvent(eventName));
        }
        return gio;
    }

    @Override
    public IGrowingIO track(String eventName, JSONObject variable) {
        if (!gio.mArgumentChecker.isIllegalEventName(eventName)) {
            // A null variable is allowed and tracks the event without attributes, but a non-null
            // object that fails validation drops the whole event instead of tracking it bare.
            if (variable != null) {
                variable = gio.mArgumentChecker.validJSONObject(variable);
                if (variable == null) {
                    return gio;
                }
            }
            track(new CustomEvent(eventName, variable));
        }
        return gio;
    }

    void track(final CustomEvent event) {
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Blocks this UI-thread task until initialization finishes, so the event is never
                // saved before the app state is ready.
                coreAppState.waitUntilInitComplete();
                CoreInitialize.messageProcessor().saveCustomEvent(event);
            }
        });
    }

}
