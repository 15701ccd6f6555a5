/*
 * Keeps the fragment's category views in step with the list by running updateCategoryVisibility on
 * every scroll event; scroll state changes only go to the base class.
 */
package com.mia.miababy.module.product.brand;

import android.support.v7.widget.RecyclerView;

final class BrandRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final BrandDetailFragment fragment;

    BrandRecyclerScrollListener(BrandDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Called for every scroll step, so this runs often while the list moves.
        this.fragment.updateCategoryVisibility();
    }
}
