/*
 * Forwards every touch on the guide view to the activity's gesture detector, and reports the event
 * consumed only when the detector does.
 */
package com.mia.miababy.module.welcome;

import android.view.MotionEvent;
import android.view.View;

final class GuideTouchListener implements View.OnTouchListener {

    private final GuideActivity activity;

    GuideTouchListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
