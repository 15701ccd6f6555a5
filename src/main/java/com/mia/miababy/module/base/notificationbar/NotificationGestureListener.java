/*
 * Turns gestures on the notification bar into controller actions: a single tap runs the view's
 * click handling and then hides the bar, and a fling that ends lower than 20 px hides it.
 */
package com.mia.miababy.module.base.notificationbar;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class NotificationGestureListener implements GestureDetector.OnGestureListener {
    final NotificationController controller;

    NotificationGestureListener(NotificationController _this) {
        this.controller = _this;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true on down lets the detector report the later tap and fling of the same
        // gesture.
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        Log.e("wei", "点击了");
        controller.view.onNotificationClick();
        controller.hide();
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.e("TAG", "回弹e2.getY()");
        // e2 is the fling's last event in the bar's coordinates, so a fling released at y 35 hides
        // the bar and one released at y 10 does not.
        if (e2.getY() > 20) {
            controller.hide();
        }
        return false;
    }
}
