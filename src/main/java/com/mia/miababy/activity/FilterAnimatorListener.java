package com.mia.miababy.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Once the filter bar of ActivityProductListActivity has moved, gives a filter bar with MATCH_PARENT
 * (-1) height a fixed pixel height and shows it (as the current copy of this screen does with its
 * search bar).
 */
final class FilterAnimatorListener implements Animator.AnimatorListener {

    final ActivityProductListActivity activity;

    FilterAnimatorListener(ActivityProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (activity.filterContainer.getLayoutParams().height == -1) {
            activity.filterContainer.getLayoutParams().height = activity.filterContainer.getBottom() + activity.filterHeight;
            activity.filterContainer.requestLayout();
            activity.filterContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
