/*
 * Wraps the private SharedPreferences file "mia_analytics" and stores the session's pause time,
 * session id, launch time, a page counter, the user id and the last seen app version. Most writes
 * use commit, which writes synchronously. The pause time uses apply, which writes asynchronously
 * and does not block the caller.
 */
package com.mia.analytics.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.mia.analytics.api.Analytics;
import com.mia.analytics.utils.AppInfo;

public final class PrefStore {

    /**
     * Requires Analytics.init to have run first, because every accessor goes through the stored
     * context.
     */
    private static SharedPreferences getPrefs() {
        return Analytics.getContext().getSharedPreferences("mia_analytics", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(){
        return getPrefs().edit();
    }

    public static void setLastPauseTime(long value){
        getEditor().putLong("last_pause_time", value).apply();
    }

    public static long getLastPauseTime(){
        return getPrefs().getLong("last_pause_time",0);
    }

    public static void setSessionId(String value){
        getEditor().putString("session_id", value).commit();
    }

    public static String getSessionId(){
        return getPrefs().getString("session_id",null);
    }

    public static void setLaunchTime(long value){
        getEditor().putLong("launch_time", value).commit();
    }

    public static long getLaunchTime(){
        return getPrefs().getLong("launch_time",0);
    }

    /**
     * Returns the stored value and then saves it plus one. With no clear in between, two calls
     * return 0 and then 1. After clearPageNumber the count starts again from 0.
     */
    public static long nextPageNumber(){
        long num = getPrefs().getLong("page_number",0);
        getEditor().putLong("page_number",num+1).commit();
        return num;
    }

    public static void clearPageNumber(){
        getEditor().remove("page_number").commit();
    }

    public static void setUserId(String userId) {
        getEditor().putString("user_id", userId).commit();
    }

    public static void clearUserId(){
        getEditor().remove("user_id").commit();
    }

    public static String getUserId() {
        return getPrefs().getString("user_id", null);
    }

    /**
     * Returns false on first use, because nothing is stored yet. It saves the current version on
     * every call, so a change is reported only once. For example, with version A stored and B
     * current, the first call returns true and the next returns false.
     */
    public static boolean hasAppVersionChanged() {
        String previous = getPrefs().getString("app_version", null);
        String current = AppInfo.getAppVersion();

        boolean changed = previous != null && !previous.equals(current);

        getEditor().putString("app_version", current).commit();

        return changed;
    }
}
