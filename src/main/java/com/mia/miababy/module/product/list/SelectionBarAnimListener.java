/*
 * Acts only when an animation on the product list activity ends; start, repeat and cancel are
 * ignored.
 */
package com.mia.miababy.module.product.list;

import android.animation.Animator;
import android.view.View;

final class SelectionBarAnimListener implements Animator.AnimatorListener {
    final ActivityProductListActivity activity;

    SelectionBarAnimListener(ActivityProductListActivity activity) {
        this.activity = activity;
    }

    @Override public final void onAnimationStart(Animator animator) {}

    @Override public final void onAnimationRepeat(Animator animator) {}

    @Override public final void onAnimationCancel(Animator animator) {}

    @Override public final void onAnimationEnd(Animator animator) {
        // A height of -1 is MATCH_PARENT; it is replaced once by a fixed height of the bar's
        // current bottom plus the category height, and later ends leave it alone because it is no
        // longer -1.
        if(this.activity.searchBarLayout.getLayoutParams().height == -1){
            this.activity.searchBarLayout.getLayoutParams().height = this.activity.searchBarLayout.getBottom() + this.activity.categoryHeight;
            this.activity.searchBarLayout.requestLayout();
            this.activity.searchBarLayout.setVisibility(View.VISIBLE);
        }
    }
}
