/*
 * RecyclerView holder for a BrandDetailFragment row that adds nothing but a reference to its
 * BrandDetailAdapter.
 */
package com.mia.miababy.module.product.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DetailViewHolder extends RecyclerView.ViewHolder {
    final BrandDetailFragment.BrandDetailAdapter adapter;

    DetailViewHolder(BrandDetailFragment.BrandDetailAdapter adapter, View rootView) {
        super(rootView);
        this.adapter = adapter;
    }
}
