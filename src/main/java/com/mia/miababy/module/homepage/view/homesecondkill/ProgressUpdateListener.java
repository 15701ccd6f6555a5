package com.mia.miababy.module.homepage.view.homesecondkill;

import android.animation.ValueAnimator;

/**
 * Moves the sale bar to each animated percent.
 */
final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeModuleCustomProgressBar progressView;

    ProgressUpdateListener(HomeModuleCustomProgressBar progressView) {
        this.progressView = progressView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.progressView.progressBar.setProgress((Integer) animation.getAnimatedValue());
    }
}
