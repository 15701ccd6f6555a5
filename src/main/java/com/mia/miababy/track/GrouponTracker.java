package com.mia.miababy.track;

import com.mia.miababy.utils.analytics.EventTracker;

/**
 * Events of the user's groupon list (团购有礼), handed to the app's event tracker.
 */
public final class GrouponTracker extends EventTracker {

    private GrouponTracker() {
    }

    /** The user's groupon list came back empty. */
    public static void trackEmptyGroupon() {
        track("groupon_my_list_empty");
    }

    /** A groupon the user's list shows. */
    public static void trackGroupon(String grouponId, String password) {
        track("groupon_my_list_item", "groupon_id", grouponId, "groupon_password", password);
    }
}
