/*
 * Animation listener that acts only when the animation ends: it turns a search bar stretched to
 * MATCH_PARENT into a fixed height and shows it.
 */
package com.mia.miababy.module.search;

import android.animation.Animator;
import android.view.View;

final class HeaderAnimatorListener implements Animator.AnimatorListener {
    final SearchActivityProductListResultActivity activity;

    HeaderAnimatorListener(SearchActivityProductListResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Height -1 is MATCH_PARENT. The fixed height is the bar's current bottom plus barHeight,
        // the selection bar plus the header as ResultScrollListener2 computes it, and
        // requestLayout applies the change.
        if (this.activity.searchBarLayout.getLayoutParams().height == -1) {
            this.activity.searchBarLayout.getLayoutParams().height = this.activity.searchBarLayout.getBottom() + this.activity.barHeight;
            this.activity.searchBarLayout.requestLayout();
            this.activity.searchBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
