/*
 * Declares the core tracking calls: custom events with or without JSON properties, user id, geo
 * location, imei and android id switches, and turning data collection on or off. It also has
 * getters for the device, session and visit user ids. Mutators return IGrowingIO so calls can be
 * chained.
 */
package com.growingio.android.sdk.interfaces;

import com.growingio.cp_annotation.Impl;

import org.json.JSONObject;

@Impl("com.growingio.android.sdk.collection.IGIOCoreImpl")
public interface IGIOCore {
    IGrowingIO track(String eventName, JSONObject jsonObject);

    IGrowingIO track(String eventName);

    IGrowingIO setUserId(String userId);

    IGrowingIO clearUserId();

    String getDeviceId();

    String getSessionId();

    String getVisitUserId();

    IGrowingIO setGeoLocation(final double latitude, final double longitude);

    IGrowingIO clearGeoLocation();

    IGrowingIO setImeiEnable(boolean enable);

    IGrowingIO setAndroidIdEnable(boolean enable);

    IGrowingIO enableDataCollect();

    IGrowingIO disableDataCollect();
}
