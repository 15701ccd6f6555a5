/*
 * Page-change listener for OutletBannerView's pager; only page selection is handled. When banners
 * exist, it either plays the current item's animation or posts a BannerRefreshTask, depending on
 * the slide view's position.
 */
package com.mia.miababy.module.homepage.view;

import android.support.v4.view.ViewPager;

final class OutletBannerPageListener implements ViewPager.OnPageChangeListener {
    final OutletBannerView bannerView;

    OutletBannerPageListener(OutletBannerView outletBannerView) {
        this.bannerView = outletBannerView;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // With an empty banner list, a page selection starts nothing.
        if (!this.bannerView.mBanners.isEmpty()) {
            // At position 0, the advance is posted 100ms later through BannerRefreshTask
            // instead of running straight away.
            if (this.bannerView.mSlideImageView.getCurrentPosition() == 0) {
                this.bannerView.mSlideImageView.postDelayed(new BannerRefreshTask(this), 100);
                return;
            }
            this.bannerView.playCurrentItemAnimation();
        }
    }
}
