/*
 * Holds a countdown item's text fields and an end time on the elapsed-realtime clock, from which
 * the remaining time is computed.
 */
package com.mia.miababy.module.toppick.detail.data;

import android.os.SystemClock;

public final class CountdownData extends ToppickItemBase {

    public long endTime;

    public String id;
    public String title;
    public String subtitle;
    public String tip;
    public String link;

    /**
     * Returns endTime minus SystemClock.elapsedRealtime(), so endTime must be on that boot-based
     * clock, not wall time. An unset endTime (zero or less) gives 0, and a passed end gives a
     * negative value.
     */
    public final long getRemainingMillis() {
        if (endTime > 0) {
            return endTime - SystemClock.elapsedRealtime();
        }
        return 0;
    }
}
