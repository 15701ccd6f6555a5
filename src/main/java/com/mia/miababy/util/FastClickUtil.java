package com.mia.miababy.util;

/**
 * Tells a tap that comes too soon after the one before (half a second), so that it opens nothing
 * twice.
 */
public final class FastClickUtil {
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
