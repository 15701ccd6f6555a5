package com.mia.miababy.utils;

import com.mia.miababy.cache.PermissionCache;

/**
 * The app's start-up state that background start-up work checks before it runs.
 */
public final class AppState {

    private AppState() {
    }

    /**
     * Third-party SDKs may start only once the user has accepted the privacy protocol, the same
     * rule AppInitializer follows for its own services.
     */
    public static boolean canInitialize() {
        return PermissionCache.isPrivacyProtocolAccepted();
    }
}
