/*
 * Wraps a private SharedPreferences file that holds the IMEI and MAC address strings cached by
 * DeviceInfo. Loads return null when a key was never saved.
 */
package com.mia.commons.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mia.commons.AppContext;

final class Prefs {

    private static SharedPreferences getPrefs() {
        return AppContext.getContext().getSharedPreferences("mia_commons_pref", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    static void saveImei(String imei) {
        // apply() writes to disk in the background, but the next load sees the new value at once.
        getEditor().putString("imei", imei).apply();
    }

    static String loadImei() {
        return getPrefs().getString("imei", null);
    }

    static void saveMacAddress(String macAddress) {
        getEditor().putString("mac_address", macAddress).apply();
    }

    static String loadMacAddress() {
        return getPrefs().getString("mac_address", null);
    }
}
