/*
 * Drives a view's width from a running ValueAnimator. Each frame it writes the animated value into
 * the layout params and applies them again, so the view is laid out anew.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class WidthAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CanEatIndexActivity activity;
    final View view;

    WidthAnimatorUpdateListener(CanEatIndexActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an integer animator, such as one built with ofInt.
        int width = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        params.width = width;
        this.view.setLayoutParams(params);
    }
}
