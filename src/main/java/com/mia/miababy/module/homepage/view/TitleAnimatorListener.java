/*
 * Animator listener that makes a HomeBannerItemView's title and subtitle visible when an animation
 * starts and again when it ends, and does nothing on cancel or repeat. It sets the item's
 * package-level view fields directly, so it must stay in the same package as that class.
 */
package com.mia.miababy.module.homepage.view;

import android.animation.Animator;
import android.view.View;

final class TitleAnimatorListener implements Animator.AnimatorListener {
    final HomeBannerItemView bannerItem;
    TitleAnimatorListener(HomeBannerItemView bannerItem) {
        this.bannerItem = bannerItem;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.bannerItem.mTitleView.setVisibility(View.VISIBLE);
        this.bannerItem.mSubTitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.bannerItem.mTitleView.setVisibility(View.VISIBLE);
        this.bannerItem.mSubTitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {}

    @Override
    public final void onAnimationRepeat(Animator animation) {}
}
