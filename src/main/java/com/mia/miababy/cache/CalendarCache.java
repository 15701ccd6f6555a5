/*
 * Stores boolean flags under keys chosen by the caller; a key that was never set reads as false.
 */
package com.mia.miababy.cache;

@CacheName(cacheName = "calendar")
public final class CalendarCache extends PrefsBase {

    public static void setCalendarFlag(String key, boolean flag){
        getEditor().putBoolean(key,flag).commit();
    }

    public static boolean isCalendarFlagSet(String key){
        return getPrefs().getBoolean(key,false);
    }

}
