/*
 * Maps a selected ViewPager position onto the image list and passes the resulting index to the big
 * image view, ending with setIndex(index).
 */
package com.mia.miababy.module.toppick.detail.view;

import android.support.v4.view.ViewPager;

final class BigImagePageListener extends ViewPager.SimpleOnPageChangeListener {
    final ProductBigImageItemView bigImageView;

    BigImagePageListener(ProductBigImageItemView view) {
        this.bigImageView = view;
    }

    @Override
    public final void onPageSelected(int position) {
        if (bigImageView.images == null || bigImageView.images.isEmpty()) return;
        final int size = this.bigImageView.images.size();
        // Positions wrap by list size, so with 4 images position 9 gives index 1.
        final int index = size == 0 ? 0 : (position % size);
        bigImageView.setIndex(index + 1);
        bigImageView.setIndex(index);
    }
}
