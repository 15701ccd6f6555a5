/*
 * Forwards every touch on the bar to the controller's gesture detector, and reports the event as
 * consumed exactly when the detector handles it.
 */
package com.mia.miababy.module.base.notificationbar;

import android.view.MotionEvent;
import android.view.View;

final class NotificationTouchListener implements View.OnTouchListener {
    final NotificationController controller;

    NotificationTouchListener(NotificationController _this) {
        this.controller = _this;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return controller.gestureDetector.onTouchEvent(event);
    }
}
