/*
 * Skips the ad on every touch event the view receives, press and release alike, and returns false
 * so the view still handles the event itself.
 */
package com.mia.miababy.module.welcome;

import android.view.MotionEvent;
import android.view.View;

final class AdTouchListener implements View.OnTouchListener {

    private final AdActivity activity;

    AdTouchListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        activity.skipAd();
        return false;
    }
}
