package com.mia.miababy.module.toplist;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * Assumes the first and last pager pages are edge pages rather than real content, so pageCount
 * must count them.
 */
final class TopListColumnBannerPageListener implements ViewPager.OnPageChangeListener {
    final TopListColumnIndexActivity activity;
    final int pageCount;
    final View shadowView;

    TopListColumnBannerPageListener(TopListColumnIndexActivity activity, int pageCount, View shadowView) {
        this.activity = activity;
        this.pageCount = pageCount;
        this.shadowView = shadowView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int position_offset_pixel) {
        // Fires only when the pager rests exactly on the second-to-last page. Then the shadow
        // shows and the slide-more hint hides; any other position reverses this.
        if (position == pageCount - 2 && position_offset_pixel == 0) {
            this.shadowView.setVisibility(View.VISIBLE);
            // The slide-more views may be null; both are toggled together.
            if (this.activity.slidingMoreView != null) {
                this.activity.slidingMoreView.setVisibility(View.INVISIBLE);
                this.activity.slidingMoreArrow.setVisibility(View.INVISIBLE);
            }

        } else {
            this.shadowView.setVisibility(View.INVISIBLE);
            if (this.activity.slidingMoreView != null) {
                this.activity.slidingMoreView.setVisibility(View.VISIBLE);
                this.activity.slidingMoreArrow.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
        // On page 0 the pager jumps to page 1. On the last page it steps back one and opens the
        // top-list center, so neither edge page stays selected.
        if (position == this.pageCount - 1 || position == 0) {
            if (position == 0) {
                this.activity.banner.setCurrentItem(1);
            } else {
                this.activity.banner.setCurrentItem(position - 1);
                ActivityLauncher.openTopListCenter(this.activity);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
