/*
 * On each animation frame, copies the animated sweep angle onto the circle progress view and
 * derives the shown value by dividing by anglePerValue.
 */
package com.mia.miababy.module.sns.skindiary;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleProgressView progressView;

    ProgressUpdateListener(CircleProgressView view) {
        this.progressView = view;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        this.progressView.progressSweep = (Float) animation.getAnimatedValue();
        // For example, a sweep of 180 with anglePerValue 3.6 gives a currentValue of 50.
        this.progressView.currentValue = this.progressView.progressSweep / this.progressView.anglePerValue;
    }
}
