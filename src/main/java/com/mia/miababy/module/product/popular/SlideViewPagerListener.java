/*
 * Keeps the header's current index in step with the slider, and lets the header release its video
 * when the page changes.
 */
package com.mia.miababy.module.product.popular;

import android.support.v4.view.ViewPager;

final class SlideViewPagerListener extends ViewPager.SimpleOnPageChangeListener {
	final SuperProductHeaderItem header;

	SlideViewPagerListener(SuperProductHeaderItem superProductHeaderItem) {
		header = superProductHeaderItem;
	}

	@Override
	public final void onPageSelected(int position) {
		if (header.itemInfo == null || header.images.isEmpty()) {
			return;
		}
		int size = header.images.size();
		// The position is wrapped modulo the image count, so position 7 with 3 images gives index
		// 1.
		int index = size == 0 ? 0 : position % size;
		header.setIndex(index);
		SuperProductHeaderItem.releaseVideoOnPageChange(header, index);
	}
}
