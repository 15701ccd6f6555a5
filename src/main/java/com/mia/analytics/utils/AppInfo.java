/*
 * Static lookups of app and device facts for the upload header: version name, CPU model, Android
 * ID and identifiers built from the telephony device id. getDeviceId joins that id with the MAC
 * address and falls back to the stored mia id when both are empty. It then caches the MD5 hex of
 * the result for the rest of the process. Several lookups catch failures and return null, or an
 * empty string in the case of getAndroidId.
 */
package com.mia.analytics.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mia.analytics.api.Analytics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.security.MessageDigest;

public final class AppInfo {

    public static String getAppVersion()
    {
        try
        {
            PackageManager pm = Analytics.getContext().getPackageManager();

            PackageInfo pi = pm.getPackageInfo(Analytics.getContext().getPackageName(), 0);
            if (pi != null)
            {
                return pi.versionName;
            }
        }
        catch (Exception e)
        {

        }
        return null;
    }

    private static boolean hasPermission(String permission) {
        return Analytics.getContext().getPackageManager().checkPermission(permission,
                Analytics.getContext().getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Filled by the first getDeviceId call that has a context, then returned for the rest of the
     * process.
     */
    private static String cachedDeviceId;

    public static String getDeviceId() {
        // Once set, the cached id is returned even if permissions or the MAC address change later.
        String cachedId = cachedDeviceId;
        if (cachedId != null) {
            return cachedId;
        }

        String id1 = null;
        String id2 = null;

        Context context = Analytics.getContext();
        // Nothing is cached in this case, so a later call that has a context still computes the
        // id.
        if (context == null) return null;

        if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            id1 = tm.getDeviceId();
        }

        if (id1 == null) {
            id1 = "";
        }

        id2 = NetworkUtil.getMacAddress(context);
        if (id2 == null) {
            id2 = "";
        }

        // The mia id is used only when both parts are empty, and only if storage access is
        // allowed.
        if (TextUtils.isEmpty(id1) && TextUtils.isEmpty(id2)) {
            if (EventStorage.hasStoragePermission()) {
                String miaId = EventStorage.getOrCreateMiaId();
                cachedDeviceId = md5(miaId);
            } else {
                cachedDeviceId = md5("");
            }
        } else {
            // The parts are joined without a separator, e.g. id1 "123" with id2 "ab" hashes
            // "123ab".
            cachedDeviceId = md5(id1+id2);
        }

        return cachedDeviceId;
    }


    public static String getDeviceTag() {
        Context context= Analytics.getContext();
        if (context == null)
            return null;


        String id = null;
        // The tag is mia_ followed by the MD5 hex of the telephony id; without READ_PHONE_STATE
        // the method returns null.
        String secondPart = "mia_";
        if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
            id = md5(id);
            id = secondPart + id;
            return id;
        }

        return null;
    }


    public static String getCpuModel() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line = reader.readLine();
            reader.close();
            // Only the first line is read, and the part after its first colon and the following
            // whitespace is returned, e.g. "Processor : ARMv7" gives "ARMv7". A line without that
            // colon makes splitLine[1] throw, which is caught and returns null.
            String[] splitLine = line.split(":\\s+", 2);

            return splitLine[1];
        }catch (Exception e){
            e.printStackTrace();;
        }
        return null;
    }

    private static String md5(String s) {
        String result = s;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes("UTF-8"));
            byte[] digest = md.digest();

            StringBuilder builder = new StringBuilder();
            int count = 0;
            for (byte b : digest) {
                // Masking turns a signed byte into 0..255 and the padding keeps two digits, e.g.
                // 10 becomes "0a". The result is therefore 32 lowercase hex characters.
                count = b & 0xFF;
                if (count < 16)
                    builder.append("0");
                builder.append(Integer.toHexString(count));
            }
            result = builder.toString();
        } catch (Exception e) {}

        // If hashing throws, the input comes back unhashed.
        return result;
    }


    public static String getAndroidId() {
        try {
            return Settings.Secure.getString(Analytics.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {

        }
        return "";
    }
}
