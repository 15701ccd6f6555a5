/*
 * On a thumbnail tap, records it as the selected index, redraws the strip so the border moves, and
 * turns the share pager to the same page.
 */
package com.mia.miababy.module.sns.publish.media;

final class ProductShareSelectListener implements ProductImageShareDialog.OnThumbSelectListener {

    final ProductImageShareDialog owner;

    ProductShareSelectListener(ProductImageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onThumbSelected(int position) {
        ProductShareRecycleItem.selectedColorIndex = position;
        owner.thumbAdapter.notifyDataSetChanged();

        owner.viewPager.setCurrentItem(position);
    }

}
