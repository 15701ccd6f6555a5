/*
 * Holds pre-sale text and a countdown that setRemainingSecond turns into an elapsedRealtime
 * deadline.
 */
package com.mia.miababy.model;

import android.os.SystemClock;

public class MYNewGoodsPreSaleInfo extends MYData {

    public String sale_start_time;
    public String presale_label;
    public String sale_start_words;
    public long countdown;

    public long endTime;

    /**
     * A countdown of 90 at elapsedRealtime 5,000 sets endTime to 95,000. countdown itself is not
     * changed, so each call restarts from now; a countdown of 0 or less leaves endTime as it was.
     */
    public void setRemainingSecond() {
        if (this.countdown > 0) {
            this.endTime = this.countdown * 1000 + SystemClock.elapsedRealtime();
        }
    }
}
