package com.mia.analytics.core;

import com.mia.analytics.annotation.IgnorePage;

/**
 * Pages whose class carries {@link IgnorePage} are not tracked.
 */
public final class PageFilter {

    public static boolean isIgnored(Object target) {
        return target != null && target.getClass().isAnnotationPresent(IgnorePage.class);
    }
}
