/*
 * Holds one product row's view in the brand detail list and keeps a reference to the adapter that
 * created it.
 */
package com.mia.miababy.module.product.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BrandItemViewHolder extends RecyclerView.ViewHolder {
    final BrandDetailFragment.BrandDetailAdapter adapter;

    BrandItemViewHolder(BrandDetailFragment.BrandDetailAdapter brandDetailAdapter, View view) {
        super(view);
        this.adapter = brandDetailAdapter;
    }
}
