/*
 * Finishes a search-bar animation in ProductSearchResultActivity: when an animation ends it may
 * swap a match-parent height on searchBarLayout for a fixed one, and it always zeroes the
 * activity's accumulated scroll distance. The other callbacks do nothing.
 */
package com.mia.miababy.module.search;

import android.animation.Animator;

final class ResultAnimatorListener implements Animator.AnimatorListener {
    final ProductSearchResultActivity activity;

    ResultAnimatorListener(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationStart(Animator animation) {
    }

    public final void onAnimationEnd(Animator animation) {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT. The new height is the current bottom plus
        // eight times scrollOffset, so bottom 300 and scrollOffset 50 give 700; requestLayout is
        // needed because editing the params object in place does not trigger a layout.
        if (this.activity.searchBarLayout.getLayoutParams().height == -1) {
            this.activity.searchBarLayout.getLayoutParams().height = this.activity.searchBarLayout.getBottom() + (this.activity.scrollOffset * 8);
            this.activity.searchBarLayout.requestLayout();
        }
        // Zeroing scrollState makes ResultScrollListener count its next threshold from the end of
        // this animation.
        this.activity.scrollState = 0;
    }

    public final void onAnimationCancel(Animator animation) {
    }

    public final void onAnimationRepeat(Animator animation) {
    }
}
