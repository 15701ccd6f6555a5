/*
 * Keeps the online configuration both in a static field and as stored JSON. Reads load it lazily
 * from storage, once per process.
 */
package com.mia.miababy.cache;

import com.mia.miababy.model.MYOnlineConfig;
import com.mia.miababy.utils.JsonUtils;

@CacheName(cacheName = "online_config")
public final class OnlineConfigCache extends PrefsBase {

    private static final String CONFIG_PREFIX = "config";
    private static MYOnlineConfig config;

    public static void saveOnlineConfig(MYOnlineConfig config){
        OnlineConfigCache.config = config;
        // A null config is stored too, as whatever toJson produces for null.
        getEditor().putString(CONFIG_PREFIX, JsonUtils.toJson(OnlineConfigCache.config)).apply();
        if (config != null) {
            // Forwards the privacy protocol version, which may clear the user's privacy acceptance
            // in PermissionCache.
            PermissionCache.saveProtocolPrivacyVersion(config.protocal_count);
        }
    }

    public static MYOnlineConfig getOnlineConfig() {
        try {
            if (config == null) {
                String json = getPrefs().getString(CONFIG_PREFIX, null);
                if (json == null) {
                    // When nothing is stored, an empty MYOnlineConfig is cached and returned
                    // instead of null.
                    config = new MYOnlineConfig();
                } else {
                    config = JsonUtils.fromJson(json, MYOnlineConfig.class);
                }
            }
            return config;
        } catch (Exception e) {
            // On failure, config stays null, so the next call tries to load again.
            return null;
        }
    }

}
