/*
 * Writes each animated integer into the tab strip container's top margin, so the strip slides as
 * the margin changes.
 */
package com.mia.miababy.module.homepage.ui;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

/**
 * 隐藏/显示 TabLayout 区域时的顶部边距动画监听器。
 * <p>将动画当前值设为 TabLayout 容器的顶部外边距。</p>
 */
final class HomeTabTopMarginListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeTabFragment fragment;

    HomeTabTopMarginListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((LinearLayout.LayoutParams) fragment.tabLayoutArea.getLayoutParams()).topMargin = (Integer) valueAnimator.getAnimatedValue();
        // Editing the layout params in place does not trigger a new layout on its own, so
        // requestLayout applies the new margin.
        fragment.tabLayoutArea.requestLayout();
    }
}
