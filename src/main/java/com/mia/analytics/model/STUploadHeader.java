/*
 * Device, app and environment metadata sent with uploads, kept as a single shared instance. The
 * private constructor reads the app key, versions, screen size, locale, carrier and device
 * identifiers once; if it throws, the exception is printed and the fields not yet reached stay
 * null. getInstance refreshes the two network fields on every call. The static setters change
 * location, channel and user id on the shared instance, so they affect every later header.
 */
package com.mia.analytics.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.gson.annotations.SerializedName;
import com.mia.analytics.api.Analytics;
import com.mia.analytics.storage.PrefStore;
import com.mia.analytics.utils.AppInfo;
import com.mia.analytics.utils.EventStorage;
import com.mia.analytics.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class STUploadHeader {

    public String appkey;
    public String sdk_version;
    public String access;
    public String access_subtype;
    public String app_version;
    public String os;
    public String os_version;
    public String cpu;
    public String resolution;
    public String channel;
    public String sdk_type;
    public String timezone;
    public String country;
    public String language;
    public String carrier;
    public String province;
    public double lat;
    public double lng;
    public String device_id;
    public String device_brand;
    public String device_model;

    public String imei;
    @SerializedName("expand")
    public Map<String, Object> extras;

    private STUploadHeader() {
        try {
            appkey = Analytics.getAppKey();
            sdk_version = "1.0";
            app_version = AppInfo.getAppVersion();
            os = "Android";
            os_version = android.os.Build.VERSION.RELEASE;
            cpu = AppInfo.getCpuModel();
            DisplayMetrics displayMetrics = Analytics.getContext().getResources().getDisplayMetrics();
            // Written as width*height in pixels, e.g. 1080*1920.
            resolution = displayMetrics == null ? null : displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
            sdk_type = "Android";
            // Style 0 is TimeZone.SHORT, and false asks for the standard-time name without
            // daylight saving.
            timezone = TimeZone.getDefault().getDisplayName(false, 0);
            country = Locale.getDefault().getCountry();
            language = Locale.getDefault().getLanguage();
            TelephonyManager phoneManager = (TelephonyManager) Analytics.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Falls back to the SIM operator only on null; an empty network operator name is kept.
            carrier = phoneManager.getNetworkOperatorName();
            if (carrier == null) {
                carrier = phoneManager.getSimOperatorName();
            }
            device_id = AppInfo.getDeviceId();
            device_brand = android.os.Build.BRAND;
            device_model = android.os.Build.MODEL;

            imei = AppInfo.getDeviceTag();
            extras = new HashMap<>();
            extras.put("idfa", AppInfo.getAndroidId());
            extras.put("user_id", PrefStore.getUserId());
            // getOrCreateMiaId writes under external storage, so "miaid" is added only when that
            // access is allowed.
            if (EventStorage.hasStoragePermission()) {
                extras.put("miaid", EventStorage.getOrCreateMiaId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization runs only once.
     */
    private static class SingletonBuilder {
        private static STUploadHeader singleton = new STUploadHeader();
    }

    public static STUploadHeader getInstance() {
        // Network fields are refreshed on each call, so each upload reports connectivity at that
        // moment.
        SingletonBuilder.singleton.access = NetworkUtil.getNetworkConnection(Analytics.getContext()).toString();
        SingletonBuilder.singleton.access_subtype =  getNetworkTypeString(Analytics.getContext());
        return SingletonBuilder.singleton;
    }

    /**
     * Returns the subtype name of a connected mobile network, e.g. LTE. It returns "Unknown" when
     * there is no context, no connectivity service or no connected mobile network.
     */
    private static String getNetworkTypeString(Context context) {
        String type = "Unknown";
        if (context == null)
            return type;

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null)
            return type;

        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (null != info && info.getState() == NetworkInfo.State.CONNECTED) {
            type = info.getSubtypeName();
        }
        return type;
    }

    public static void setLocation(double lat, double lng, String province) {
        STUploadHeader.getInstance().lat = lat;
        STUploadHeader.getInstance().lng = lng;
        STUploadHeader.getInstance().province = province;
    }

    public static void setUserId(String userId) {
        STUploadHeader header = STUploadHeader.getInstance();
        // Does nothing when extras is null, which happens only if the constructor failed before
        // creating it.
        if (header != null && header.extras != null) {
            header.extras.put("user_id", userId);
        }
    }

    public static void setChannel(String channel) {
        STUploadHeader.getInstance().channel = channel;
    }
}
