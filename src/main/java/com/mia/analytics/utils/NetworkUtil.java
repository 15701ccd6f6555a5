package com.mia.analytics.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The kind of network the device is on.
 */
public final class NetworkUtil {

    public enum NetworkConnection {
        WIFI_CONNECTED, MOBILE_CONNECTED, NOT_CONNECTED
    }

    public static NetworkConnection getNetworkConnection(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkConnection.NOT_CONNECTED;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI
                ? NetworkConnection.WIFI_CONNECTED : NetworkConnection.MOBILE_CONNECTED;
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkConnection(context) != NetworkConnection.NOT_CONNECTED;
    }

    /**
     * Returns null when the Wi-Fi service or its connection info cannot be read.
     */
    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }
}
