package com.mia.miababy.module.parenting.caneat.index;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RightTitleAnimatorListener extends AnimatorListenerAdapter {

    final CanEatIndexActivity activity;

    RightTitleAnimatorListener(CanEatIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The title text appears only once the animation ends.
        this.activity.rightTitle.setText("私人定制");
    }
}
