/*
 * Applies each animated value from the runnable's animator to the box view's progress bar.
 */
package com.mia.miababy.module.taskcenter;

import android.animation.ValueAnimator;

final class BoxProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BoxProgressRunnable runnable;

    BoxProgressUpdateListener(BoxProgressRunnable boxProgressRunnable) {
        this.runnable = boxProgressRunnable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // ValueAnimator.ofInt produces Integer values, so this cast holds for the animator that
        // BoxProgressRunnable builds.
        runnable.boxView.progressBar.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
