package com.mia.miababy.module.sns.publish.other;

import android.content.Context;

/**
 * Session holder that the home screen opens on create and releases on finish. No caller reads
 * anything from it; it keeps only the application context between the two calls.
 */
public final class PublishAdManager {

    private static Context appContext;

    private PublishAdManager() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void release() {
        appContext = null;
    }
}
