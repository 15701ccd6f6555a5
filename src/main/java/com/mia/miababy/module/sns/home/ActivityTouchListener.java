/*
 * Forwards every touch on the view it is attached to into the activity's pager, and returns the
 * pager's result as whether the event was consumed.
 */
package com.mia.miababy.module.sns.home;

import android.view.MotionEvent;
import android.view.View;

final class ActivityTouchListener implements View.OnTouchListener {

    final MYGroupFirstAccessActivity activity;

    ActivityTouchListener(MYGroupFirstAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return activity.pager.dispatchTouchEvent(event);
    }
}
