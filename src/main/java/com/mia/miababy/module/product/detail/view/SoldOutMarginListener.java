/*
 * Update listener that animates the bottom margin of the sold-out recommend view's list. On each
 * frame it writes the animator's integer value into the list's LinearLayout margin and requests
 * layout.
 */
package com.mia.miababy.module.product.detail.view;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

final class SoldOutMarginListener implements ValueAnimator.AnimatorUpdateListener {
    final ProductDetailSoldOutRecommendView recommendView;

    SoldOutMarginListener(ProductDetailSoldOutRecommendView recommendView) {
        this.recommendView = recommendView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces Integer values, such as one from
        // ValueAnimator.ofInt.
        Integer value = (Integer) animation.getAnimatedValue();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recommendView.listView.getLayoutParams();
        layoutParams.bottomMargin = value;
        // Changing the params object alone does not relayout the list, and requestLayout applies
        // the new margin.
        recommendView.listView.requestLayout();
    }
}
