/*
 * Static entry point for the analytics library: init stores the caller's context and app key, and
 * every other call checks its input and passes it on to the trackers, storage or upload classes.
 * Page calls filter out ignored targets and name the page after the target's runtime class. Most
 * page calls also log and return when init has not run. Exceptions from PageTracker and
 * EventTracker are printed rather than thrown, so they never reach the host app's lifecycle
 * callbacks. The user id is written both to preferences and to the upload header, so stored and
 * outgoing values stay in step.
 */
package com.mia.analytics.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mia.analytics.core.EventTracker;
import com.mia.analytics.core.PageFilter;
import com.mia.analytics.core.PageTracker;
import com.mia.analytics.core.SessionConfig;
import com.mia.analytics.model.STUploadHeader;
import com.mia.analytics.storage.PrefStore;
import com.mia.analytics.upload.UploadScheduler;
import com.mia.analytics.utils.AppInfo;

import java.security.InvalidParameterException;
import java.util.List;
import java.util.Map;

/**
 * Holds only static state, so every caller in the process shares one configuration.
 */
public final class Analytics {

    /**
     * Set true only by init; the upload tasks check it and skip uploading until it is set.
     */
    private static boolean initialized;
    private static boolean sessionActive;
    /**
     * Kept exactly as passed to init; PrefStore reaches SharedPreferences through getContext, so
     * preference access needs init to have run first.
     */
    private static Context appContext;
    private static String appKey;

    /**
     * Throws InvalidParameterException on a null context or a null or empty key. A second call
     * overwrites the stored context and key.
     */
    public static void init(Context c, String appKey) {
        if (c == null) {
            Log.e("app_analytics", "context is null on init");
            throw new InvalidParameterException("Param for context can't be null.");
        }
        if (TextUtils.isEmpty(appKey)) {
            Log.e("app_analytics", "appKey is null on init");
            throw new InvalidParameterException("Param for appKey can't be null.");
        }

        appContext = c;
        initialized = true;
        Analytics.appKey = appKey;
    }

    /**
     * UploadScheduler ignores null or empty URLs, so an empty value leaves the current address in
     * place.
     */
    public static void setUploadUrl(String uploadUrl) {
        UploadScheduler.setUploadUrl(uploadUrl);
    }

