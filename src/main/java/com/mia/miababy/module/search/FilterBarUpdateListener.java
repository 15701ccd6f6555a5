package com.mia.miababy.module.search;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Keeps ProductSearchResultsFragment's list just under its sliding filter bar.
 */
final class FilterBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ProductSearchResultsFragment fragment;
    final boolean hide;

    FilterBarUpdateListener(ProductSearchResultsFragment fragment, boolean hide) {
        this.fragment = fragment;
        this.hide = hide;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float translationY = (Float) animation.getAnimatedValue();
        int barHeight = fragment.selectionBar.getHeight() + fragment.propertyView.getBtnLayoutHeight();
        fragment.loadingView.setPadding(0, Math.max(0, barHeight + (int) translationY), 0, 0);
    }
}
