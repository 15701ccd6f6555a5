/*
 * Home channel item block whose server countdown in seconds is turned by setCountdown into an end
 * time on the elapsedRealtime clock.
 */
package com.mia.miababy.model;

import android.os.SystemClock;

import java.util.ArrayList;

public class HomeChannelItemModel extends MYData {

    public String url;
    public long countdown;
    public ArrayList<MYProductInfo> items;

    public boolean isSecondKill;
    public long endCountdown;

    public void setCountdown() {
        if(this.countdown > 0) {
            // Countdown 90 gives now + 90000 ms; zero or less leaves endCountdown unchanged.
            this.endCountdown = SystemClock.elapsedRealtime() + this.countdown * 1000;
        }
    }

}
