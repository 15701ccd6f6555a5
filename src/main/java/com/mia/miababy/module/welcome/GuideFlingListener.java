/*
 * Lets a fling on the last guide page enter the app; on any other page, flings are ignored.
 */
package com.mia.miababy.module.welcome;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GuideFlingListener extends GestureDetector.SimpleOnGestureListener {

    private final GuideActivity activity;

    GuideFlingListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        if(activity.pager.getCurrentItem() != GuideActivity.guideImages.length -1){
            return false;
        }

        // Both events are needed, and the end x must be less than 20 px right of the start.
        // Leftward flings therefore qualify: a fling from 300 to 100 gives -200. The horizontal
        // speed must also be above 10.
        if(e1 != null && e2 != null &&  e2.getX() - e1.getX() < 20 &&  Math.abs(velocityX) > 10){
            activity.enterApp();
        }

        // Always returns false, so the detector never reports a fling as consumed.
        return false;
    }
}
