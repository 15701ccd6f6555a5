package com.mia.miababy.module.search;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Records whether ProductSearchResultsFragment's filter bar is hidden as it starts to slide, and
 * shows or hides the property bar when it stops.
 */
final class FilterBarAnimatorListener extends AnimatorListenerAdapter {
    final ProductSearchResultsFragment fragment;
    final boolean hide;

    FilterBarAnimatorListener(ProductSearchResultsFragment fragment, boolean hide) {
        this.fragment = fragment;
        this.hide = hide;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        fragment.headerHidden = hide;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ProductSearchResultsFragment.updatePropertyVisibility(fragment, hide ? View.GONE : View.VISIBLE);
    }
}
