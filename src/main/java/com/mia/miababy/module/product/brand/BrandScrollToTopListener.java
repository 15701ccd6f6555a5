/*
 * When the category choice changes, scrolls the brand list so that the product header, plus the
 * selection bar when it is visible, sits at the top.
 */
package com.mia.miababy.module.product.brand;

import android.view.View;

import com.mia.miababy.module.category.CategoryCommonPropertyView;

final class BrandScrollToTopListener implements CategoryCommonPropertyView.CategoryCallBack {
    final BrandDetailFragment fragment;

    BrandScrollToTopListener(BrandDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCategoryChanged() {
        // With the property view showing, nothing scrolls.
        if (this.fragment.categoryPropertyView.getVisibility() == View.VISIBLE) {
            return;
        }
        // The distance to scroll is the header's top plus the selection bar's height if the bar is
        // shown; a top of 120 and a bar of 40 give 160.
        int headTop = this.fragment.header.getTop() + (this.fragment.selectionBar.getVisibility() == View.VISIBLE ? this.fragment.selectionBar.getHeight() : 0);
        // A value of zero or less means the header is already at or above the top, so nothing
        // moves.
        if (headTop > 0) {
            ((BrandDetailActivity) this.fragment.getActivity()).alignHeaderOffset();
            this.fragment.recyclerView.getRefreshableView().scrollBy(0, headTop);
        }
    }
}
