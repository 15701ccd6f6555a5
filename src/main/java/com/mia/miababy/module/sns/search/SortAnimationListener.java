/*
 * Hides the sort view's list container when an animation ends, so the container disappears only
 * after the animation has played. Start and repeat events are ignored.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.view.animation.Animation;

final class SortAnimationListener implements Animation.AnimationListener {
    final MYGroupSortView sortView;

    SortAnimationListener(MYGroupSortView view) {
        this.sortView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        sortView.listContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
