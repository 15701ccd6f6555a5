package com.mia.miababy.storage.prefs;

import com.mia.miababy.cache.CacheName;
import com.mia.miababy.cache.PrefsBase;

/**
 * The check-in reminder switch of the check-in page, kept on the device.
 */
@CacheName(cacheName = "check_in_reminder")
public final class ReminderConfig extends PrefsBase {

    public static boolean isReminderEnabled() {
        return getPrefs().getBoolean("check_in_reminder", false);
    }

    public static void setReminderEnabled(boolean enabled) {
        getEditor().putBoolean("check_in_reminder", enabled).commit();
    }
}
