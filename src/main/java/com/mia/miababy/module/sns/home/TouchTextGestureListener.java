/*
 * Turns a single tap on SNSHomeAgeTouchTextView into a click and lets other gestures pass through.
 */
package com.mia.miababy.module.sns.home;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TouchTextGestureListener implements GestureDetector.OnGestureListener {

    final SNSHomeAgeTouchTextView view;

    TouchTextGestureListener(SNSHomeAgeTouchTextView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown is what lets GestureDetector go on to report the tap.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return view.performClick();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolls and flings are not consumed; returning false leaves them to other handlers.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

}
