package com.mia.miababy.module.sns.home;

import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;

/**
 * Leaving a tab of the group home stops the video its list was playing.
 */
final class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MiyaHomeTabFragment fragment;

    HomePageChangeListener(MiyaHomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        for (int i = 0; i < fragment.pagerAdapter.getCount(); i++) {
            if (i == position) {
                continue;
            }
            BaseFragment page = fragment.pagerAdapter.getFragmentAt(i);
            if (page instanceof MYGroupRecommendFragment) {
                ((MYGroupRecommendFragment) page).releaseResources();
            } else if (page instanceof MYGroupPublishFragment) {
                ((MYGroupPublishFragment) page).releaseResources();
            }
        }
    }
}
