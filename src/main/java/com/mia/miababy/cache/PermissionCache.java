/*
 * Stores permission and privacy-protocol state as boolean flags, plus the last seen protocol
 * version string. The version save is called from OnlineConfigCache and can reset the acceptance
 * flag, so isPrivacyProtocolAccepted depends on both markPrivacyProtocolAccepted and the version
 * history.
 */
package com.mia.miababy.cache;

import android.text.TextUtils;

@CacheName(cacheName = "permission")
public final class PermissionCache extends PrefsBase {

    private static final String PERMISSION_REQUEST = "permission_request";
    private static final String PERMISSION_STATEMENT = "permission_statement";
    private static final String PROTOCAL_PRIVACY = "protocol_privacy";
    private static final String PROTOCOL_PRIVACY_VERSION = "protocol_privacy_version";

    /**
     * 权限请求标志位，首次为true，标记后为false
     */
    public static boolean shouldRequestPermission(){
        return getPrefs().getBoolean(PERMISSION_REQUEST,true);
    }

    public static void markPermissionRequested(){
        getPrefs().edit().putBoolean(PERMISSION_REQUEST,false).commit();
    }

    /**
     * 隐私协议标志位
     */
    public static boolean isPrivacyProtocolAccepted(){
        // Returns false until markPrivacyProtocolAccepted runs, and may return to false when the
        // protocol version changes.
        return getPrefs().getBoolean(PROTOCAL_PRIVACY,false);
    }

    public static void markPrivacyProtocolAccepted(){
        getPrefs().edit().putBoolean(PROTOCAL_PRIVACY,true).commit();
    }

    /**
     * 权限说明是否显示过
     */
    public static boolean isPermissionStatementShown(){
        return getPrefs().getBoolean(PERMISSION_STATEMENT,false);
    }

    public static void markPermissionStatementShown(){
        getPrefs().edit().putBoolean(PERMISSION_STATEMENT,true).commit();
    }

    /**
     * Empty versions are ignored. On the first save (stored "-1") acceptance is left unchanged;
     * after that a changed version clears acceptance and the same version keeps it as it is.
     */
    public static void saveProtocolPrivacyVersion(String versionCode) {
        if (TextUtils.isEmpty(versionCode)) {
            return;
        }
        String current = getPrefs().getString(PROTOCOL_PRIVACY_VERSION, "-1");
        if (!"-1".equals(current)) {
            // For example, with "3" stored and the protocol accepted, saving "4" writes false and
            // saving "3" writes true; if it was not accepted, either save writes false.
            getPrefs().edit().putBoolean(PROTOCAL_PRIVACY, current.equals(versionCode) && isPrivacyProtocolAccepted()).apply();
        }
        // The version is stored in every non-empty case, including the first, so the next save
        // compares against it.
        getPrefs().edit().putString(PROTOCOL_PRIVACY_VERSION, versionCode).commit();
    }

}
