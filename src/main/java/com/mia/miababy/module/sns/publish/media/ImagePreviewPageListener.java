/*
 * Keeps the preview activity's page state in step with its pager. Each newly selected page writes
 * its position into currentIndex, and then the activity refreshes its title. Scroll callbacks are
 * ignored.
 */
package com.mia.miababy.module.sns.publish.media;

import android.support.v4.view.ViewPager;

final class ImagePreviewPageListener implements ViewPager.OnPageChangeListener {

    final ImagePreviewActivity activity;

    ImagePreviewPageListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.currentIndex = position;
        this.activity.updateTitle();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

}