    public static String getAppKey() {
        return appKey;
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void resetSession() {
        sessionActive = false;
    }

    public static boolean isSessionActive(){
        return sessionActive;
    }

    /**
     * A null target gives null, which callers then reject through their empty-name check. For
     * example, an activity instance of class com.example.MainActivity yields
     * "com.example.MainActivity".
     */
    private static String getPageName(Object target) {
        return target != null && target.getClass() != null
            ? target.getClass().getName()
            : null;
    }

    /**
     * The ignore filter runs before the init check, so ignored targets are dropped silently and
     * nothing is logged. startNewPage and refer are passed through to PageTracker unchanged.
     */
    public static void resumePage(Object target, boolean startNewPage, String refer) {
        if (PageFilter.isIgnored(target)) return;

        String name = getPageName(target);

        if (appContext == null) {
            Log.e("app_analytics", "Do you call the init() method?");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            Log.e("app_analytics", "Unexpected empty pageName in onResume");
            return;
        }

        try {
            PageTracker.onPageResume(name, startNewPage, refer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null target yields a null name, which pausePageByName logs and drops.
     */
    public static void pausePage(Object target, String refer) {
        if (PageFilter.isIgnored(target)) return;

        pausePageByName(getPageName(target), refer);
    }

    /**
     * Lets callers pause a page by an explicit name instead of an object, using the same init and
     * empty-name checks as resumePage.
     */
    public static void pausePageByName(String name, String refer) {
        if (appContext == null) {
            Log.e("app_analytics", "Do you call the init() method?");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            Log.e("app_analytics", "Unexpected empty pageName in onPause");
            return;
        }

        try {
            PageTracker.onPagePause(name, refer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same checks as resumePage, then it delegates to PageTracker.onPageStart.
     */
    public static void startPage(Object target, String refer) {
        if (PageFilter.isIgnored(target)) return;

        String name = getPageName(target);

        if (appContext == null) {
            Log.e("app_analytics", "Do you call the init() method?");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            Log.e("app_analytics", "Unexpected empty pageName in onResume");
            return;
        }

        try {
            PageTracker.onPageStart(name, refer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The old name is the target's class name, and the new name must be non-empty. Both are handed
     * to PageTracker, which does the renaming.
     */
    public static void renamePage(Object target, String newPageName, String refer) {
        if (PageFilter.isIgnored(target)) return;

        String oldPageName = getPageName(target);
        if (TextUtils.isEmpty(oldPageName)) {
            Log.e("app_analytics", "Unexpected empty oldPageName in renamePage");
            return;
        }
        if (TextUtils.isEmpty(newPageName)) {
            Log.e("app_analytics", "Unexpected empty newName in renamePage");
            return;
        }

        try {
            PageTracker.renamePage(oldPageName, newPageName, refer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejects a null target here, then adds the parameter under the target's class name.
     */
    public static void addPageParam(Object target, String key, Object value, String refer) {
        if (target == null) {
            Log.e("app_analytics", "Unexpected null page in addPageParam");
            return;
        }
        addPageParamByName(getPageName(target), key, value, refer);
    }

    public static void addPageParamByName(String pageName, String key, Object value, String refer) {
        if (TextUtils.isEmpty(pageName)) {
            Log.e("app_analytics", "Unexpected empty pageName in addPageParam");
            return;
        }

        try {
            PageTracker.addPageParam(pageName, key, value, refer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other short overloads, this ends in the four-argument onEvent, with null params and
     * immediateUpload false as defaults.
     */
    public static void onEvent(String eventId) {
        onEvent(eventId, false);
    }

    public static void onEvent(String eventId, boolean immediateUpload) {
        onEvent(eventId, null, immediateUpload);
    }

    public static void onEvent(String eventId, Map<String, Object> params) {
        onEvent(eventId, params, false);
    }

    public static void setIgnoredEvents(List<String> events) {
        EventTracker.setIgnoredEvents(events);
    }

    /**
     * An empty eventId is logged and dropped. immediateUpload is passed to EventTracker without
     * change.
     */
    public static void onEvent(String eventId, Map<String, Object> params, boolean immediateUpload) {
        if (TextUtils.isEmpty(eventId)) {
            Log.e("app_analytics", "Unexpected empty eventId in onEvent");
            return;
        }

        try {
            EventTracker.onEvent(eventId, params, immediateUpload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void flushPages(){
        PageTracker.flush();
    }

    public static void flushEvents(){
        EventTracker.flush();
    }

    /**
     * PrefStore stores the id for later runs; STUploadHeader puts it in outgoing uploads.
     */
    public static void setUserId(String userId) {
        PrefStore.setUserId(userId);
        STUploadHeader.setUserId(userId);
    }

    public static String getUserId() {
        return PrefStore.getUserId();
    }

    /**
     * Removes the stored id and nulls the header value, so later uploads carry no user id.
     */
    public static void clearUserId() {
        PrefStore.clearUserId();
        STUploadHeader.setUserId(null);
    }

    public static void setChannel(String channel) {
        // A null channel is stored as an empty string, so the header never holds null for the
        // channel.
        STUploadHeader.setChannel(channel == null ? "" : channel);
    }

    public static void setLogEnabled(boolean enabled) {
        PageTracker.setLogEnabled(enabled);
    }

    public static void setSessionTag(String sessionTag) {
        PageTracker.setSessionTag(sessionTag);
    }

    public static String getSessionId(){
        return SessionConfig.getSessionId();
    }

    public static void setPageProperty(String key, String value) {
        PageTracker.setPageProperty(key, value);
    }

    public static void setIgnoredPages(List<String> pages) {
        PageTracker.setIgnoredPages(pages);
    }

    public static String getDeviceInfo(){
        return AppInfo.getDeviceId();
    }
}
