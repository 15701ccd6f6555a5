/*
 * Keeps the thumbnail strip in step when the share pager is swiped. The selected page becomes the
 * shared static selectedColorIndex, and the strip scrolls to that thumbnail. The adapter then
 * redraws, so every cell re-checks whether it owns the highlighted border.
 */
package com.mia.miababy.module.sns.publish.media;

import android.support.v4.view.ViewPager;

final class ProductSharePageChangeListener implements ViewPager.OnPageChangeListener {


    final ProductImageShareDialog owner;

    ProductSharePageChangeListener(ProductImageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        ProductShareRecycleItem.selectedColorIndex = position;

        owner.recyclerView.scrollToPosition(position);
        owner.thumbAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

}
