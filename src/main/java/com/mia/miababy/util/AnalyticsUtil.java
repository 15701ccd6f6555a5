package com.mia.miababy.util;

import com.mia.miababy.utils.analytics.EventTracker;

/**
 * The older screens' name for {@link EventTracker}, with the few events only they send.
 */
public final class AnalyticsUtil extends EventTracker {

    public static void onEventAddToCartClick(String sku) {
        track("add_to_cart_click", "sku", sku);
    }

    public static void onEventCheckInClick() {
        track("check_in_click");
    }

    public static void onEventHomeOutletClick(int eventId, String id, String url) {
        track(eventId, "id", id, "url", url);
    }

    public static void onEventHomeOutletProductClick(int eventId, String id, String sku) {
        track(eventId, "id", id, "sku", sku);
    }

    public static void onEventSearchHotClick(String keyword) {
        track("search_hot_click", "keyword", keyword);
    }
}
