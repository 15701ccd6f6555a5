/*
 * Records, for each red rain id, one-way shown flags for the one-hour, 30-minute and one-minute
 * reminders and for the GIF; each reads as false until marked.
 */
package com.mia.miababy.cache;

@CacheName(cacheName = "home_red_rain")
public final class RedRainCache extends PrefsBase {

    private static final String REMAIN_TIME_ONE_HOUR = "time_one_hour";
    private static final String REMAIN_TIME_30_MINUTE = "time_30_minute";
    private static final String REMAIN_TIME_ONE_MINUTE = "time_one_minute";
    private static final String RED_RAIN_GIF_SHOWN = "red_rain_gif";
    private static final String SHOW_NOTIFICATION_BAR = "show_notification_bar";

    public static void markOneHourRedRainShown(String id){
        // The key is the id followed by the suffix, so each id keeps its own set of four flags.
        getEditor().putBoolean(id + REMAIN_TIME_ONE_HOUR, true).commit();
    }

    public static boolean isOneHourRedRainShown(String id){
        return getPrefs().getBoolean(id + REMAIN_TIME_ONE_HOUR, false);
    }

    public static void mark30MinuteRedRainShown(String id){
        getEditor().putBoolean(id + REMAIN_TIME_30_MINUTE, true).commit();
    }

    public static boolean is30MinuteRedRainShown(String id) {
        return getPrefs().getBoolean(id + REMAIN_TIME_30_MINUTE, false);
    }

    public static void markOneMinuteRedRainShown(String id) {
        getEditor().putBoolean(id + REMAIN_TIME_ONE_MINUTE, true).commit();
    }

    public static boolean isOneMinuteRedRainShown(String id){
        return getPrefs().getBoolean(id  + REMAIN_TIME_ONE_MINUTE, false);
    }

    public static void markRedRainGifShown(String id){
        getEditor().putBoolean(id + RED_RAIN_GIF_SHOWN, true).commit();
    }

    public static boolean isRedRainGifShown(String id){
        // Uses the same id-plus-suffix key scheme as the reminder flags.
        return getPrefs().getBoolean(id + RED_RAIN_GIF_SHOWN, false);
    }

    public static void setNotificationBarVisible(boolean isVisible){
        // Not scoped by id, unlike the flags above.
        getEditor().putBoolean(SHOW_NOTIFICATION_BAR, isVisible).commit();
    }

}
