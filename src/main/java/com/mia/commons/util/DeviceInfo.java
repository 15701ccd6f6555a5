/*
 * Reads device identifiers, the app's version and network state through the context held by
 * AppContext. The IMEI and MAC address come from Prefs first and are fetched from the system only
 * when nothing is stored there. A non-empty fetched value is saved back, and the result is
 * returned as lowercase MD5 hex by md5Hex, so callers never receive the raw value. The version
 * name and code are cached in static fields after the first successful package lookup, and
 * synchronized guards that cache. The identifier and network methods catch exceptions and fall
 * back to an empty string or false, while copyToClipboard lets failures reach the caller.
 */
package com.mia.commons.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mia.commons.AppContext;

import java.security.MessageDigest;

public final class DeviceInfo {


    public static String getImei() {

        // The stored value wins, and the telephony service is asked only when nothing non-empty
        // was stored.
        String imei = Prefs.loadImei();
        try {
            if (TextUtils.isEmpty(imei)) {
                TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
                if (!TextUtils.isEmpty(imei)) {
                    // Only non-empty values are stored, so a failed or empty lookup is tried again
                    // on the next call.
                    Prefs.saveImei(imei);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Only null maps to an empty result, and any other value goes through md5Hex.
        if (imei == null) {
            return "";
        }
        else {
            return md5Hex(imei);
        }
    }

    /**
     * Follows the same cache-then-query flow as getImei, but the whole body sits inside the try.
     * Any failure, including a null WifiManager or connection info, therefore returns an empty
     * string.
     */
    public static String getMacAddress() {
        try {
            String macAddress = Prefs.loadMacAddress();
            if (TextUtils.isEmpty(macAddress)) {
                WifiManager wifiManager = (WifiManager) AppContext.getContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                macAddress = info.getMacAddress();
                if (!TextUtils.isEmpty(macAddress)) {
                    Prefs.saveMacAddress(macAddress);
                }
            }

            if (macAddress == null) {
                return "";
            }
            else {
                return md5Hex(macAddress);
            }
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Returns the ANDROID_ID without hashing, or an empty string if the lookup throws.
     */
    public static String getAndroidId() {
        try {
            return Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        catch (Exception e) {
            return "";
        }
    }

    /**
     * Stays null until the first successful lookup, so getVersionName repeats the package lookup
     * on each call until then.
     */
    private static String cachedVersionName;

    /**
     * If the package lookup fails, this returns an empty string and leaves the cache unset, so a
     * later call tries again.
     */
    public static synchronized String getVersionName() {
        if (cachedVersionName != null) {
            return cachedVersionName;
        }

        PackageManager pm = AppContext.getContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(AppContext.getContext().getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String versionName = "";
        if (packageInfo != null) {
            versionName = packageInfo.versionName;
            cachedVersionName = versionName;
        }

        return versionName;
    }

    /**
     * Zero means not yet cached, so a package whose real version code is 0 is looked up again on
     * every call.
     */
    private static int cachedVersionCode;

    public static synchronized int getVersionCode() {
        if (cachedVersionCode != 0) {
            return cachedVersionCode;
        }

        PackageManager pm = AppContext.getContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(AppContext.getContext().getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        int versionCode = 0;
        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
            cachedVersionCode = versionCode;
        }
        return versionCode;
    }

    /**
     * True only when an active network exists and its type is TYPE_WIFI. Unlike
     * isNetworkConnected, this does not check whether that network is connected.
     */
    public static boolean isWifiConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null) {
                return false;
            }

            return (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI);
        }
        catch (Exception e) {

        }
        return false;
    }

    /**
     * Applies the same test as isWifiConnected but for TYPE_MOBILE. A thrown exception leaves
     * retVal false.
     */
    public static boolean isMobileConnected() {
        boolean retVal = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null) {
                return false;
            }

            retVal = (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE);
        }
        catch (Exception e) {

        }
        return retVal;
    }

    /**
     * Checks isConnected on the active network instead of its type, so any transport counts.
     */
    public static boolean isNetworkConnected() {
        boolean retVal = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                retVal = networkInfo.isConnected();
            }
        }
        catch (Exception e) { }
        return retVal;
    }

    /**
     * Unlike the other methods here, nothing is caught, so a failure reaches the caller.
     */
    @SuppressWarnings("deprecation")
    public static void copyToClipboard(String data) {
        ClipboardManager cm = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(data);
    }

    /**
     * Hashes the UTF-8 bytes with MD5 and writes each byte as two lowercase hex digits. If hashing
     * throws, the input is returned unchanged.
     */
    private static String md5Hex(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data.getBytes("UTF-8"));
            byte messageDigest[] = md.digest();

            StringBuilder hex = new StringBuilder();
            for (byte b : messageDigest) {
                // Masking drops sign extension. Values under 0x10 get a leading zero so every byte
                // is two characters, e.g. 0x0a becomes "0a" rather than "a".
                int i = b & 0xFF;
                if (i < 0x10) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(i));
            }
            return hex.toString();
        } catch (Exception e) {
        }
        return data;
    }
}
