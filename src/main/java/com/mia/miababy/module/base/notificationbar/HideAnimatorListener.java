package com.mia.miababy.module.base.notificationbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs after the controller's own end callback has removed the slid-out bar: the controller lets
 * go of it, so later binds and touches no longer reach a hidden bar.
 */
final class HideAnimatorListener extends AnimatorListenerAdapter {
    final NotificationController controller;

    HideAnimatorListener(NotificationController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        controller.view = null;
    }
}
