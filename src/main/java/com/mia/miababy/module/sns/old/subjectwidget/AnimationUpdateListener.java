package com.mia.miababy.module.sns.old.subjectwidget;

import android.animation.ValueAnimator;

/**
 * Slides the praisers' row back from its hidden first avatar (the user who just praised) to its
 * place, as the animation runs.
 */
final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MYGroupWidgetPraisePic view;
    final int startPadding;

    AnimationUpdateListener(MYGroupWidgetPraisePic view) {
        this.view = view;
        this.startPadding = view.getPaddingLeft();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.setPadding((int) (startPadding * (1 - animation.getAnimatedFraction())), 0, 0, 0);
    }
}
