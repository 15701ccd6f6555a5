/*
 * Animator listener for the sold-out recommend view that sets its maskView to GONE when the
 * animation ends, which also takes it out of layout.
 */
package com.mia.miababy.module.product.detail.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SoldOutAnimationListener extends AnimatorListenerAdapter {
    final ProductDetailSoldOutRecommendView recommendView;

    SoldOutAnimationListener(ProductDetailSoldOutRecommendView recommendView) {
        super();
        this.recommendView = recommendView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        recommendView.maskView.setVisibility(View.GONE);
    }
}
