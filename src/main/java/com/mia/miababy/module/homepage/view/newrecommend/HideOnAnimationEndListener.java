/*
 * Animator listener that, once its animation ends, hides the recommend view with GONE unless it
 * was created with keepVisible set to true.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideOnAnimationEndListener extends AnimatorListenerAdapter {

    final HomePageRecommendView recommendView;
    final boolean keepVisible;

    HideOnAnimationEndListener(HomePageRecommendView view, boolean keep) {
        this.recommendView = view;
        this.keepVisible = keep;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // With keepVisible true, the view keeps whatever visibility the animation left it with.
        if (!this.keepVisible) {
            this.recommendView.setVisibility(View.GONE);
        }
    }
}
