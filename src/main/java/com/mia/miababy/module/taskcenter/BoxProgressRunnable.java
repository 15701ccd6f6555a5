/*
 * When run, animates the box's progress bar from 0 up to a target value over two seconds, and
 * hands each frame to BoxProgressUpdateListener.
 */
package com.mia.miababy.module.taskcenter;

import android.animation.ValueAnimator;

final class BoxProgressRunnable implements Runnable {
    final TaskCenterBoxView boxView;
    final int progress;

    BoxProgressRunnable(TaskCenterBoxView boxView, int progress) {
        this.boxView = boxView;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // A new animator is built on every run, so each call restarts the fill from 0.
        ValueAnimator va = ValueAnimator.ofInt(new int[]{0, this.progress});
        va.setDuration(2000);
        va.addUpdateListener(new BoxProgressUpdateListener(this));
        va.start();
    }
}
